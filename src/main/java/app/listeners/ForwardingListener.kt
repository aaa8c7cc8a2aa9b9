package app.listeners

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.source.l_2
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.screens.settings.screens.MediaPreferenceFragment
import eh.p_2
import f6.f_2
import n4.b0_2
import t5.h_2

// One listener type for several callbacks; each callback casts target to the type it works on.
class ForwardingListener(val target: Any) : com.google.android.exoplayer2.extractor.a_2.d, b0_2.e_2, l_2.a_2,
    com.google.android.exoplayer2.decoder.a_2.a_3,
    p_2.b, f_2, ViewUtils.OnApplyWindowInsetsListener,
    Preference.OnPreferenceClickListener {
    /**
     * target must be a FlacStreamMetadata; any other type throws ClassCastException here, and
     * likewise in each callback below.
     */
    override fun a(time: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(time)
    }

    /**
     * Here target must be the Exception that is passed on, and t must be a c_2.a_2.
     */
    override fun accept(t: Any?) {
        (t as com.google.android.exoplayer2.drm.c_2.a_2).e(target as Exception)
    }

    override fun b(buffer: com.google.android.exoplayer2.decoder.a_2) {
        (target as t5.b).j(buffer as h_2)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        return SearchView.a(
            target as SearchView,
            v,
            insets,
            initialPadding
        )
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
