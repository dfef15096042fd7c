/*
 * Shows a window of a parent RetryCallback that starts at fromIndex and holds toIndex elements, so
 * toIndex acts as the length. Reads, bounds and sub-lists are shifted by fromIndex and sent to the
 * parent.
 */
package app.encoding;

public final class SubListView extends RetryCallback {
   public final RetryCallback subList;
   public final transient int fromIndex;
   public final transient int toIndex;

   public SubListView(RetryCallback srcb, int from, int to) {
      this.subList = srcb;
      this.fromIndex = from;
      this.toIndex = to;
   }

	@Override
	public final Object get(int index) {
		CommonUtil.checkElementIndex(index, this.toIndex);
		// With fromIndex 2 and toIndex 3, get(0) reads parent index 2 and get(3) fails the check.
		return this.subList.get(index + this.fromIndex);
	}

   @Override
   public final int parentEndIndex() {
      return this.subList.parentStartIndex() + this.fromIndex + this.toIndex;
   }

   @Override
   public final int parentStartIndex() {
      return this.subList.parentStartIndex() + this.fromIndex;
   }

	@Override
	public final Object[] backingArray() {
		return this.subList.backingArray();
	}

	@Override
	public final int size() {
		return this.toIndex;
	}

	@Override
	public final RetryCallback subList(int start, int end) {
		CommonUtil.checkPositionIndexes(start, end, this.toIndex);
		// On that view, subList(1, 3) asks the parent for 3 to 5, so views never stack.
		return this.subList.subList(start + this.fromIndex, end + this.fromIndex);
	}

}
