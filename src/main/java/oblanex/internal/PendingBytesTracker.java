/*
 * Keeps a number per path under a lock. register starts a path at 0.0, replacing any earlier
 * value.
 */
package oblanex.internal;

import java.util.HashMap;

public final class PendingBytesTracker {

  public final HashMap pendingMap = new HashMap();

  public final synchronized void register(String path) {
    pendingMap.put(path, 0.0);
  }
}
