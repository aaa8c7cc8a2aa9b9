package com.simplecityapps.shuttle.appinitializers

import android.app.Application
import app.media.AlbumArtistEntry
import assembly.CrashSetup
import initializers.AppInitializer
import prefs.GeneralPreferenceManager
import storage.CrashLogWriter

class CrashReportingInitializer(
    val preferenceManager: GeneralPreferenceManager
) : AppInitializer {
    // An uncaught exception is written as a Java crash report under the application's files, then handed on to
    // the handler that was there before.
    override fun init(application: Application) {
        CrashSetup.contextAssembly = CrashSetup.ContextAssembly { _, payload -> payload }
        CrashLogWriter.getInstance().context = application
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                AlbumArtistEntry(application.applicationContext).reportJavaCrash(0, thread, throwable)
            } finally {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }
}
