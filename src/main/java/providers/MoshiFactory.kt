/*
 * Supplies a Moshi instance built with no adapters added.
 */
package providers

import com.squareup.moshi.Moshi
import core.AppModule

object MoshiFactory {
    fun provideMoshi(module: AppModule): Moshi = Moshi.Builder().build()
}
