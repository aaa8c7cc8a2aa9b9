/*
 * Turns an apply event into a call on the ActionTarget handed to invoke: mode 0 calls onApply and
 * every other mode calls onApplyReplaced.
 */
package app.task.action;

import callback.CallbackHub;

public final class ApplyAction implements CallbackHub.ActionCallback {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * The value and reason are kept in first and second, while invoke reads only mode.
     */
    public ApplyAction(ActionTarget.ActionOwner owner, Object value, Object reason, int mode) {
        this.mode = mode;
        this.first = value;
        this.second = reason;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onApply();
                return;
            default:
                ((ActionTarget) arg).onApplyReplaced();
        }
    }
}
