/*
 * Calls onRetry on the ActionTarget passed to invoke; an argument of another type throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class RetryAction implements CallbackHub.ActionCallback {


    public RetryAction(ActionTarget.ActionOwner owner, int count) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onRetry();
    }
}
