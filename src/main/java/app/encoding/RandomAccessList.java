/*
 * Adds the RandomAccess marker to a BaseRandomList built from four null arguments.
 */
package app.encoding;

import java.util.RandomAccess;

public final class RandomAccessList extends BaseRandomList implements RandomAccess {

	protected RandomAccessList() {
		super(null, null, null, null);
	}

}
