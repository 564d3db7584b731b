// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package decoding

import androidx.fragment.app.FragmentManager
import app.cache2.RepositoryAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

class ManagerTreeNode(val adapter: RepositoryAdapter, val fragmentManager: FragmentManager) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}
