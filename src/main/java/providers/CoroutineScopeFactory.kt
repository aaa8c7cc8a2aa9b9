/*
 * Builds a scope from the given job and dispatcher; cancelling that job cancels every coroutine
 * launched in the scope.
 */
package providers

import com.google.android.gms.internal.cast.JsonModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object CoroutineScopeFactory {
    fun provideCoroutineScope(module: JsonModule, job: Job, dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(job + dispatcher)
}
