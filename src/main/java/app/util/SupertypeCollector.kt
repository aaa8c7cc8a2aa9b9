package app.util

/**
 * Lists the supertypes of a type constructor, adding the computed ones when it is an [i_2].
 */
class SupertypeCollector(val owner: i_2) : (g1_2) -> Iterable<h0_2> {
    /**
     * For i_2, type.g() is combined with b_4's result; other types use d().
     */
    override fun invoke(type: g1_2): Iterable<h0_2> = if (type is i_2) {
        val supertypes = type.b_4.invoke().a
        md.w_2.d0(type.g(), supertypes)
    } else {
        type.d()
    }
}
