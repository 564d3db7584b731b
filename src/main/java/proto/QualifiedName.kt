// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package proto

class QualifiedName(val shortNameIndex: Int, val parentIndex: Int, val kind: Kind?) {
    enum class Kind { CLASS, PACKAGE, LOCAL }
}
