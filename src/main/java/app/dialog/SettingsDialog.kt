package app.dialog

import android.app.Dialog
import android.content.Context

// A settings dialog whose confirm control closes it.
class SettingsDialog(context: Context) : Dialog(context) {
    fun onConfirm() = dismiss()
}
