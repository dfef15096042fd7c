package io.unico.sdk.capture;

public class CharShuffler {
    public int first;
    public int second;

    // Puts up to four chars whose mask bit equals the given bit first; the others follow from index 4.
    public static char[] shuffle(long mask, char[] chars, int bit) {
        int length = chars.length;
        char[] result = new char[length];
        int frontIndex = 0;
        int backIndex = 4;
        for (int index = 0; index < chars.length; index++) {
            // Long shifts use only the low six bits of index, so the mask repeats past 64
            // characters.
            if ((mask >>> index & 1L) == bit && frontIndex < 4) {
                result[frontIndex] = chars[index];
            } else {
                if (backIndex < length) {
                    result[backIndex] = chars[index];
                    backIndex++;
                    continue;
                }
                // When the slots from index 4 are full, leftovers take the next front slot. An
                // input shorter than five keeps its order.
                result[frontIndex] = chars[index];
            }
            frontIndex++;
        }
        return result;
    }
}
