/*
 * Holds the CastService it was built with and has no behaviour.
 */
package cast

class HttpServer(
    val castService: CastService
)
