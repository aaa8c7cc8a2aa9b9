/*
 * Calls onHandle on the ActionTarget passed to invoke; any other argument type fails the cast with
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class HandleAction implements CallbackHub.ActionCallback {


    public HandleAction(ActionTarget.ActionOwner owner, int limit, long size, long window) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onHandle();
    }
}
