package com.simplecityapps.shuttle.ui.screens.changelog

import com.squareup.moshi.Moshi
import prefs.GeneralPreferenceManager

class ChangelogDialogFragment : Hilt_ChangelogDialogFragment() {
    lateinit var moshi: Moshi
    lateinit var preferenceManager: GeneralPreferenceManager
}
