// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package naming

interface NameTable {
    fun getString(index: Int): String

    fun getQualifiedClassName(index: Int): String

    fun isLocalClassName(index: Int): Boolean
}
