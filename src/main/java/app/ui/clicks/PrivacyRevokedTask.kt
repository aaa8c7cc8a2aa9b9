package app.ui.clicks

import app.di.ActivityRegistry

// Runs once the privacy agreement is revoked: closes the app so that its next launch asks again.
class PrivacyRevokedTask : Runnable {
    override fun run() {
        ActivityRegistry.activities.forEach { it.finish() }
    }
}
