// A class in the type graph: its type constructor lists its supertypes, and each supertype's
// constructor names the declaration it comes from.
package symbols

interface ClassSymbol {
    fun getTypeConstructor(): TypeConstructor

    interface TypeConstructor {
        fun getSupertypes(): Collection<Type>
        fun getDeclaration(): Declaration?
    }

    interface Type {
        fun getConstructor(): TypeConstructor
    }

    interface Declaration {
        fun getOriginal(): Any?
    }
}
