/*
 * A live collection view of a SessionPreferences map's values with no storage of its own. size and
 * clear go to the map, and iteration uses the delegate Map's values when present, or else an
 * AllOrdersViewModel over the map.
 */
package app.firebase.encoders;

import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends java.util.AbstractCollection<Object> {
    public ValuesView(SessionPreferences softReferenceFactory)
    {
        map = softReferenceFactory;
    }

    public final void clear()
    {
        map.clear();
    }

    public final Iterator iterator() {
        SessionPreferences map = this.map;
        Map map1 = map.delegate();
        // The delegate, when present, holds the entries, so its values iterator is used instead of
        // the map's own arrays.
        if(map1 != null)
            return map1.values().iterator();
        else
            return new AllOrdersViewModel(map);
    }

    public final int size()
    {
        return map.size();
    }

    public final SessionPreferences map;
}
