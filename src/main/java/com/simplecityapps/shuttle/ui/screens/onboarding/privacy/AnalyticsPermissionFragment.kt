/*
 * Shows the analytics permission text as an onboarding page and moves to the next page when its
 * handleClick is invoked.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.privacy

import analytics.AnalyticsPermissionHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.onboarding.PageFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import prefs.GeneralPreferenceManager

class AnalyticsPermissionFragment : Hilt_AnalyticsPermissionFragment(), PageFragment {
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var helper: AnalyticsPermissionHelper

    override val page = OnboardingPage.AnalyticsPermission

    /**
     * The page is a single TextView built in code, with no layout resource, and the container is
     * not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.onboarding_analytics_permission) }

    /**
     * Relies on the pager adapter having been built on OnboardingParentFragment; otherwise the
     * cast throws.
     */
    override fun handleClick() = (requireParentFragment() as OnboardingParentFragment).nextPage()
}
