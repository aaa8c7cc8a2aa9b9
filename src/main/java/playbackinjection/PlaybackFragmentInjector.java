/*
 * One method taking a PlaybackFragment; implementers define what it does.
 */
package playbackinjection;

import com.simplecityapps.shuttle.ui.screens.playback.PlaybackFragment;

public interface PlaybackFragmentInjector {
    void injectPlaybackFragment(PlaybackFragment playbackFragment);
}
