/*
 * Declares a configuration fragment that holds only a Plex authentication manager field.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.plex

import plex.PlexAuthenticationManager

class PlexConfigurationFragment : Hilt_PlexConfigurationFragment() {
    lateinit var authenticationManager: PlexAuthenticationManager
}
