// A readable run of bytes with a position that can be skipped and rewound.
package streams

import java.io.InputStream

interface ByteSource {
    fun getPosition(): Int
    fun remaining(): Int
    fun skip(n: Long): Long
    fun rewind()
    fun readByte(): Byte
    fun read(b: ByteArray, off: Int, len: Int): Int
    fun toInputStream(): InputStream
}
