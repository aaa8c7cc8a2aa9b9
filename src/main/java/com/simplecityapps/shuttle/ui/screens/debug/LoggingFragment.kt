/*
 * A fragment whose HTTP logging interceptor is assigned after construction.
 */
package com.simplecityapps.shuttle.ui.screens.debug

import okhttp3.logging.HttpLoggingInterceptor

class LoggingFragment : Hilt_LoggingFragment() {
    lateinit var logger: HttpLoggingInterceptor
}
