// Minimal type for a library fragment kept in app/collect/ItemList.java; no job reaches it.
package I2

interface a_2
