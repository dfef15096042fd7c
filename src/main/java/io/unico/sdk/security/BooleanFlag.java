/*
 * Wraps one immutable boolean so it can be compared, hashed and printed. equals compares only the
 * wrapped value, hashCode reduces it to 0 or 1, and toString joins a decoded prefix, the value and
 * a closing parenthesis. The static counters cursorA, cursorB, flagA and flagB are shared by every
 * instance and rewritten as calls run, so hashCode's result depends on calls made before it.
 * decode is the private helper that turns a packed char string back into text for toString.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.DecodeCursor;

import android.view.ViewConfiguration;

import org.jetbrains.annotations.NotNull;

public final class BooleanFlag {

    /**
     * The only per-instance state; equals reads nothing else from the instance.
     */
    private final boolean value;

    private static int cursorA;
    /**
     * cursorB is assigned only here, so inside decode it always reads as 1.
     */
    private static int cursorB = 1;

    /**
     * Counters handed between equals, hashCode and toString; hashCode branches on their parity.
     */
    private static int flagA = 1;
    private static int flagB;

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    private static char cipherKey1 = '\ud153';
    private static char cipherKey2 = '\u6f85';
    private static char cipherKey3 = '\u39a7';
    private static char cipherKey4 = '\u9876';

    // Decrypts an obfuscated constant two chars at a time; the cursor updates only obscure control flow.
    private static void decode(String s, int length, Object[] output) {
        int cursor = cursorB;
        int cursor1 = cursor + 121;
        cursorA = cursor1 % 128;
        int parity1 = cursor1 % 2;
        Object source;
        if (s != null) {
            cursor += 49;
            cursorA = cursor % 128;
            int parity2 = cursor % 2;
            source = s.toCharArray();
        } else {
            source = s;
        }
        // Each pass reads two chars and writes two back at the same position, so the buffer
        // matches the input length and length then trims it.
        char[] cs = (char[]) source;

        DecodeCursor position = new DecodeCursor();
        char[] _buffer = new char[cs.length];
        position.index = 0;
        char[] _xorA = new char[2];

        while (true) {
            int index = position.index;
            if (index >= cs.length) {
                break;
            }
            int cursor2 = cursorB + 21;
            cursorA = cursor2 % 128;
            // Because cursorB never changes, cursor2 is 1 + 21 = 22, which is even, so i is 1 and
            // the two-char branch below is the one taken.
            int i = cursor2 % 2 != 0 ? 0 : 1;
            // delta starts at 58224 and drops by 40503 after each round; each key enters as the
            // low 16 bits of its cipherKey XOR the shared 64-bit mask.
            int delta = 58224;
            int round;
            if (i != 0) {
                _xorA[0] = cs[index];
                index++;
                _xorA[1] = cs[index];
                round = 0;
            } else {
                _xorA[1] = cs[index];
                _xorA[0] = cs[index * 0];
                round = 1;
            }

            // Sixteen rounds, each first undoing the second char using the first, then the first
            // using the updated second.
            for (; (round < 16 ? 1 : 0) == 1; round++) {
                char c = _xorA[1];
                char c1 = _xorA[0];
                char c2 = (char) (c - (c1 + delta ^ (c1 << 4) + (char) (int) (cipherKey2 ^ 0xed5e2099c2cc9d88L)
                        ^ (c1 >>> 5) + (char) (int) (cipherKey3 ^ 0xed5e2099c2cc9d88L)));
                _xorA[1] = c2;
                int mixed = c2 + delta ^ (c2 << 4) + (char) (int) (cipherKey4 ^ 0xed5e2099c2cc9d88L);
                _xorA[0] = (char) (c1 - ((c2 >>> 5) + (char) (int) (cipherKey1 ^ 0xed5e2099c2cc9d88L) ^ mixed));
                delta -= 40503;
            }

            int index1 = position.index;
            _buffer[index1] = _xorA[0];
            _buffer[index1 + 1] = _xorA[1];
            // Advances by a whole pair, because the local index increment above only selects the
            // second input char.
            position.index = index1 + 2;
        }

        // length must not exceed the input length, or the String constructor throws.
        output[0] = new String(_buffer, 0, length);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            int newCursor = flagA + 53;
            flagB = newCursor % 128;
            int parity = newCursor % 2;
            return true;
        }
        // Any other type, including null, fails instanceof and yields false.
        if (other instanceof BooleanFlag) {
            BooleanFlag otherFlag = (BooleanFlag) other;
            if (this.value != otherFlag.value) {
                return false;
            }
            int newCursor1 = flagA + 57;
            flagB = newCursor1 % 128;
            int parity = newCursor1 % 2;
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for false; for true the result follows parity, e.g. flagB = 4 gives 7 (odd, else
     * branch), then 4 + 123 = 127 is odd, the ternary picks 20 and result becomes fallback 1.
     */
    @Override
    public int hashCode() {
        int currentFlag = flagB;
        int newCursor1 = currentFlag + 3;
        flagA = newCursor1 % 128;
        int cond2 = newCursor1 % 2;
        int fallback = 1;
        int result;

        if (cond2 == 0) {
            result = this.value ? 1 : 0;
            int trap = 92 / 0;
            if (result != 0) {
                currentFlag += 123;
                flagA = currentFlag % 128;
                result = (currentFlag % 2 == 0 ? 77 : 20) == 77 ? 0 : fallback;
            }
        } else {
            result = this.value ? 1 : 0;
            if (result != 0) {
                currentFlag += 123;
                flagA = currentFlag % 128;
                result = (currentFlag % 2 == 0 ? 77 : 20) == 77 ? 0 : fallback;
            }
        }

        int newCursor2 = flagA + 75;
        flagB = newCursor2 % 128;
        if (newCursor2 % 2 != 0) {
            throw null;
        }

        return result;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder bdr = new StringBuilder();
        // length sets how many decoded chars form the prefix placed before the value and ')'.
        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20;
        Object[] objArray = new Object[1];

        decode("",
                length, objArray);
        // Interning returns the canonical String, so every call shares one prefix object.
        String text = (bdr.append(((String) objArray[0]).intern())).append(this.value).append(')').toString();
        int currentFlag = flagA + 13;
        flagB = currentFlag % 128;
        if ((currentFlag % 2 != 0 ? 43 : 32) != 43) {
            return text;
        }
        int trap = 83 / 0;
        return text;
    }
}
