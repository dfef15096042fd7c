package app.oblanex.session;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * {@link ListIterator} that supports none of {@link ListIterator#add(Object)},
 * {@link ListIterator#remove()} or {@link ListIterator#set(Object)}.
 */
public abstract class UnsupportedListIterator
        implements ListIterator, Iterator
{
    @Override
    @Deprecated
    public final void add(Object object)
    {
        // Every modifying call ends in throwUnsupported, so the iterated list is never changed
        // through this iterator.
        throwUnsupported();
    }


    @Override
    public final void remove()
    {
        throwUnsupported();
        throw null;
    }


    @Override
    @Deprecated
    public final void set(Object object)
    {
        throwUnsupported();
    }


    /** Throws for every modifying operation. */
    @Deprecated
    public final void throwUnsupported()
    {
        throw new UnsupportedOperationException();
    }
}
