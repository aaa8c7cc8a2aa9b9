/*
 * Declares the configuration fragment and its one authentication manager field; it adds no
 * behavior.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.jellyfin

import jellyfin.AuthAuthenticationManager

class JellyfinConfigurationFragment : Hilt_JellyfinConfigurationFragment() {
    lateinit var authenticationManager: AuthAuthenticationManager
}
