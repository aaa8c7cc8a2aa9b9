/*
 * Supplies a SupervisorJob, so a failing child leaves its siblings running.
 */
package providers

import com.google.android.gms.internal.cast.JsonModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object JobFactory {
    fun provideJob(module: JsonModule): Job = SupervisorJob()
}
