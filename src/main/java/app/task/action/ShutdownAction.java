/*
 * Sends a shutdown event to the ActionTarget given to invoke, running one of two fixed call pairs
 * picked by mode.
 */
package app.task.action;

import callback.CallbackHub;
import scheduling.Scheduler;

public final class ShutdownAction implements CallbackHub.ActionCallback {
    public final int mode;

    /**
     * Unlike the other actions here, mode comes first, ahead of the owner.
     */
    public ShutdownAction(int mode, ActionTarget.ActionOwner owner, Scheduler pool) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ActionTarget cursor = (ActionTarget) arg;
                cursor.onShutdown();
                cursor.onTeardown();
                return;
            // Any nonzero mode calls onShutdownScheduled and then onShutdownDone.
            default:
                ActionTarget bridge = (ActionTarget) arg;
                bridge.onShutdownScheduled();
                bridge.onShutdownDone();
        }
    }
}
