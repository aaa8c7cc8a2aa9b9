/*
 * The Application class. onCreate runs the app initializers, and WorkManager gets a configuration
 * whose worker factory is the Hilt one, which lets workers such as MediaImportWorker take
 * constructor dependencies.
 */
package com.simplecityapps.shuttle

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di.HiltBaseApplication
import kotlinx.coroutines.CoroutineScope
import prefs.GeneralPreferenceManager
import startup.AppInitializers
import store.SettingPreferenceStore

class ShuttleApplication : HiltBaseApplication(), Configuration.Provider {
    lateinit var workerFactory: HiltWorkerFactory
    lateinit var initializers: AppInitializers
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var preferenceStore: SettingPreferenceStore
    lateinit var appCoroutineScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()
        // initializers must be set by now, or the lateinit access throws.
        initializers.init(this)
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {
        var preInstall = false
    }
}
