/*
 * Builds the sign-in dialog from a view binding, keeps the input, group and loading views in
 * fields, and prefills the address from the credential store. The dialog's show listener receives
 * this fragment, and authenticate later reports the outcome against the kept views. onCreateDialog
 * must therefore run before authenticate, or the lateinit fields throw.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.emby

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.listeners2.DialogShowListener
import app.listeners2.ExtraDarkToggleListener
import auth.EmbyCredentials
import com.google.android.material.textfield.TextInputLayout
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.databinding.FragmentEmbyConfigurationBinding
import com.simplecityapps.shuttle.ui.common.view.CircularLoadingView
import emby.EmbyAuthenticationManager

// Emby sign-in: server address, user name and password.
class EmbyConfigurationFragment : Hilt_EmbyConfigurationFragment() {
    lateinit var authenticationManager: EmbyAuthenticationManager
    lateinit var addressInputLayout: TextInputLayout
    lateinit var userNameInputLayout: TextInputLayout
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var inputGroup: View
    lateinit var loadingView: CircularLoadingView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentEmbyConfigurationBinding.inflate(LayoutInflater.from(requireContext()))
        addressInputLayout = binding.addressInputLayout
        userNameInputLayout = binding.userNameInputLayout
        passwordInputLayout = binding.passwordInputLayout
        inputGroup = binding.inputGroup
        loadingView = binding.loadingView
        // editText!! throws if the address layout holds no EditText.
        addressInputLayout.editText!!.setText(authenticationManager.credentialStore.address)
        binding.signedInSwitch.setOnCheckedChangeListener(ExtraDarkToggleListener(this, 0))
        // With null listeners, AlertDialog still closes on a tap of either button unless that
        // button's click listener is replaced after the dialog is shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.emby_configuration_title)
            .setView(binding.root)
            .setPositiveButton(R.string.emby_sign_in, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    // Signs in at the saved address; closes on success, else shows the form again in place of the loading view,
    // with the error on its password field.
    suspend fun authenticate(credentials: EmbyCredentials, dialog: AlertDialog) {
        // Suspends until the result arrives. The failure branch then touches views, so the caller
        // must resume on the main thread, and getString throws if the fragment has been detached
        // in the meantime.
        authenticationManager.authenticate(credentials)
            .onSuccess { dialog.dismiss() }
            .onFailure {
                val message = getString(R.string.media_provider_authentication_failed)
                // The error state is set before the loading view is hidden, so the view already
                // holds the failure message if it is made visible again.
                loadingView.state = CircularLoadingView.State.Error(message)
                loadingView.visibility = View.GONE
                passwordInputLayout.error = message
                inputGroup.visibility = View.VISIBLE
            }
    }
}
