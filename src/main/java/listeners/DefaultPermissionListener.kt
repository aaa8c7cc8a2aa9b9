package listeners

import app.di.ActivityRegistry
import permissions.PermissionListener

// First-launch privacy dialog buttons: agreeing is stored by the agreement listener; disagreeing exits.
class DefaultPermissionListener : PermissionListener {
    override fun onDialogGranted() {}

    override fun onDialogDisagreed() {
        ActivityRegistry.activities.forEach { it.finish() }
    }
}
