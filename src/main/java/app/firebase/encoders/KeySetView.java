/*
 * A live Set view of a SessionPreferences map's keys, with no storage of its own. size, contains
 * and clear go to the map. Iteration and removal use the map's delegate Map when there is one, and
 * otherwise use the map itself, with a CameraErrorCallback as the iterator.
 */
package app.firebase.encoders;

import java.util.AbstractSet;
import java.util.Iterator;

public final class KeySetView extends AbstractSet<Object> {
    public KeySetView(SessionPreferences map)
    {
        this.map = map;
    }

    public final void clear()
    {
        map.clear();
    }

    public final boolean contains(Object obj)
    {
        return map.containsKey(obj);
    }

    public final Iterator iterator()
    {
        SessionPreferences map = this.map;
        java.util.Map internalMap = map.delegate();
        if(internalMap != null)
            return internalMap.keySet().iterator();
        else
            return new CameraErrorCallback(map);
    }

    public final boolean remove(Object obj)
    {
        SessionPreferences map = this.map;
        java.util.Map internalMap = map.delegate();
        if(internalMap != null)
            return internalMap.keySet().remove(obj);
        // removeEntry returns NOT_FOUND for an absent key, which leaves the local non-null and
        // yields false; a removed key nulls the local, so the method returns true.
        if(map.removeEntry(obj) != SessionPreferences.NOT_FOUND)
            map = null;
        return map == null;
    }

    public final int size()
    {
        return map.size();
    }

    public final SessionPreferences map;

}
