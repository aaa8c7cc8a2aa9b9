/*
 * Calls onPause on the ActionTarget handed to invoke; an argument of another type throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class PauseAction implements CallbackHub.ActionCallback {


    public PauseAction(ActionTarget.ActionOwner owner, int code) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onPause();
    }
}
