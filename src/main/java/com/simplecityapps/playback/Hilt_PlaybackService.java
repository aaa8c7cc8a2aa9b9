/*
 * Injects the playback service's dependencies through a component manager built on first use, once
 * in onCreate and before the superclass onCreate, so subclass fields are set by then.
 */
package com.simplecityapps.playback;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import injection.PlaybackService_GeneratedInjector;

/**
 * Hilt base for PlaybackService; generatedComponent() returns the service component used for injection.
 */
public abstract class Hilt_PlaybackService extends MediaBrowserServiceCompat implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * volatile so the unlocked null check in generatedComponent sees a manager fully built by
   * another thread.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking so the component manager is created only once
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Skips injection on a second onCreate for this instance; the cast below requires the concrete
    // class to be PlaybackService.
    if (!injected) {
      injected = true;
      ((PlaybackService_GeneratedInjector) generatedComponent()).injectPlaybackService((PlaybackService) this);
    }
    super.onCreate();
  }
}
