// Minimal types for library fragments kept in app/cache/ImageCacheConfig.kt and app/registry/*; no job reaches them.
package j0

import java.io.File

interface g {
    fun d(key: f_2?): File?

    fun j(destination: f_2?, sourcePathParts: S2.u_2?)
}

class f_2

interface l

interface b

interface k_2
