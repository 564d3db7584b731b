// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package lifecycles

import androidx.lifecycle.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

class LifecycleBridge(val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle {
    private val listeners = mutableSetOf<LifecycleListener>()

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}
