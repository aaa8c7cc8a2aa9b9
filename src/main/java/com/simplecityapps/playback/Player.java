package com.simplecityapps.playback;

import audio.AudioConfig;

import com.simplecityapps.shuttle.model.Song;

import ld.h_2;
import ld.v_2;

import xd.l_2;

public interface Player {

  void play();

  void pause();

  void stop();

  void release();

  void setVolume(float volume);

  void setPlaybackSpeed(float speed);

  float getPlaybackSpeed();

  /**
   * Boxed parameters, so either balance may be passed as null.
   */
  void setStereoBalance(Double balanceLeft, Double balanceRight);

  Object playSong(Song song, pd.d<? super v_2> continuation);

  /**
   * The current and next songs are passed together; seek gives the start position.
   */
  Object loadQueue(Song currentSong, Song nextSong, int seek,
      l_2<? super h_2<? extends Object>, v_2> playbackCallback, pd.d<? super v_2> continuation);

  void seekTo(int position);

  void setListener(Listener listener);

  void applyAudioSettings(AudioConfig.Settings settings);

  void setRepeatMode(int repeatMode);

  /**
   * Used to tell whether two Player instances are the same one.
   */
  boolean matches(Player player);

  PlaybackState getState();

  /**
   * Boxed return types, so callers must be ready for null progress or duration.
   */
  Integer getProgress();

  Integer getDuration();

  boolean isPlaying();

  boolean isReady();

  /**
   * Receives playing-flag and state changes from the player set by setListener.
   */
  interface Listener {

    void onPlayingChanged(boolean isPlaying);

    void onStateChanged(PlaybackState state);
  }
}
