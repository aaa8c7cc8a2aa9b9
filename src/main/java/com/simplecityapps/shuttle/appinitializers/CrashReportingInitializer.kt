package com.simplecityapps.shuttle.appinitializers

import android.app.Application
import initializers.AppInitializer
import prefs.GeneralPreferenceManager

class CrashReportingInitializer(
    val preferenceManager: GeneralPreferenceManager
) : AppInitializer {
    override fun init(application: Application) {
    }
}
