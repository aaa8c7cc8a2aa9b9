package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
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

    /** Starts the import (the unique work that the app's start enqueues too) and returns its state, progress and result. */
    fun scan(): LiveData<List<WorkInfo>> {
        val workManager = WorkManager.getInstance(mediaImporter.context)
        // Read once the work is in: an earlier, finished run is then gone, and a running one kept.
        return MediaImportWorker.enqueue(mediaImporter.context).state.switchMap {
            if (it is Operation.State.IN_PROGRESS) MutableLiveData(emptyList())
            else workManager.getWorkInfosForUniqueWorkLiveData(MediaImportWorker.NAME)
        }
    }
}
