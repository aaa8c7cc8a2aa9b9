package app.listeners

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.Consumer
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.settings.screens.MediaPreferenceFragment

// One listener type for several callbacks; each callback casts target to the type it works on.
class ForwardingListener(val target: Any) : Consumer<Any>,
    ViewUtils.OnApplyWindowInsetsListener,
    Preference.OnPreferenceClickListener {
    /**
     * target must be a FlacStreamMetadata; any other type throws ClassCastException here, and
     * likewise in each callback below. (ExoPlayer's SeekTimestampConverter is protected, so this is
     * not an override.)
     */
    fun timeUsToTargetTime(time: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(time)
    }

    /**
     * Here target must be the Exception that is passed on, and t must be an EventDispatcher.
     */
    override fun accept(t: Any) {
        (t as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(target as Exception)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // Pads the search view's toolbar by its start and end padding, swapped in RTL, plus the
        // left and right system window insets.
        val toolbar = (target as SearchView).toolbar
        val rtl = ViewUtils.isLayoutRtl(toolbar)
        toolbar.setPadding(
            (if (rtl) initialPadding.end else initialPadding.start) + insets.systemWindowInsetLeft,
            initialPadding.top,
            (if (rtl) initialPadding.start else initialPadding.end) + insets.systemWindowInsetRight,
            initialPadding.bottom
        )
        return insets
    }

    /**
     * Returning true marks the click as handled. The false flag tells the onboarding screen it was
     * opened from settings, not at first launch.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as MediaPreferenceFragment
        val bundle = Bundle()
        bundle.putBoolean("isOnboarding", false)
        fragment.findNavController().navigate(R.id.onboardingFragment, bundle)
        return true
    }
}
