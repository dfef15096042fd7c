/*
 * An abstract base for list iterators that cannot change their list: add, set and remove all throw
 * UnsupportedOperationException, and subclasses supply the traversal.
 */
package app.firebase.encoders;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator
        implements ListIterator, Iterator {

    @Deprecated
    public final void add(Object unused)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void rejectModification()
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void set(Object obj)
    {
        throw new UnsupportedOperationException();
    }

    public final void remove()
    {
        // rejectModification always throws, so remove fails the same way add and set do.
        rejectModification();
        throw null;
    }
}
