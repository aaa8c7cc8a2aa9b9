/*
 * Calls onWake on the ActionTarget passed to invoke; an argument of another type throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class WakeAction implements CallbackHub.ActionCallback {


    public WakeAction(ActionTarget.ActionOwner owner, boolean flag) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onWake();
    }
}
