package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.onboarding.PageFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment

class MediaScannerFragment : Hilt_MediaScannerFragment(), PageFragment {
    lateinit var scannerFactory: MediaScanner.Factory

    override val page = OnboardingPage.MediaScanner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.onboarding_media_scanner) }

    override fun handleClick() = (requireParentFragment() as OnboardingParentFragment).nextPage()
}
