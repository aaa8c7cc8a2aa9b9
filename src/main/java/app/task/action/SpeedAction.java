/*
 * Calls onSpeedChanged on the ActionTarget passed to invoke; an argument of another type throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class SpeedAction implements CallbackHub.ActionCallback {


    public SpeedAction(ActionTarget.ActionOwner owner, float rate) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onSpeedChanged();
    }
}
