// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package proto

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName

class QualifiedNameTable(val names: List<QualifiedName>)
