/*
 * Defines what a playback engine offers: transport, seek, volume, speed, stereo balance, audio
 * settings and repeat mode, suspending song and queue loading, and state queries, with a Listener
 * told of playing and state changes.
 */
package com.simplecityapps.playback;

import audio.AudioConfig;

import com.simplecityapps.shuttle.model.Song;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface Player {

  void play();

  void pause();

  void stop();

  void release();

  void setVolume(float volume);

  void setPlaybackSpeed(float speed);

  float getPlaybackSpeed();

  void setStereoBalance(Double balanceLeft, Double balanceRight);

  Object playSong(Song song, Continuation<? super Unit> continuation);

  /**
   * Compiled form of a Kotlin suspend function; playbackCallback is handed a kotlin Result, which
   * carries either a value or a failure.
   */
  Object loadQueue(Song currentSong, Song nextSong, int seek,
      Function1<? super Result<? extends Object>, Unit> playbackCallback, Continuation<? super Unit> continuation);

  void seekTo(int position);

  void setListener(Listener listener);

  void applyAudioSettings(AudioConfig.Settings settings);

  void setRepeatMode(int repeatMode);

  boolean matches(Player player);

  PlaybackState getState();

  Integer getProgress();

  Integer getDuration();

  boolean isPlaying();

  boolean isReady();

  interface Listener {

    void onPlayingChanged(boolean isPlaying);

    void onStateChanged(PlaybackState state);
  }
}
