/*
 * Sends a resume event to the ActionTarget given to invoke: mode 0 calls onResumeRequested, any
 * other mode calls onResumeCompleted.
 */
package app.task.action;

import callback.CallbackHub;

public final class ResumeAction implements CallbackHub.ActionCallback {
    public final int mode;
    public final Object target;

    /**
     * The target object is stored in the public field, while invoke dispatches only on mode and
     * arg.
     */
    public ResumeAction(ActionTarget.ActionOwner owner, Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onResumeRequested();
                return;
            default:
                ((ActionTarget) arg).onResumeCompleted();
                return;
        }
    }
}
