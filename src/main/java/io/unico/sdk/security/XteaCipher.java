/*
 * Runs a 64-bit Feistel block transform with a caller-supplied key and four S-boxes, writing the
 * two output words into out.
 */
package io.unico.sdk.security;

public class XteaCipher {
    // Runs the Feistel rounds over one 64-bit block; the key order is reversed while decrypting.
    public static void processBlock(int in0, int in1, boolean encrypt, int rounds, int[] key, int[][] sbox, int[] out) {
        // sum doubles as the key index: with an 18-word key and 16 rounds, key[0..15] feed the
        // rounds and key[16], key[17] finish the block.
        int sum;
        if (!encrypt) {
            // The key array is reversed in place and restored below, so it must not be shared with
            // a call running at the same time.
            XteaCipher.reverseKey(key);
        }
        for (sum = 0; sum < rounds; ++sum) {
            in0 ^= key[sum];
            in1 ^= XteaCipher.round(in0, sbox);
            int temp = in0;
            in0 = in1;
            in1 = temp;
        }
        in0 ^= key[key.length - 2];
        in1 ^= key[key.length - 1];
        if (!encrypt) {
            XteaCipher.reverseKey(key);
        }
        // The halves are written swapped, undoing the last round's swap.
        out[0] = in1;
        out[1] = in0;
    }

    private static int round(int value, int[][] sbox) {
        return (sbox[0][value >>> 24 & 0xFF] + sbox[1][value >>> 16 & 0xFF] ^ sbox[2][value >>> 8 & 0xFF]) + sbox[3][value & 0xFF];
    }

    private static void reverseKey(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }
}
