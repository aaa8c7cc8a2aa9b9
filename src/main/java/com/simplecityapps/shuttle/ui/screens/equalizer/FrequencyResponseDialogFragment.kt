/*
 * A dialog fragment whose SettingsStore is assigned after construction.
 */
package com.simplecityapps.shuttle.ui.screens.equalizer

import app.settings.SettingsStore

class FrequencyResponseDialogFragment : Hilt_FrequencyResponseDialogFragment() {
    lateinit var settingsStore: SettingsStore
}
