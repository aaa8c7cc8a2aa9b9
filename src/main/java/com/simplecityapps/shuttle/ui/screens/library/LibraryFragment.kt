package com.simplecityapps.shuttle.ui.screens.library

import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScanner
import prefs.GeneralPreferenceManager

class LibraryFragment : Hilt_LibraryFragment() {
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var scannerFactory: MediaScanner.Factory
}
