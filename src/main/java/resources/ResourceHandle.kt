// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package resources

interface ResourceHandle {
    fun get(): Any
}
