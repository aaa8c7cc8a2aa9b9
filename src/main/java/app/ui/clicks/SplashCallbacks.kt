/*
 * Reacts to splash-screen ad events: a close or skip schedules the next screen after 200 ms, a
 * load failure or timeout after 2000 ms, and a successful load does nothing. onAdResult gives the
 * activity window back its normal status bar and inset handling, then clears the activity's
 * loadInterstitial flag.
 */
package app.ui.clicks

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.util.AdEventListener
import com.simplecityapps.shuttle.ui.SplashActivity

class SplashCallbacks(val activity: SplashActivity) : AdEventListener {
    override fun onAdLoaded() {}
    override fun onAdClosed() { activity.scheduleNavigation(200L) }
    override fun onAdLoadFailed() { activity.scheduleNavigation(2000L) }
    override fun onAdSkipped() { activity.scheduleNavigation(200L) }
    override fun onAdTimeout() { activity.scheduleNavigation(2000L) }

    override fun onAdResult(errorCode: Int) {
        // 恢复状态栏样式，errorCode 为 0 时隐藏 contentContainer
        val color = Color.parseColor("#FF000000")
        activity.apply {
            // 恢复 content 区域，避免状态栏侵入内容区域
            window?.let {
                // statusBarColor only shows when translucent status is cleared and system bar
                // backgrounds are drawn, which is why both flag changes go with it.
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.statusBarColor = color
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 取消 content 首个子 View 的 fitsSystemWindows，并重新分发 WindowInsets
            (window?.findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0)?.let { v ->
                v.setFitsSystemWindows(false)
                ViewCompat.requestApplyInsets(v)
            }

            window.decorView.systemUiVisibility = 0 // 无特殊 flags
            if (errorCode == 0) {
                viewBinding.contentContainer.visibility = View.GONE
            }
        }
        // Cleared last, after the window changes, whatever errorCode was.
        activity.loadInterstitial = false
    }
}
