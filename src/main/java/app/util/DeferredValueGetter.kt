package app.util

class DeferredValueGetter(val container: dg.f_2, val holder: l0_2) : () -> Any? {
    /**
     * holder.c is invoked on every call, and its result goes through container.v.
     */
    override fun invoke(): Any? = container.v(holder.c.invoke())
}
