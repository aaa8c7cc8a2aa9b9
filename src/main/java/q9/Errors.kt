// The app's network error types; GeneralUtils.getErrorMessage turns each into its message.
package q9

import retrofit2.Response

// An HTTP error: the response and its error body.
class c_2(val a: Response<*>, val b: Body) : Error() {
    class Body(val a: String?)
}

// No connection: a is true when the network is up but the server could not be reached.
class b(val a: Boolean) : Error()

class d : Error()

class e_2 : Error()
