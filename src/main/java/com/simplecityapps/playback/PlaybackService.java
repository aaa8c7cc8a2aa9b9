/*
 * Registers with the playback watcher and the queue watcher in onCreate and unregisters in
 * onDestroy. Queue changes then refresh the notification, and a stop in playback ends the service.
 * Each start creates the notification channel, posts the notification and checks whether playback
 * has already stopped. As a media browser it offers one fixed root and an empty list of children.
 */
package com.simplecityapps.playback;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.mera.musicplayer.guonei3.R;
import com.simplecityapps.shuttle.model.QueueItem;

import java.util.ArrayList;
import java.util.List;

import media.PlaybackRepository;
import mediaitems.MediaItemProvider;
import mediasession.MediaSessionManager;
import playbackstate.PlaybackWatcherInstance;
import queue.QueueManager;
import queue.QueueWatcher;

/**
 * The app's media browser service; ServiceInjector fills its fields when it is created. Started when playback starts,
 * it stays in the foreground (with a notification naming the song) until playback stops, so that playback goes on
 * while the screens are gone.
 */
public class PlaybackService extends Hilt_PlaybackService implements PlaybackWatcherInstance.Callback, QueueWatcher.Callback {
    public PlaybackManager playbackManager;
    public PlaybackRepository playbackRepository;
    public QueueManager queueManager;
    public QueueWatcher queueWatcher;
    public MediaSessionManager mediaSessionManager;
    public NotificationPlayback notificationPlayback;
    public MediaItemProvider mediaItemProvider;
    public AudioManager audioManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // playbackManager and queueWatcher must be set by the time super.onCreate() returns,
        // because they are read right here.
        playbackManager.getPlaybackWatcher().addCallback(this);
        queueWatcher.addCallback(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.now_playing)).build());
        // A service started with startForegroundService, as PlaybackServiceController does, must
        // call startForeground soon. The notification is therefore posted on every start.
        onQueueChanged();
        // onPlayingChanged only reports changes, so a start that finds playback already stopped
        // tears the service down here instead of waiting.
        if (!playbackManager.getPlayback().isPlaying()) onPlayingChanged(false);
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /** Shows (or updates) the foreground notification naming the current song. */
    @Override
    public void onQueueChanged() {
        QueueItem item = queueManager.getCurrentItem();
        // The same NOTIFICATION_ID each time replaces the earlier notification. With an empty
        // queue the notification has no title.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(item == null ? null : item.getSong().getName())
                .build());
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // true is ignored here; a later start comes through PlaybackServiceController.
        if (!isPlaying) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
    }

    @Override
    public void onStateChanged(@NonNull PlaybackState state) {
    }

    @Override
    public void onStreamTitleChanged(@Nullable String title) {
    }

    @Override
    public void onDestroy() {
        playbackManager.getPlaybackWatcher().removeCallback(this);
        queueWatcher.removeCallback(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client, whatever its package or uid, gets the same root.
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sent at once, and empty for every parent id.
        result.sendResult(new ArrayList<>());
    }

    private static final String ROOT_ID = "root";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;
}
