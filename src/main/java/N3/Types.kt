// Minimal types for a library fragment kept in app/model/ComponentHost.java; no job reaches it.
package N3

interface O_2

interface T_2
