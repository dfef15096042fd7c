/*
 * Reports the device manufacturer, model, SDK level, security patch and one system property. The
 * nested Default reads these from android.os.Build, except getSdkVersion, which formats getSdkInt,
 * and getSystemProperty, which takes its key from the private decode routine. decode rebuilds its
 * subkeys from the masked encodedKey on every call and keeps no state between calls.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.BlockCipherState;

import android.graphics.Color;
import android.os.Build;

public interface DeviceInfoSource2 {
    String getManufacturer();

    String getModel();

    int getSdkInt();

    String getSdkVersion();

    String getSecurityPatch();

    String getSystemProperty();

    final class Default implements DeviceInfoSource2 {
        // Masked subkeys for the string decoder.
        private static int[] encodedKey = {};

        @Override
        public String getManufacturer() {
            return Build.MANUFACTURER;
        }

        @Override
        public String getModel() {
            return Build.MODEL;
        }

        @Override
        public int getSdkInt() {
            return Build.VERSION.SDK_INT;
        }

        @Override
        public String getSdkVersion() {
            return String.valueOf(getSdkInt());
        }

        @Override
        public String getSecurityPatch() {
            String security;
            // Build.VERSION.SECURITY_PATCH exists only from API 23, so older devices get null.
            if (getSdkInt() >= 23) {
                security = Build.VERSION.SECURITY_PATCH;
            } else {
                security = null;
            }
            return security;
        }

        @Override
        public String getSystemProperty() {
            int[] data = {};
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so length is
            // -16777216 + 16777226 = 10 characters.
            int length = Color.rgb(0, 0, 0) + 16777226;
            Object[] out = new Object[1];
            decode(data, length, out);
            // The decoded name is interned before lookup; System.getProperty returns null when
            // that property is not set.
            return System.getProperty(((String) out[0]).intern());
        }

        // Deciphers packed 64-bit blocks with a 16-round Feistel network and stores a string of the given length in out[0].
        private static void decode(int[] data, int length, Object[] out) {
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            char[] result = new char[data.length * 2];
            // XOR with the long widens each int and the cast keeps only the low 32 bits, so only
            // the constant's low half unmasks.
            int[] key = encodedKey;
            if (key != null) {
                int count = key.length;
                int[] unmasked = new int[count];
                for (int i = 0; i < count; i++) {
                    unmasked[i] = (int) (key[i] ^ 0x55c1e6c018d6b5b2L);
                }
                key = unmasked;
            }
            int keyLength = key.length;
            int[] subkeys = new int[keyLength];
            // encodedKey is unmasked a second time; this copy is what fills subkeys, and keyLength
            // from the first copy bounds the copy.
            int[] source = encodedKey;
            if (source != null) {
                int count = source.length;
                int[] unmasked = new int[count];
                for (int i = 0; i < count; i++) {
                    unmasked[i] = (int) (source[i] ^ 0x55c1e6c018d6b5b2L);
                }
                source = unmasked;
            }
            int position = 0;
            System.arraycopy(source, 0, subkeys, 0, keyLength);
            while (true) {
                state.index = position;
                int index = state.index;
                if (index >= data.length) {
                    break;
                }
                int word = data[index];
                // Splitting each int into two chars and rejoining them gives left = data[index]
                // and right = data[index + 1], one 64-bit block from two ints.
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (data[index + 1] >> 16);
                index++;
                char c3 = block[3] = (char) data[index];
                state.left = (c0 << 16) + c1;
                state.right = (c2 << 16) + c3;
                // Called before and again after the rounds of every block, so each block runs
                // between the same two reorderings of subkeys.
                io.unico.sdk.security.CipherState.reverseKey(subkeys);
                // Each round XORs left with the round's subkey, passes it through roundFunction,
                // XORs the result into right and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int mixed = io.unico.sdk.security.CipherState.roundFunction(state.left ^= subkeys[round]) ^ state.right;
                    int left = state.left;
                    state.left = mixed;
                    state.right = left;
                }
                int left = state.left;
                int right = state.right;
                // Output whitening uses subkeys 16 and 17, so the schedule needs at least 18
                // entries.
                int newRight = left ^ subkeys[16];
                state.right = newRight;
                int newLeft = right ^ subkeys[17];
                state.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                io.unico.sdk.security.CipherState.reverseKey(subkeys);
                int offset = state.index;
                // Two input ints yield four output chars: ints 0 and 1 fill chars 0 to 3, ints 2
                // and 3 fill chars 4 to 7.
                result[offset * 2] = block[0];
                result[offset * 2 + 1] = block[1];
                result[offset * 2 + 2] = block[2];
                result[offset * 2 + 3] = block[3];
                position = offset + 2;
            }
            // Only the first length chars are kept, which drops trailing padding from the last
            // block.
            out[0] = new String(result, 0, length);
        }
    }

}
