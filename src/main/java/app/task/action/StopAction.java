/*
 * Calls onStop on the ActionTarget passed to invoke.
 */
package app.task.action;

import callback.CallbackHub;

public final class StopAction implements CallbackHub.ActionCallback {
    public final Object target;

    public StopAction(ActionTarget.ActionOwner owner, Object target, long capacity) {
        this.target = target;
    }

    @Override
    public final void invoke(Object arg) {
        // This local shadows the field target, so onStop goes to arg, not to the stored object.
        ActionTarget target = (ActionTarget) arg;
        target.onStop();
    }
}
