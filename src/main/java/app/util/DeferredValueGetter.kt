package app.util

import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class DeferredValueGetter(val container: KotlinTypeRefiner, val holder: LazyWrappedType) : () -> Any? {
    /**
     * Each call gives a new lazy type that puts holder's computation through container.
     */
    override fun invoke(): Any? = holder.refine(container)
}
