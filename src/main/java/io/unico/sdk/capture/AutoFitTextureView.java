package io.unico.sdk.capture;

public class AutoFitTextureView {

    // XORs each byte whose index bit is set in positionMask.
    public static void xorMasked(byte[] raw, byte mask, long positionMask) {
        for (int i = 0; i < raw.length; i++) {
            if (((positionMask >> i) & 1) != 0) {
                raw[i] ^= mask;
            }
        }
    }
}
