/*
 * Declares the call that injects a QueueFragment's dependencies into it.
 */
package queueinjection;

import com.simplecityapps.shuttle.ui.screens.queue.QueueFragment;

public interface QueueFragmentInjector {
    void injectQueueFragment(QueueFragment queueFragment);
}
