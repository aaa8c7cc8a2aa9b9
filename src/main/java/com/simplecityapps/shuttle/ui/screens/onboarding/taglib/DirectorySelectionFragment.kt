package com.simplecityapps.shuttle.ui.screens.onboarding.taglib

import directories.DirectorySelectionViewModel

class DirectorySelectionFragment : Hilt_DirectorySelectionFragment() {
    lateinit var viewModel: DirectorySelectionViewModel
}
