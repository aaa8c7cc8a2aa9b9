/*
 * Interface whose single method takes a PlaybackService to inject.
 */
package injection;

import com.simplecityapps.playback.PlaybackService;

public interface PlaybackService_GeneratedInjector {
    void injectPlaybackService(PlaybackService playbackService);
}
