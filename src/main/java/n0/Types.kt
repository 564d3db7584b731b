// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package n0

import java.security.MessageDigest

interface a_2 {
    fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?)
}

class h_2(val digest: MessageDigest)
