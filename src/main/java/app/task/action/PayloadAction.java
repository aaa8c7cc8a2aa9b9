/*
 * Routes a payload event to the ActionTarget given to invoke, choosing by mode among the plain,
 * updated and removed callbacks.
 */
package app.task.action;

import callback.CallbackHub;

public final class PayloadAction implements CallbackHub.ActionCallback {
    public final int mode;
    public final Object target;

    public PayloadAction(ActionTarget.ActionOwner owner, Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onPayload();
                return;
            case 1:
                ((ActionTarget) arg).onPayloadUpdated();
                return;
            // Every mode except 0 and 1, for example 2 or -1, calls onPayloadRemoved.
            default:
                ((ActionTarget) arg).onPayloadRemoved();
                return;
        }
    }
}
