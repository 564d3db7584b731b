// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package imageparser

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.InputStream
import java.nio.ByteBuffer
import pool.BufferPool

interface HeaderParser {
    fun orientationFromStream(input: InputStream, byteArrayPool: BufferPool): Int

    fun typeFromStream(input: InputStream): ImageType?

    fun typeFromBuffer(buffer: ByteBuffer): ImageType?
}
