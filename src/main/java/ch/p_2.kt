package ch

internal class p_2(
    serialName: String,
    provider: q_2
) : g0_2(serialName, provider) {

    @JvmField
    val i = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is p_2) return false
        if (a != other.f()) return false
        // i is always true on p_2, so only the contents of the two g.value arrays decide this
        // check.
        if (!other.i || !g.value.contentEquals(other.g.value)) return false
        if (c != other.g()) return false
        // Counts already match here, so both sides share every index.
        for (index in 0 until c) {
            if (h(index).f() != other.h(index).f()) return false
            if (h(index).e() != other.h(index).e()) return false
        }
        return true
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
