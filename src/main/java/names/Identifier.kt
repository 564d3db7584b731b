// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package names

class Identifier(private val name: String) {
    fun asString(): String = name
}
