package app.util

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/**
 * Lists the supertypes of a type constructor.
 */
class SupertypeCollector(val owner: AbstractTypeConstructor) : (TypeConstructor) -> Iterable<KotlinType> {
    /**
     * An AbstractTypeConstructor's full supertype list and extra neighbours are private to it, so
     * every type gives its public supertypes.
     */
    override fun invoke(type: TypeConstructor): Iterable<KotlinType> = type.supertypes
}
