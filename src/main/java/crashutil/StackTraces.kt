// Turns a throwable into the text of its stack trace.
package crashutil

import java.io.PrintWriter
import java.io.StringWriter

object StackTraces {
    fun toText(throwable: Throwable?): String? {
        if (throwable == null) return null
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
