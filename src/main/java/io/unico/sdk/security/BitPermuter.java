package io.unico.sdk.security;

public class BitPermuter {

    public int offsetA;
    public int offsetB;

    // Moves up to four chars whose flag bit equals mask to the front; the others follow from index 4.
    public static char[] permute(long flags, char[] source, int mask) {
        char[] result = new char[source.length];
        int insertIdx = 0;
        int appendIdx = 4;
        for (int position = 0; position < source.length; position++) {
            if (((flags >>> position) & 0x1L) == mask && insertIdx < 4) {
                result[insertIdx++] = source[position];
            } else if (appendIdx < result.length) {
                result[appendIdx++] = source[position];
            } else {
                result[insertIdx++] = source[position];
            }
        }
        return result;
    }
}
