/*
 * Base descriptor for list-like serial types that hold one element descriptor a. It reports kind
 * LIST with a single element and returns a for element lookups, while equality and hashing rest on
 * a and the serial name.
 */
package ch

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

internal abstract class u_2(@JvmField val a: SerialDescriptor) : SerialDescriptor
{
    @JvmField
    val b_4: Int = 1

    // b_4 is fixed at 1, so elementsCount is always 1.
    final override val elementsCount: Int get() = b_4

    final override val kind: SerialKind get() = StructureKind.LIST

    // Any non-negative index returns a, even past the elementsCount of 1; only negative indices
    // throw.
    final override fun getElementDescriptor(i: Int): SerialDescriptor {
        if (i >= 0) return a
        throw IllegalArgumentException(
            "Illegal index $i, $serialName expects only non-negative indices"
        )
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is u_2) return false
        // The concrete subclass is ignored, so two u_2 descriptors with the same a and serialName
        // are equal.
        return (this.a == other.a) && this.serialName == other.serialName
    }

    final override fun hashCode(): Int = 31 * a.hashCode() + serialName.hashCode()

    final override fun toString(): String = "$serialName($a)"
}
