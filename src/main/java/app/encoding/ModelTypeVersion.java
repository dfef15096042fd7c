/*
 * Unpacks a Pair by casting its first member to ModelType and its second to Integer.
 */
package app.encoding;

import android.util.Pair;

public final class ModelTypeVersion {
	public final ModelType type;
	public final Integer version;

	public ModelTypeVersion(Pair pair) {
		this.type = (ModelType)pair.first;
		this.version = (Integer)pair.second;
	}
}
