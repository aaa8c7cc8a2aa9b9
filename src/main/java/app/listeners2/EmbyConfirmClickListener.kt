/*
 * Handles the confirm tap of the Emby setup dialog. It checks that the address and user name are
 * filled, then shows a loading state and saves the address to shared preferences under
 * emby_address. It then starts authentication in the fragment's coroutine scope. The fragment
 * supplies the input fields, loading view and authentication manager, and its authenticate call
 * receives the dialog.
 */
package app.listeners2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import auth.EmbyCredentials
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.common.view.CircularLoadingView
import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment
import kotlinx.coroutines.launch

class EmbyConfirmClickListener(
    val dialog: AlertDialog,
    val fragment: EmbyConfigurationFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var error = false
        // Both fields are checked before acting, so two empty fields show two errors at once; the
        // password may be empty.
        if (fragment.addressInputLayout.editText!!.text.isEmpty()) {
            fragment.addressInputLayout.error = fragment.requireContext().getString(R.string.validation_field_required)
            error = true
        }

        if (fragment.userNameInputLayout.editText!!.text.isEmpty()) {
            fragment.userNameInputLayout.error = fragment.requireContext().getString(R.string.validation_field_required)
            error = true
        }
        if (!error) {
            // Swaps the input form for the spinner before the authentication work starts.
            fragment.inputGroup.visibility = View.GONE
            fragment.loadingView.state = CircularLoadingView.State.Loading(fragment.requireContext().getString(R.string.media_provider_authenticating))
            fragment.loadingView.visibility = View.VISIBLE

            val authenticationManager = fragment.authenticationManager
            val address = fragment.addressInputLayout.editText!!.text.toString()
            val editor = authenticationManager.credentialStore.preferenceManager.sharedPreferences.edit()
            // Stores the value with the editor method matching its type
            val valueClass = String::class
            // valueClass is fixed to String::class, so only the putString branch runs and the
            // casts in the branches above it are never reached.
            if (valueClass == Boolean::class) {
                editor.putBoolean("emby_address", address as Boolean)
            } else if (valueClass == Float::class) {
                editor.putFloat("emby_address", address as Float)
            } else if (valueClass == Int::class) {
                editor.putInt("emby_address", address as Int)
            } else if (valueClass == Long::class) {
                editor.putLong("emby_address", address as Long)
            } else if (valueClass == String::class) {
                editor.putString("emby_address", address)
            } else if ((address as Any) is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                editor.putStringSet("emby_address", (address as Any) as Set<String>)
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()

            val credentials = EmbyCredentials(fragment.userNameInputLayout.editText!!.text.toString(), fragment.passwordInputLayout.editText!!.text.toString())
            // lifecycleScope cancels this coroutine if the fragment is destroyed while
            // authentication is still running.
            fragment.lifecycleScope.launch {
                fragment.authenticate(credentials, dialog)
            }
        }
    }
}
