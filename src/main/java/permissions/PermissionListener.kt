package permissions

// The privacy dialog's agree and disagree buttons.
interface PermissionListener {
    fun onDialogGranted()
    fun onDialogDisagreed()
}
