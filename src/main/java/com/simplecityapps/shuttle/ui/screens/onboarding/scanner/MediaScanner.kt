package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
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

    /**
     * Starts the import (the unique work that the app's start enqueues too) and returns its state, progress and result.
     * It replaces a run in progress, which may have read the folders before one was chosen.
     */
    fun scan(): LiveData<List<WorkInfo>> {
        val workManager = WorkManager.getInstance(mediaImporter.context)
        // Read once the work is in: an earlier run is then gone.
        return MediaImportWorker.enqueue(mediaImporter.context, ExistingWorkPolicy.REPLACE).state.switchMap {
            if (it is Operation.State.IN_PROGRESS) MutableLiveData(emptyList())
            else workManager.getWorkInfosForUniqueWorkLiveData(MediaImportWorker.NAME)
        }
    }
}
