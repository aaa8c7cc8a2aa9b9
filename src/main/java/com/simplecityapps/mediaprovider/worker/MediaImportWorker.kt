package com.simplecityapps.mediaprovider.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import media.MediaImporter

class MediaImportWorker(
    context: Context,
    params: WorkerParameters,
    val mediaImporter: MediaImporter
) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
