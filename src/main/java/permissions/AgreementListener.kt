package permissions

// Told when the privacy agreement is given or the dialog is closed without an answer.
interface AgreementListener {
    fun onGranted()
    fun onDismiss()
}
