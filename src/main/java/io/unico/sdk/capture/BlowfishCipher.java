package io.unico.sdk.capture;

public class BlowfishCipher {

    /**
     * Reverse an array
     *
     * @param array
     */
    private static void reverse(int[] array) {
        for (int i = 0; i < (array.length / 2); i++) {
            int tmp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = tmp;
        }
    }

    /**
     * Encrypt/Decrypt one block of data using the Blowfish round structure.
     * <p/>
     * Decryption runs the same rounds with the P array in reverse order.
     */
    public static void process(int xl, int xr, boolean encrypt, int N, int[] P, int[][] S,
                            int[] data_io) {
        if (!encrypt)
            reverse(P);

        for (int i = 0; i < N; i++) {
            xl ^= P[i];
            xr ^= round(xl, S);
            int tmp = xl;
            xl = xr;
            xr = tmp;
        }

        int xb = xl ^ P[P.length - 2];
        xl = xr ^ P[P.length - 1];
        xr = xb;

        if (!encrypt)
            reverse(P);

        data_io[0] = xl;
        data_io[1] = xr;
    }

    private static int round(int value, int[][] S) {
        int result = S[0][value >>> 24 & 0xff];
        result += S[1][value >>> 16 & 0xff];
        result ^= S[2][value >>> 8 & 0xff];
        result += S[3][value & 0xff];
        return result;
    }
}
