/*
 * Calls onDismiss on the object passed to invoke, which must be an ActionTarget or the cast throws
 * ClassCastException.
 */
package app.task.action;

import callback.CallbackHub;

public final class DismissAction implements CallbackHub.ActionCallback {


    public DismissAction(ActionTarget.ActionOwner owner, boolean token, int phase) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onDismiss();
    }
}
