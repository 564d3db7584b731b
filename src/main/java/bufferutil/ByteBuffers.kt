// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package bufferutil

import java.nio.ByteBuffer

object ByteBuffers {
    fun rewind(buffer: ByteBuffer) {
        buffer.position(0)
    }
}
