/*
 * Screen with one switch that shows and stores the privacy-policy agreement flag in shared
 * preferences, plus an up button that goes back.
 */
package com.demo.kuky.thirdadpart.viewhelper

import android.os.Bundle
import android.view.MenuItem
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit

import com.mera.musicplayer.guonei3.R

/**
 * Desc: 是否同意隐私策略 Activity
 *
 */
class AdAgreePrivacyStrategySettingsActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_agree_privacy_strategy_settings)

        setSupportActionBar(findViewById(R.id.ad_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val switch = findViewById<Switch>(R.id.ad_switch)!!
        // The switch starts on when nothing is stored yet, because the default passed to
        // getBoolean is true.
        switch.isChecked = getSharedPreferences("com.ad.share.preference", DEFAULT_MODE).getBoolean("com.ad.qq.agree_privacy_strategy", true)
        // Each toggle is saved at once, and edit applies the change asynchronously by default.
        switch.setOnCheckedChangeListener { _, isChecked ->
            getSharedPreferences("com.ad.share.preference", DEFAULT_MODE)
                    .edit {
                        putBoolean("com.ad.qq.agree_privacy_strategy", isChecked)
                    }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        // Returns true for every item, so all menu selections count as handled, not only home.
        return true
    }
}
