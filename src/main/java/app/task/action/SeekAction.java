/*
 * Sends a seek event to the ActionTarget given to invoke, with mode fixed by which constructor
 * built the instance.
 */
package app.task.action;

import callback.CallbackHub;

public final class SeekAction implements CallbackHub.ActionCallback {
    public final int mode;

    // The argument order of the constructor selects which callback is invoked.
    public SeekAction(ActionTarget.ActionOwner owner, int seed, long size) {
        this.mode = 0;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onSeek();
                return;
            default:
                ((ActionTarget) arg).onSeekProcessed();
                return;
        }
    }

    /**
     * Taking the long before the int sets mode 1, so invoke calls onSeekProcessed; the (owner,
     * int, long) form above sets 0 and calls onSeek.
     */
    public SeekAction(ActionTarget.ActionOwner owner, long size, int seed) {
        this.mode = 1;
    }
}
