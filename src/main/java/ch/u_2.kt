package ch

internal abstract class u_2(@JvmField val a: bh.d) : bh.d
{
    @JvmField
    val b_4: Int = 1

    final override fun g(): Int = b_4

    final override fun e(): bh.i_2 = bh.j_2.b.a

    // Any non-negative index returns a, even past the count of 1 from g(); only negative indices
    // throw.
    final override fun h(i: Int): bh.d {
        if (i >= 0) return a
        throw IllegalArgumentException(
            "Illegal index $i, ${f()} expects only non-negative indices"
        )
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is u_2) return false
        return (this.a == other.a) && this.f() == other.f()
    }

    // Hashes the same two values that equals compares, so equal instances hash alike.
    final override fun hashCode(): Int = 31 * a.hashCode() + f().hashCode()

    final override fun toString(): String = "${f()}($a)"
}
