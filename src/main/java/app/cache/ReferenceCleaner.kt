// Minimal types for a library fragment kept in app/player/TaskRunnable.kt; the app never reaches it.
package app.cache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

interface ReferenceCleaner {
    val referenceQueue: ReferenceQueue<Any>

    fun cleanUpReference(ref: ResourceReference)
}

abstract class ResourceReference(referent: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(referent, queue)
