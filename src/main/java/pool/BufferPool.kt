// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package pool

interface BufferPool
