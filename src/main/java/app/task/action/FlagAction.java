/*
 * Calls onFlagChanged on the ActionTarget passed to invoke; a non-ActionTarget argument throws
 * ClassCastException at the cast.
 */
package app.task.action;

import callback.CallbackHub;

public final class FlagAction implements CallbackHub.ActionCallback {


    public FlagAction(ActionTarget.ActionOwner owner, boolean route, int count) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onFlagChanged();
    }
}
