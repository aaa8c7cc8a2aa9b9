package app.util

/** Events of an ad position; each method does nothing unless overridden. */
interface AdEventListener {
    fun onAdbDetected() {}
    fun onNoAdUnit() {}
    fun onAdFailed() = onAdLoadFailed()
    fun onAdClicked() {}
    fun onAdClosed() {}
    fun onAdShown(space: Int) {}
    fun onAdLoaded() {}
    fun onAdLoadFailed() {}
    fun onAdSkipped() {}
    fun onAdTimeout() {}
    fun onAdResult(errorCode: Int) {}
}
