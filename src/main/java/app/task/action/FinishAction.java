/*
 * Signals completion by calling onFinish, onFinishDetails and onFinishReported, in that order, on
 * the ActionTarget passed to invoke.
 */
package app.task.action;

import callback.CallbackHub;

public final class FinishAction implements CallbackHub.ActionCallback {


    public FinishAction(ActionTarget.ActionOwner owner, String gate, long tick, long weight) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onFinish();
        target.onFinishDetails();
        target.onFinishReported();
    }
}
