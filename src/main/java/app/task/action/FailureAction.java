/*
 * Reports a failure by calling onFailure on the ActionTarget passed to invoke, which must be of
 * that type or the cast throws ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;
import java.io.IOException;
import response.ErrorSource;
import response.Response;

public final class FailureAction implements CallbackHub.ActionCallback {


    public FailureAction(ActionTarget.ActionOwner owner, ErrorSource scope, Response reply, IOException mask, boolean value) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onFailure();
    }
}
