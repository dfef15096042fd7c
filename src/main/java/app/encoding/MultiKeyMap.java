/*
 * Declares a map from keys to collections of values, with key-set, map and entry queries.
 */
package app.encoding;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface MultiKeyMap<K, V> {
    Set<K> keySet();

    /**
     * Both arguments may be null, and they are typed MapKey and Long, not K and V.
     */
    boolean containsEntry(@NullableDecl MapKey key, @NullableDecl Long value);

    Map<K, Collection<V>> asMap();
}
