// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package streams

import java.io.BufferedInputStream
import java.io.InputStream
import pool.BufferPool

class PooledBufferedInputStream(input: InputStream, val byteArrayPool: BufferPool) : BufferedInputStream(input)
