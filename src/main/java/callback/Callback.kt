// Minimal type for a library fragment kept in app/delegate/ListenerDelegate.kt (a callback marker); the app never reaches it.
package callback

interface Callback
