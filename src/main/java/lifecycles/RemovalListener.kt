// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package lifecycles

import androidx.lifecycle.Lifecycle
import app.cache2.RepositoryAdapter
import com.bumptech.glide.manager.LifecycleListener

class RemovalListener(val adapter: RepositoryAdapter, val lifecycle: Lifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
