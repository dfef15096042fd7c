/*
 * Static wrapper returning wall-clock milliseconds since the epoch.
 */
package io.unico.sdk.security;

public final class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
