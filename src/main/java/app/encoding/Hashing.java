/*
 * Static checks that reject null entry parts or negative counts, plus a step that spreads the bits
 * of hash codes.
 */
package app.encoding;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Hashing {
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            String valueOf = String.valueOf(value);
            // Capacity 24 is the length of the fixed text before the value, so the builder need
            // not grow; the value branch reserves 26 the same way.
            StringBuilder sb = new StringBuilder(valueOf.length() + 24);
            throw new NullPointerException(sb.append("null key in entry: null=").append(valueOf).toString());
        } else if (value == null) {
            String valueOf2 = String.valueOf(key);
            StringBuilder sb2 = new StringBuilder(valueOf2.length() + 26);
            throw new NullPointerException(sb2.append("null value in entry: ").append(valueOf2).append("=null").toString());
        }
    }

    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            // The extra 40 covers the 29-character fixed text plus up to 11 characters for the
            // number, as in -2147483648.
            StringBuilder sb = new StringBuilder(str.length() + 40);
            sb.append(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static int hashOf(@NullableDecl Object obj) {
        // Null maps to hash 0, and smear(0) is also 0.
        return smear(obj == null ? 0 : obj.hashCode());
    }

    // Spreads the bits of a hash code by multiply, rotate and multiply
    public static int smear(int i) {
        // The long product is cut to its low 32 bits, which matches int overflow.
        return (int) (Integer.rotateLeft((int) (i * (-862048943L)), 15) * 461845907);
    }
}
