/*
 * Describes an inline value class for kotlinx.serialization by delegating every descriptor member
 * to an InlinePrimitiveDescriptor built from the serial name and serializer. It forces isInline to
 * true and redefines equality on top of the delegate.
 */
package ch

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@OptIn(InternalSerializationApi::class)
internal class p_2(
    serialName: String,
    provider: KSerializer<*>,
    private val g: SerialDescriptor = InlinePrimitiveDescriptor(serialName, provider)
) : SerialDescriptor by g {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is p_2) return false
        if (serialName != other.serialName) return false
        // isInline is always true on p_2, so only the two inline descriptors g, which also compare
        // their type parameters, decide this check.
        if (!other.isInline || g != other.g) return false
        if (elementsCount != other.elementsCount) return false
        // The element checks compare only each element's serial name and kind, not the whole
        // element descriptors.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    /**
     * Hashing only g keeps equal instances hashing alike, because equals requires equal g.
     */
    override fun hashCode(): Int = g.hashCode()
}
