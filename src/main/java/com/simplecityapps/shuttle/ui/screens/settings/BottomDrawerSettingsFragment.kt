/*
 * A subclass of the generated Hilt base that holds the bottom-drawer settings view model and
 * declares nothing else.
 */
package com.simplecityapps.shuttle.ui.screens.settings

import drawer.BottomDrawerSettingsViewModel

class BottomDrawerSettingsFragment : Hilt_BottomDrawerSettingsFragment() {
    lateinit var viewModel: BottomDrawerSettingsViewModel
}
