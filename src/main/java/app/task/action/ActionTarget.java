// Receives the task actions' callbacks; each action calls the ones its mode names. All do nothing
// unless overridden.
package app.task.action;

/**
 * Because every method has a default body, an implementation overrides only the callbacks it
 * reacts to. A callback added here with a default body leaves existing implementations compiling,
 * and they stay silent for it.
 */
public interface ActionTarget {
    default void onApply() {}
    default void onApplyReplaced() {}
    default void onCancelRequested() {}
    default void onCancelCompleted() {}
    default void onDismiss() {}
    /**
     * Nothing here forwards one callback to another, unlike AdEventListener's onAdFailed. An
     * implementation that reacts to both failure and finish must override each, including the
     * onFinish variants, which are separate calls.
     */
    default void onFailure() {}
    default void onFinish() {}
    default void onFinishDetails() {}
    default void onFinishReported() {}
    default void onFlagChanged() {}
    default void onHandle() {}
    default void onPause() {}
    default void onPayload() {}
    default void onPayloadUpdated() {}
    default void onPayloadRemoved() {}
    default void onProgress() {}
    default void onRefresh() {}
    default void onRefreshStarted() {}
    default void onRefreshData() {}
    default void onUpdateComplete() {}
    default void onRelease() {}
    default void onReleaseResult() {}
    default void onReleaseSkipped() {}
    default void onReleaseFinished() {}
    default void onTeardown() {}
    default void onReload() {}
    default void onReloadState() {}
    default void onResumeRequested() {}
    default void onResumeCompleted() {}
    default void onRetry() {}
    default void onSeek() {}
    default void onSeekProcessed() {}
    default void onShutdown() {}
    default void onShutdownScheduled() {}
    default void onShutdownDone() {}
    default void onSpeedChanged() {}
    default void onStop() {}
    default void onWake() {}

    // The owner an action is created for.
    interface ActionOwner {}
}
