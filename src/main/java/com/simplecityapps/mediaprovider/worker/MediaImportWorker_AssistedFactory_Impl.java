package com.simplecityapps.mediaprovider.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import media.MediaImporter;

/**
 * Assisted factory implementation; create receives only Context and WorkerParameters, nothing
 * worker-specific.
 */
public final class MediaImportWorker_AssistedFactory_Impl implements MediaImportWorker_AssistedFactory {
  private final Provider<MediaImporter> mediaImporterProvider;

  public MediaImportWorker_AssistedFactory_Impl(Provider<MediaImporter> mediaImporterProvider) {
    this.mediaImporterProvider = mediaImporterProvider;
  }

  @Override
  public final MediaImportWorker create(Context context, WorkerParameters parameters) {
    return new MediaImportWorker(context, parameters, mediaImporterProvider.get());
  }
}
