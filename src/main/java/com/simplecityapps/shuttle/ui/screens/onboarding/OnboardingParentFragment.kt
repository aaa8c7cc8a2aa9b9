/*
 * Builds the page list from the "isOnboarding" argument and shows it in a pager that ignores
 * swipes, advancing only through nextPage. With no arguments at all, the flag counts as true and
 * every page is shown. The pages call nextPage from their handleClick and reach this fragment as
 * their parent, because the adapter is built on it.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ui.clicks.ClickDispatcher
import com.mera.musicplayer.guonei3.R
import prefs.GeneralPreferenceManager

// Onboarding pages in a pager; the next button lets the page shown act, then moves on.
class OnboardingParentFragment : Hilt_OnboardingParentFragment(R.layout.fragment_onboarding) {
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var adapter: OnboardingAdapter
    lateinit var viewPager: ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opened from settings (isOnboarding=false), the first-launch pages are skipped.
        val pages = if (arguments?.getBoolean("isOnboarding", true) != false) OnboardingPage.values().toList()
        else listOf(OnboardingPage.MediaProviderSelection, OnboardingPage.MediaScanner)
        adapter = OnboardingAdapter(this, pages)
        viewPager = ViewCompat.requireViewById(view, R.id.viewPager)
        // Swiping is off, so pages change only through nextPage.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter
        ViewCompat.requireViewById<View>(view, R.id.nextButton).setOnClickListener(ClickDispatcher(10, this))
    }

    fun nextPage() {
        // With three pages, taps move from page 0 to 1 to 2; at index 2, which equals itemCount −
        // 1, the fragment pops itself off the back stack instead.
        if (viewPager.currentItem < adapter.itemCount - 1) viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        else findNavController().popBackStack()
    }
}
