// Maps a class symbol to its resolved class, or null when it has none.
package mapping

import resolved.ResolvedClass
import symbols.ClassSymbol

interface ClassResolver {
    fun resolve(symbol: ClassSymbol): ResolvedClass?
}
