/*
 * Tests that each action class calls the ActionTarget methods its arguments select, in order. A
 * reflective proxy implements ActionTarget and records the name of every method invoked on it, so
 * a whole call sequence can be compared as a list.
 */
package app.task.action

import callback.CallbackHub
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import result.ResultHolder

class TaskActionsTest {
    /**
     * Runs one action against a fresh recording target and returns the method names in call order.
     */
    private fun calls(action: CallbackHub.ActionCallback): List<String> {
        val called = mutableListOf<String>()
        val target = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionTarget::class.java)) { _, method, _ ->
            called += method.name
            // Returning null suits only target methods that return void or an object type, because
            // a primitive return would make the proxy throw.
            null
        }
        action.invoke(target)
        return called
    }

    @Test
    fun eachActionCallsWhatItsModeNames() {
        // Keys are actions built with a chosen mode argument, and values list the expected method
        // names, separated by spaces, in call order. The same class appears with several modes:
        // ApplyAction with a last argument of 0 calls onApply and with 5 calls onApplyReplaced,
        // and PayloadAction maps 0, 1 and -1 to onPayload, onPayloadUpdated and onPayloadRemoved.
        val expected = mapOf(
            ApplyAction(null, 1, 2, 0) to "onApply", ApplyAction(null, 1, 2, 5) to "onApplyReplaced",
            CancelAction(null, 0) to "onCancelRequested", CancelAction(null, 3) to "onCancelCompleted",
            DismissAction(null, true, 0) to "onDismiss", FailureAction(null, null, null, IOException(), true) to "onFailure",
            FinishAction(null, "g", 1, 2) to "onFinish onFinishDetails onFinishReported",
            FlagAction(null, true, 1) to "onFlagChanged", HandleAction(null, 1, 2, 3) to "onHandle",
            PauseAction(null, 1) to "onPause", PayloadAction(null, null, 0) to "onPayload",
            PayloadAction(null, null, 1) to "onPayloadUpdated", PayloadAction(null, null, -1) to "onPayloadRemoved",
            ProgressAction(null, 1) to "onProgress", RefreshAction(null, 1, 2, 0) to "onRefresh",
            RefreshAction(null, 1, 2, 1) to "onRefreshStarted onRefreshData onUpdateComplete",
            ReleaseAction(null, ResultHolder(), 0) to "onRelease onReleaseResult",
            ReleaseAction(null, null, 1) to "onReleaseSkipped", ReleaseAction(null, null, 2) to "onReleaseFinished onTeardown",
            ReloadAction(null, null, null) to "onReload onReloadState onUpdateComplete",
            ResumeAction(null, null, 0) to "onResumeRequested", ResumeAction(null, null, 1) to "onResumeCompleted",
            RetryAction(null, 1) to "onRetry", SeekAction(null, 1, 2L) to "onSeek", SeekAction(null, 2L, 1) to "onSeekProcessed",
            ShutdownAction(0, null, null) to "onShutdown onTeardown", ShutdownAction(1, null, null) to "onShutdownScheduled onShutdownDone",
            SpeedAction(null, 1f) to "onSpeedChanged", StopAction(null, null, 1) to "onStop", WakeAction(null, true) to "onWake",
        )
        for ((action, names) in expected) {
            // The class name is the failure message, so a mismatch names the action. List equality
            // also checks call order and rejects extra calls.
            assertEquals(action.javaClass.simpleName, names.split(" "), calls(action))
        }
    }
}
