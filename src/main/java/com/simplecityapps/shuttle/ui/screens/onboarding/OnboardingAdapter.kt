/*
 * Turns the given page list into pager fragments, one for each entry in list order, creating a
 * fresh fragment each time the pager asks.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.simplecityapps.shuttle.ui.screens.onboarding.mediaprovider.MediaProviderSelectionFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.privacy.AnalyticsPermissionFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScannerFragment

class OnboardingAdapter(fragment: Fragment, val pages: List<OnboardingPage>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = pages.size

    /**
     * The when covers every OnboardingPage without an else, so adding a page fails to compile
     * until it gets a branch here.
     */
    override fun createFragment(position: Int): Fragment = when (pages[position]) {
        OnboardingPage.AnalyticsPermission -> AnalyticsPermissionFragment()
        OnboardingPage.MediaProviderSelection -> MediaProviderSelectionFragment()
        OnboardingPage.MediaScanner -> MediaScannerFragment()
    }
}
