package app.util

import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class DeferredValueGetter(val typeRefiner: KotlinTypeRefiner, val lazyType: LazyWrappedType) : () -> Any? {
    /**
     * Each call gives a new lazy type that puts lazyType's computation through typeRefiner.
     */
    override fun invoke(): Any? = lazyType.refine(typeRefiner)
}
