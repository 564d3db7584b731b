// Minimal types for a library fragment kept in app/registry/*; no job reaches it.
package F0

class o_2(val first: Class<*>?, val second: Class<*>?, val third: Class<*>?)
