/*
 * Shows a full-screen start screen that either asks for privacy agreement through a dialog or,
 * once the agreement flag is stored, runs the ad setup in initAdsAndDelay and then posts
 * navigateToMain on the main looper. The resumed flag is shared by onPause, onResume and
 * navigateToMain. It makes the switch to MainActivity happen only while the activity is in the
 * foreground. A call that arrives while paused is held and completed by the next onResume.
 */
package com.simplecityapps.shuttle.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.ads.blocked
import app.ads.buildPreferenceKey
import app.ads.fetchAdParams
import app.ads.initAdSdks
import app.ads.isCharging
import app.ads.loadAdEntities
import app.ads.loadSplashAd
import app.di.ActivityRegistry
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.databinding.ActivitySplashBinding
import com.simplecityapps.shuttle.permission.PermissionDialog
import java.io.File
import java.util.Calendar
import listeners.DefaultPermissionListener

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    val viewBinding get() = binding
    var loadInterstitial = true
    /**
     * Cleared by onPause and set by onResume. navigateToMain also sets it when called while
     * paused, so the next onResume carries out that deferred navigation.
     */
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityRegistry.activities.add(this)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        supportActionBar?.hide()
        
        // The agreement flag is read from the call_show preferences file, not the file holding the
        // ad counters; until it is true, initAdsAndDelay is not called from here.
        if(getSharedPreferences("call_show", Context.MODE_PRIVATE).getBoolean(PRIVACY_POLICY, false)) {
            initAdsAndDelay()
        } else {
            val dialog = PermissionDialog().apply {
                arguments = bundleOf("permissions" to arrayListOf<String>(), "inner" to false)
                agreementListener = PrivacyPolicyListener(this@SplashActivity)
                permissionListener = DefaultPermissionListener()
            }
            val fragmentManager = supportFragmentManager
            // Don't show the dialog once the state has been saved or while it is already showing
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !fragmentManager.isStateSaved) && !dialog.isShowing) {
                dialog.show(fragmentManager, "privacy")
            }
        }
    }

    fun initAdsAndDelay() {
        val keys = arrayOf(
            "splash_position",
            "interstitial_position_2",
            "exit_native"
        )
        val preferences = getSharedPreferences(NAME, Context.MODE_PRIVATE)
        val preDay = preferences.getInt(DAY, 0)
        val curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Compares day-of-year values: with 45 stored and 46 today, 46 is written and each key is
        // reset to 0. On first run the default 0 never matches a real day (1 to 366), so the reset
        // runs.
        if (preDay != curDay) {
            getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(DAY, curDay).apply()
            //对每天的展示信息进行初始化
            for (k in keys) {
                val adId = buildPreferenceKey(k)
                getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(adId, 0).apply()
            }
        }
        blocked = isCharging(this)
        if(!File(filesDir, "ad_cache${File.separator}ad_params.json").exists()) {
            fetchAdParams(this)
        }
        if(!ShuttleApplication.preInstall) {
            initAdSdks(this)
            Thread.sleep(1000L)
        }
        // When loadSplashAd returns true the method ends without posting navigateToMain;
        // scheduleNavigation is the public way to post it later.
        if (loadSplashAd(this, binding.fragmentContainer)) return
        // Waits 1000 ms when loadAdEntities returns an empty collection, otherwise posts with no
        // delay.
        val delayTime = if(loadAdEntities(this).isEmpty()) 1000L else 0L
        Handler(Looper.getMainLooper()).postDelayed({ navigateToMain() }, delayTime)
    }

    /**
     * Returns the postDelayed result, which is true when the runnable was queued.
     */
    fun scheduleNavigation(delay: Long): Boolean {
        return Handler(Looper.getMainLooper()).postDelayed({ navigateToMain() }, delay)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // resumed can only be true here if navigateToMain ran while paused, because onPause clears
        // it. This call completes that deferred navigation.
        if (resumed) {
            navigateToMain()
        }
        resumed = true
    }

    fun navigateToMain() {
        // Example: if the posted call fires while paused, resumed is false, so it is set to true
        // and nothing starts. The next onResume then sees true and calls back here, which starts
        // MainActivity and finishes this screen.
        if (resumed) {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            intent.putExtra(LOAD_INTERSTITIAL, loadInterstitial)
            startActivity(intent)
            finish()
        } else {
            resumed = true
        }
    }

    companion object {
        private const val DAY = "ad_day"
        private const val NAME = "com.ad.share.preference"
        private const val LOAD_INTERSTITIAL = "loadInterstitial"
        private const val PRIVACY_POLICY = "privacy_policy_agreed"
    }

}
