/*
 * Adapts a RetryCallback to IndexedListBase, taking the base's size from the source once and
 * reading every element from it.
 */
package app.encoding;

public final class IndexedListView<E> extends IndexedListBase<E> {
	public final RetryCallback<E> source;

	public IndexedListView(RetryCallback<E> source, int position) {
		super(source.size(), position);
		this.source = source;
	}

	@Override
	public final E get(int pos) {
		return this.source.get(pos);
	}
}
