/*
 * Registers itself in ActivityRegistry, reads from its starting intent whether to load an
 * interstitial ad, inflates its layout and turns each back press into an exit dialog.
 */
package com.simplecityapps.shuttle.ui

import android.os.Bundle
import androidx.activity.addCallback
import app.ads.ExitDialog
import app.ads.loadInterstitialAd
import app.di.ActivityRegistry
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.databinding.ActivityMainBinding

// Hosts the navigation graph; SplashActivity starts it.
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding
    var loadInterstitial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The display settings' extra-dark switch picks the theme; its updateTheme() recreates this activity.
        if ((application as ShuttleApplication).preferenceManager.themeExtraDark) setTheme(R.style.AppTheme_ExtraDark)
        super.onCreate(savedInstanceState)
        ActivityRegistry.activities.add(this)
        // A missing extra reads as false, so no ad loads unless the starting intent asks for one.
        loadInterstitial = intent.getBooleanExtra(LOAD_INTERSTITIAL, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (loadInterstitial) loadInterstitialAd(this)
        // This callback stays enabled, so back never finishes the activity by default and
        // ExitDialog is shown each time.
        onBackPressedDispatcher.addCallback { ExitDialog(this@MainActivity).show() }
    }

    companion object {
        private const val LOAD_INTERSTITIAL = "loadInterstitial"
    }
}
