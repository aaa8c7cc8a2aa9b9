/*
 * Sends a cancel event to the ActionTarget given to invoke, picking the callback from mode.
 */
package app.task.action;

import callback.CallbackHub;

public final class CancelAction implements CallbackHub.ActionCallback {
    public final int mode;

    public CancelAction(ActionTarget.ActionOwner owner, int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onCancelRequested();
                return;
            // Any mode other than 0, such as 1 or -1, lands here and calls onCancelCompleted.
            default:
                ((ActionTarget) arg).onCancelCompleted();
                return;
        }
    }
}
