/*
 * Signals a reload by calling onReload, onReloadState and then onUpdateComplete on the
 * ActionTarget passed to invoke, always in that order.
 */
package app.task.action;

import callback.CallbackHub;
import request.RequestInfo;
import state.StateRecord;

public final class ReloadAction implements CallbackHub.ActionCallback {


    public ReloadAction(ActionTarget.ActionOwner owner, RequestInfo epoch, StateRecord trace) {

    }

    @Override
    public final void invoke(Object arg) {
        ActionTarget target = (ActionTarget) arg;
        target.onReload();
        target.onReloadState();
        target.onUpdateComplete();
    }
}
