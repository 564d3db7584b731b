// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package V2

import kotlin.reflect.jvm.internal.impl.name.FqName

enum class e(val packageFqName: FqName, val classNamePrefix: String)

class d_2(val kind: e, val version: Int)
