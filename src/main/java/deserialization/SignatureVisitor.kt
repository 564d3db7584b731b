// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package deserialization

import app.cache2.RepositoryAdapter
import app.cache2.SignatureKey

class SignatureVisitor(val adapter: RepositoryAdapter, val key: SignatureKey)
