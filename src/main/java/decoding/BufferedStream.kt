// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package decoding

class BufferedStream(val buffer: ByteArray) {
    var markLimit: Int = 0
}
