/*
 * Adds itself to ActivityRegistry.activities and shows its inflated layout. Taps on the title and
 * message texts go to two click dispatchers, both given 0 and this activity.
 */
package com.simplecityapps.shuttle.ui

import android.os.Bundle
import app.di.ActivityRegistry
import app.ui.clicks.ActionClickDispatcher
import app.ui.clicks.ClickDispatcher
import com.simplecityapps.shuttle.databinding.AcitvityCancelPrivacyBinding

// Revokes the privacy agreement, or opens this app's system settings page.
class CancelPrivacyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityRegistry.activities.add(this)
        val binding = AcitvityCancelPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.setOnClickListener(ClickDispatcher(0, this))
        binding.messageText.setOnClickListener(ActionClickDispatcher(0, this))
    }
}
