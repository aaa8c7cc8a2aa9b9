/*
 * Sends a release event, chosen by mode, to the ActionTarget passed to invoke.
 */
package app.task.action;

import callback.CallbackHub;
import result.ResultHolder;

public final class ReleaseAction implements CallbackHub.ActionCallback {
    public final int mode;
    public final Object target;

    public ReleaseAction(ActionTarget.ActionOwner owner, Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                // In mode 0 target must be a non-null ResultHolder; its cast and code read sit
                // between the two calls, so a bad target throws after onRelease has already run.
                ResultHolder result = (ResultHolder) target;
                ActionTarget cursor = (ActionTarget) arg;
                cursor.onRelease();
                int code = result.code;
                cursor.onReleaseResult();
                return;
            case 1:
                ((ActionTarget) arg).onReleaseSkipped();
                return;
            default:
                ActionTarget fixture = (ActionTarget) arg;
                fixture.onReleaseFinished();
                fixture.onTeardown();
        }
    }
}
