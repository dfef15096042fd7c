/*
 * Read-only bidirectional cursor. Subclasses supply elements through itemAt, while
 * UnsupportedListIterator rejects add, remove and set.
 */
package app.oblanex.session;

import java.util.NoSuchElementException;

import oblanex.internal.DtoMapperUtils;

/**
 * List iterator over the positions 0 to size, reading each element through {@link #itemAt(int)}.
 */
public abstract class ObjectListIterator
        extends UnsupportedListIterator
{
    /**
     * Fixed at construction. Valid cursor values run from 0 to size inclusive.
     */
    public final int size;
    /**
     * Position of the element next() would return; previous() returns the one just before it.
     */
    public int cursor;


    /**
     * cursor equal to size is allowed and starts after the last element. For example, with size 3
     * and cursor 3, hasNext is false and previous returns itemAt(2).
     */
    public ObjectListIterator(int size, int cursor) {
        if (cursor < 0 || cursor > size) {
            throw new IndexOutOfBoundsException(DtoMapperUtils.outOfBoundsMessage(
                    cursor,
                    size,
                    "index"));
        }
        this.size = size;
        this.cursor = cursor;
    }


    @Override
    public final boolean hasNext()
    {
        return cursor < size;
    }


    @Override
    public final boolean hasPrevious()
    {
        return cursor > 0;
    }


    @Override
    public final Object next()
    {
        if ( !hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from cursor 0 this returns itemAt(0) and leaves cursor at 1.
        return itemAt(cursor++);
    }


    @Override
    public final int nextIndex()
    {
        return cursor;
    }


    @Override
    public final Object previous()
    {
        if ( !hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement steps back first, so calling previous right after next returns the same
        // element again.
        return itemAt(--cursor);
    }


    @Override
    public final int previousIndex()
    {
        // Gives -1 at the start of the list, as ListIterator requires.
        return cursor - 1;
    }


    /** Get the element at the given position. */
    public abstract Object itemAt(int position);
}
