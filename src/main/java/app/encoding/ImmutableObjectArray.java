/*
 * Fixed-size list backed by an object array and a count, read by index and copied out in bulk.
 */
package app.encoding;

public final class ImmutableObjectArray<E> extends RetryCallback<E> {
    /**
     * Shared instance that has size 0 and an empty backing array.
     */
    public static final ImmutableObjectArray<Object> EMPTY = new ImmutableObjectArray<>(0, new Object[0]);
    /**
     * The array is stored as passed, not copied. Only the first size slots are read.
     */
    public final transient Object[] items;
    public final transient int size;

    public ImmutableObjectArray(int i, Object[] values) {
        this.items = values;
        this.size = i;
    }

    @Override
    public final int copyInto(int i, Object[] target) {
        Object[] source = this.items;
        int count = this.size;
        System.arraycopy(source, 0, target, i, count);
        return i + count;
    }

    @Override // java.util.List
    public final E get(int i) {
        // The index is checked against size, not against the array length.
        CommonUtil.checkElementIndex(i, this.size);
        return (E) this.items[i];
    }

    @Override
    public final int isPartialView() {
        return this.size;
    }

    @Override
    public final int getOffsetIfPartial() {
        // Items always begin at slot 0 of the backing array.
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.items;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }
}
