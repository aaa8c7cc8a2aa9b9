/*
 * Builds the general preference manager and the authentication manager from the values given.
 */
package providers

import android.content.SharedPreferences
import core.PreferenceModule
import emby.EmbyAuthenticationManager
import emby.EmbyCredentialStore
import embyapi.EmbyUserService
import embymodule.RetrofitModule
import prefs.GeneralPreferenceManager

object PreferenceManagerFactory {
    /**
     * Wraps the given SharedPreferences; reads happen later, on each property access.
     */
    fun provideGeneralPreferenceManager(module: PreferenceModule, sharedPreferences: SharedPreferences): GeneralPreferenceManager =
        GeneralPreferenceManager(sharedPreferences)

    /**
     * Each call pairs the user service with the credential store in a new
     * EmbyAuthenticationManager.
     */
    fun provideAuthenticationManager(
        module: RetrofitModule,
        userService: EmbyUserService,
        credentialStore: EmbyCredentialStore
    ): EmbyAuthenticationManager = EmbyAuthenticationManager(userService, credentialStore)
}
