package com.simplecityapps.playback;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import media.PlaybackRepository;
import mediaitems.MediaItemProvider;
import mediasession.MediaSessionManager;
import queue.QueueManager;
import queue.QueueWatcher;

/**
 * The app's media browser service; ServiceInjector fills its fields when it is created.
 */
public class PlaybackService extends Hilt_PlaybackService {
    public PlaybackManager playbackManager;
    public PlaybackRepository playbackRepository;
    public QueueManager settings;
    public QueueWatcher appSettings;
    public MediaSessionManager mediaSessionManager;
    public NotificationPlayback notificationPlayback;
    public MediaItemProvider playlistService;
    public AudioManager audioManager;

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    private static final String ROOT_ID = "root";
}
