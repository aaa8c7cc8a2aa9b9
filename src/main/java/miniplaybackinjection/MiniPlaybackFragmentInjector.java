/*
 * One method taking a MiniPlaybackFragment; implementers define what it does.
 */
package miniplaybackinjection;

import com.simplecityapps.shuttle.ui.screens.playback.mini.MiniPlaybackFragment;

public interface MiniPlaybackFragmentInjector {
    void injectMiniPlaybackFragment(MiniPlaybackFragment miniPlaybackFragment);
}
