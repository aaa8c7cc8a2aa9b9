package com.simplecityapps.shuttle.ui.screens.equalizer

import dsp.DspViewModel

class DspFragment : Hilt_DspFragment() {
    lateinit var viewModel: DspViewModel
}
