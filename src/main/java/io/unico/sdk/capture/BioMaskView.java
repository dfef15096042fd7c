/*
 * Three public int fields plus two static helpers: in-place array reversal and a four-table word
 * mixer.
 */
package io.unico.sdk.capture;

public class BioMaskView {
    public int alpha;
    public int beta;
    public int gamma;

    public static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }
    }

    public static int transform(int val) {
        int[][] transform = CipherState.current.sboxes;
        // Splits val into four bytes, top first, and computes ((S0 + S1) ^ S2) + S3 with wrapping
        // int addition.
        return ((transform[0][val >>> 24 & 0xff] + transform[1][val >>> 16 & 0xff]) ^ transform[2][val >>> 8 & 0xff]) + transform[3][val & 0xFF];
    }
}
