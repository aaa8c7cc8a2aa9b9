/*
 * Kotlin suspend-lambda body that puts a new item list into a RecyclerAdapter and replays a
 * precomputed DiffUtil result against it. The four final fields are captured when the lambda is
 * built. create copies them into a fresh instance, and invoke chains create and invokeSuspend with
 * a Unit argument. invokeSuspend has no suspension point, so it finishes in a single call.
 */
package com.simplecityapps.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.CollectionsKt;

/**
 * Applies a computed diff to the adapter on the coroutine, then runs the optional callback.
 */
@DebugMetadata(c = "com.simplecityapps.adapter.RecyclerAdapter$updateInternal$2", f = "RecyclerAdapter.kt", l = {}, m = "invokeSuspend")
public final class UpdateInternalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> callback;
    public final DiffUtil.DiffResult diffResult;
    public final List<ViewBinder> newItems;
    public final RecyclerAdapter adapter;

    public UpdateInternalCoroutine(RecyclerAdapter $receiver, List<ViewBinder> list, DiffUtil.DiffResult diffResult, Function0<Unit> $fun$callback, Continuation<? super UpdateInternalCoroutine> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.adapter = $receiver;
        this.newItems = list;
        this.diffResult = diffResult;
        this.callback = $fun$callback;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored, and the same captured references are reused.
        return (Continuation<Unit>) (Continuation) new UpdateInternalCoroutine(this.adapter, this.newItems, this.diffResult, this.callback, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateInternalCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        Object obj;
        CoroutineSingletons objReturnIfSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before any adapter state changes.
        ResultKt.throwOnFailure(value);
        // toMutableList makes a new list, so later edits to the caller's list don't reach
        // adapter.items. The list is replaced before dispatching so that the notifications match
        // the list the adapter reports.
        this.adapter.items = CollectionsKt.toMutableList(this.newItems);
        this.diffResult.dispatchUpdatesTo(this.adapter);
        if (this.adapter.updateCallbackEnabled) {
            // The same diff is replayed to a second listener, but only while the adapter's flag
            // allows it.
            this.diffResult.dispatchUpdatesTo((RecyclerAdapter.UpdateCallback) this.adapter.updateCallback.getValue());
        }
        Function0<Unit> callback = this.callback;
        // The lambda's result is Unit after the callback runs, or null when no callback was given.
        if (callback != null) {
            callback.invoke();
            obj = Unit.INSTANCE;
        } else {
            obj = null;
        }
        return obj;
    }
}
