// The app's network error types; GeneralUtils.getErrorMessage turns each into its message.
package q9

import retrofit2.Response

// An HTTP error: the response and its error body.
class HttpError(val response: Response<*>, val body: Body) : Error() {
    class Body(val message: String?)
}

// No connection: serverUnreachable is true when the network is up but the server could not be reached.
class ConnectionError(val serverUnreachable: Boolean) : Error()

class UnexpectedError : Error()

class e_2 : Error()
