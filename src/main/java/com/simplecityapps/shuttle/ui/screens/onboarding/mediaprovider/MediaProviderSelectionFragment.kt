/*
 * Lets the user pick media providers. The local button records the Local provider through the view
 * model and then opens the directory chooser. The Emby button only opens the Emby dialog, so
 * nothing is recorded for Emby here. The view model is created lazily from the parent's
 * "isOnboarding" flag, read with the same default as in OnboardingParentFragment.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.onboarding.PageFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.model.MediaProviderType
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.emby.EmbyConfigurationFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.taglib.DirectorySelectionFragment

// Where music comes from; the local entry opens the folder choice, the Emby entry its sign-in dialog.
class MediaProviderSelectionFragment : Hilt_MediaProviderSelectionFragment(), PageFragment {
    lateinit var mediaProviderFactory: MediaProviderSelectionViewModel.Factory
    /**
     * requireParentFragment throws if this page is not hosted inside another fragment; a missing
     * flag counts as onboarding.
     */
    val viewModel by lazy { mediaProviderFactory.create(requireParentFragment().arguments?.getBoolean("isOnboarding", true) != false) }

    override val page = OnboardingPage.MediaProviderSelection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_media_provider_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.localButton).setOnClickListener {
            // Repeated taps show another chooser each time, but addMediaProvider skips a provider
            // that is already recorded.
            viewModel.addMediaProvider(MediaProviderType.Local)
            DirectorySelectionFragment().show(childFragmentManager, "directories")
        }
        ViewCompat.requireViewById<View>(view, R.id.embyButton).setOnClickListener {
            EmbyConfigurationFragment().show(childFragmentManager, "emby")
        }
    }

    override fun handleClick() = (requireParentFragment() as OnboardingParentFragment).nextPage()
}
