// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package decoding

class BufferedStream(val buffer: ByteArray) {
    var markLimit: Int = 0
}
