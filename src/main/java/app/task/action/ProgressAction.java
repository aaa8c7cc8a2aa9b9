/*
 * Calls onProgress on the ActionTarget passed to invoke; an argument of another type throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class ProgressAction implements CallbackHub.ActionCallback {


    public ProgressAction(ActionTarget.ActionOwner owner, int steps) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onProgress();
    }
}
