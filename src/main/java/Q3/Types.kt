// Minimal type for a library fragment kept in app/model/ComponentHost.java; no job reaches it.
package Q3

interface f_2
