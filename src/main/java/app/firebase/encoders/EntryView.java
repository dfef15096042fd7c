/*
 * A Map.Entry over a SessionPreferences map. It keeps its key and a cached index into the map's
 * parallel key and value arrays. When the map has a delegate Map, reads and writes go straight to
 * it. Otherwise seekIndex checks the cached index against the key before each access and falls
 * back to indexOf, and setValue on a key that has since gone puts it back into the map.
 */
package app.firebase.encoders;

import java.util.Map;

public final class EntryView extends MapEntryBase {
    public EntryView(SessionPreferences softReferenceFactory, int i)
    {
        map = softReferenceFactory;
        Object[] aobj = softReferenceFactory.keyArray;
        // getClass() makes a null key array fail with NullPointerException before indexing.
        aobj.getClass();
        key = aobj[i];
        index = i;
    }

    // re-resolves the index when the backing arrays have changed since this entry was created
    public final void seekIndex()
    {
        int i = index;
        // An index of -1 means the last lookup found nothing, so the key is always searched again.
        if(i != -1)
        {
            SessionPreferences map = this.map;
            if(i < map.size())
            {
                i = index;
                Object[] aobj = map.keyArray;
                // The cached slot is kept only when it is below size and a00.l0_2.E(key, slot key)
                // returns true; if a different key now sits at index 3, indexOf finds the key's
                // current slot.
                if(a00.l0_2.E(key, aobj[i]))
                    return;
            }
        }
        // indexOf may return -1, which getValue and setValue treat as an absent key.
        index = map.indexOf(key);
    }

    public final Object getKey()
    {
        return key;
    }

    public final Object getValue() {
        SessionPreferences map = this.map;
        Map map1 = map.delegate();
        if(map1 != null)
        {
            return map1.get(key);
        } else {
            seekIndex();
            int i = index;
            // An absent key yields null, as Map.get does.
            if(i == -1)
                return null;
            else
                return map.valueArray[i];
        }
    }

    public final Object setValue(Object object) {
        SessionPreferences map = this.map;
        Map map1 = map.delegate();
        Object obj = key;
        if(map1 != null)
            return map1.put(obj, object);
        seekIndex();
        int i = index;
        if(i == -1)
        {
            // The key is re-added with the new value and null is returned, matching Map.put for a
            // new key.
            map.put(obj, object);
            return null;
        } else {
            Object object1 = map.valueArray[i];
            int k = index;
            Object[] aobj1 = map.valueArray;
            aobj1.getClass();
            aobj1[k] = object;
            return object1;
        }
    }

    public final SessionPreferences map;
    public final Object key;
    public int index;
}
