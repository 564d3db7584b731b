// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package support

import android.os.Looper

object ThreadChecks {
    fun assertMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "You must call this method on the main thread" }
    }
}
