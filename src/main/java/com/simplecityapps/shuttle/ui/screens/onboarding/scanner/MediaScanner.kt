package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import kotlinx.coroutines.CoroutineScope
import media.MediaImporter

class MediaScanner(
    val scope: CoroutineScope,
    val mediaImporter: MediaImporter,
    val useMediaStore: Boolean
) {
    interface Factory {
        fun create(useMediaStore: Boolean): MediaScanner
    }
}
