package app.collect;

import java.util.List;

/**
 * A List that is also an I2.a_2.
 */
public interface ItemList extends List, I2.a_2 {
}
