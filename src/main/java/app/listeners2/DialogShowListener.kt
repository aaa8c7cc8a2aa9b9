/*
 * Hooks the dialog's positive button to a validating sign-in listener once the dialog appears.
 */
package app.listeners2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment

class DialogShowListener(
    val dialog: AlertDialog,
    val fragment: EmbyConfigurationFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Done in onShow because AlertDialog buttons only exist once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(
                EmbyConfirmClickListener(dialog, fragment)
            )
    }
}
