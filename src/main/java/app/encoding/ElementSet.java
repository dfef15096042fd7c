/*
 * Declares a collection that can also return the set of its distinct elements.
 */
package app.encoding;

import java.util.Collection;
import java.util.Set;

public interface ElementSet<E> extends Collection<E> {
    Set<E> elementSet();
}
