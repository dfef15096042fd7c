/*
 * Holds the two 32-bit halves and block position for the StringDecoder cipher, plus shared
 * key-reversal and round helpers.
 */
package io.unico.sdk.security;

public class CipherState {
    public int rightHalf;
    public int index;
    public int leftHalf;

    public static void reverseKey(int[] key) {
        for (int i = 0; i < key.length / 2; ++i) {
            int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }

    public static int roundFunction(int value) {
        int[][] sBoxes = CipherTables.INSTANCE.sBoxes;
        // Java binds + tighter than ^, so this is ((S0 + S1) ^ S2) + S3 over the value's four
        // bytes, high byte first.
        return (sBoxes[0][value >>> 24 & 0xFF] + sBoxes[1][value >>> 16 & 0xFF] ^ sBoxes[2][value >>> 8 & 0xFF]) + sBoxes[3][value & 0xFF];
    }
}
