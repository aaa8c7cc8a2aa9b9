/*
 * Represents playback as Loading, Playing or Paused, each subclass exposing a shared INSTANCE
 * whose toString gives a display label.
 */
package com.simplecityapps.playback;

public abstract class PlaybackState {

  @Override
  public String toString() {
    // Paused does not override toString, so Paused.INSTANCE.toString() returns this value.
    return "Paused";
  }

  public static final class Loading extends PlaybackState {
    public static final PlaybackState.Loading INSTANCE = new PlaybackState.Loading();

    @Override
    public final String toString() {
      return "Loading";
    }
  }

  public static final class Playing extends PlaybackState {
    public static final PlaybackState.Playing INSTANCE = new PlaybackState.Playing();

    @Override
    public final String toString() {
      return "Playing";
    }
  }

  public static final class Paused extends PlaybackState {
    public static final PlaybackState.Paused INSTANCE = new PlaybackState.Paused();
  }
}
