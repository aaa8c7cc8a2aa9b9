/*
 * Narrows the Hilt WorkerAssistedFactory interface to MediaImportWorker instances and adds no
 * methods.
 */
package com.simplecityapps.mediaprovider.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface MediaImportWorker_AssistedFactory extends WorkerAssistedFactory<MediaImportWorker> {
}
