/*
 * Implements the MediaImportWorker assisted factory, whose create takes the Context and
 * WorkerParameters of the WorkerAssistedFactory contract and declares a MediaImportWorker result.
 */
package com.simplecityapps.mediaprovider.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class MediaImportWorker_AssistedFactory_Impl implements MediaImportWorker_AssistedFactory {

  @Override
  public final MediaImportWorker create(Context context, WorkerParameters parameters) {
    // Always fails with a NullPointerException
    throw null;
  }
}
