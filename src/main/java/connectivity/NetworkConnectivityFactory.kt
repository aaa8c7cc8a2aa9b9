/*
 * A Retrofit call-adapter factory that declines every return type, leaving Retrofit to try its
 * other factories.
 */
package connectivity

import android.net.ConnectivityManager
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NetworkConnectivityFactory(
    val connectivityManager: ConnectivityManager?
) : CallAdapter.Factory() {
    /**
     * Returning null tells Retrofit this factory cannot adapt the type.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
