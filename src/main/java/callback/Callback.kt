// Minimal type for a library fragment kept in app/delegate/ListenerDelegate.kt (a callback marker); no job reaches it.
package callback

interface Callback
