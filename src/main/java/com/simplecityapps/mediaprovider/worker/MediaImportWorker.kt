/*
 * Runs the media import as WorkManager work, passing each progress report on as progress data and
 * returning the import's final counts as output. enqueue schedules it under one unique name.
 */
package com.simplecityapps.mediaprovider.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import media.MediaImporter
import timber.log.Timber

class MediaImportWorker(
    context: Context,
    params: WorkerParameters,
    val mediaImporter: MediaImporter
) : Worker(context, params) {
    override fun doWork(): Result {
        // output is read after import returns. If onComplete has not run by then, success carries
        // empty data.
        var output = Data.EMPTY
        try {
            mediaImporter.import(object : MediaImporter.Listener {
                override fun onProgress(progress: Int, total: Int) {
                    // Each report replaces the work's progress data, for example progress 40 of
                    // total 200.
                    setProgressAsync(Data.Builder().putInt(KEY_PROGRESS, progress).putInt(KEY_TOTAL, total).build())
                }

                override fun onComplete(songCount: Int, inserts: Int, updates: Int, deletes: Int) {
                    output = Data.Builder().putInt(KEY_SONGS, songCount).putInt("inserts", inserts).putInt("updates", updates)
                        .putInt("deletes", deletes).build()
                }
            })
        } catch (e: Exception) {
            Timber.e(e, "Media import failed")
            // Any exception fails the work for this run, and the failure carries no output data.
            return Result.failure()
        }
        return Result.success(output)
    }

    companion object {
        /**
         * NAME is the unique work name, so a second enqueue is matched against the run already
         * queued under it.
         */
        const val NAME = "media_import"
        const val KEY_PROGRESS = "progress"
        const val KEY_TOTAL = "total"
        const val KEY_SONGS = "songs"

        /** Enqueues the import as one unique work: by default a run that is still waiting or running is kept. */
        fun enqueue(context: Context, policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP): Operation = WorkManager.getInstance(context)
            .enqueueUniqueWork(NAME, policy, OneTimeWorkRequest.from(MediaImportWorker::class.java))
    }
}
