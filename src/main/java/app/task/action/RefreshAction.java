/*
 * Routes a refresh event to the ActionTarget given to invoke, with mode picking a single onRefresh
 * call or a longer sequence.
 */
package app.task.action;

import callback.CallbackHub;

public final class RefreshAction implements CallbackHub.ActionCallback {
    public final int mode;
    public final Object first;
    public final Object second;

    public RefreshAction(ActionTarget.ActionOwner owner, Object value, Object reason, int mode) {
        this.mode = mode;
        this.first = value;
        this.second = reason;
    }

    @Override
    public final void invoke(Object arg) {

        switch (mode) {
            case 0:
                ((ActionTarget) arg).onRefresh();
                return;
            // Any nonzero mode, such as 1, runs onRefreshStarted, onRefreshData and
            // onUpdateComplete in that order on the same target.
            default:
                ActionTarget bridge = (ActionTarget) arg;
                bridge.onRefreshStarted();
                bridge.onRefreshData();
                bridge.onUpdateComplete();
        }
    }
}
