/*
 * Looks up this app's own version code through the package manager once and keeps it, so later
 * calls skip the lookup.
 */
package oblanex.internal;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Cache to hold package information.
 */
public final class AppVersionCache {

  public static final d00.Logger2 LOGGER = new d00.Logger2("PackageStateCache");

  public final Context context;
  /**
   * -1 means the version is not yet known. A failed lookup leaves it at -1, so the next call tries
   * again and callers can get -1 back.
   */
  public int cachedVersionCode = -1;

  public AppVersionCache(Context context) {
    this.context = context;
  }

  public final synchronized int getVersionCode() {
    if (cachedVersionCode == -1) {
      try {
        String packageName = this.context.getPackageName();
        cachedVersionCode =
            this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        LOGGER.log("The current version of the app could not be retrieved", 6, new Object[0]);
      }
    }
    return cachedVersionCode;
  }
}
