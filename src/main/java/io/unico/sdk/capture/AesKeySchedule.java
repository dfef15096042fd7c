package io.unico.sdk.capture;

/**
 * AES-128 key schedule; SBOX, INV_SBOX, T0..T3 and RCON are filled once in the static initializer
 * before any method runs.
 */
public class AesKeySchedule {

  private static byte[] SBOX = new byte[256];
  final static byte[] INV_SBOX = new byte[256];
  final static int[] T0 = new int[256];
  final static int[] T1 = new int[256];
  final static int[] T2 = new int[256];
  final static int[] T3 = new int[256];
  private static int[] RCON = new int[10];

  static {
    initSbox();
    for (int i = 0; i < 256; i++) {
      // INV_SBOX is the inverse permutation of SBOX.
      int s1 = SBOX[i] & 0xFF;
      INV_SBOX[s1] = (byte) i;

      // x2, x4 and x8 are i times 2, 4 and 8 in GF(2^8); for example i=0x80 gives x2=0x1b.
      int x2 = i << 1;
      if (x2 >= 256) {
        // In Galois-Field GF(2^8), the eight degree irreducible f(x) = x^8 + x^4 + x^3 + x + 1
        // is represented as 0x11b
        x2 ^= 0x11b;
      }
      int x4 = x2 << 1;
      if (x4 >= 256) {
        x4 ^= 0x11b;
      }
      int x8 = x4 << 1;
      if (x8 >= 256) {
        x8 ^= 0x11b;
      }
      // InvMixColumns coefficients 0e, 09, 0d and 0b applied to 'i', stored under SBOX[i]
      // so that a lookup through SBOX yields the column of the original byte.
      int m = (x2 ^ x4 ^ x8) << 24
          | (x8 ^ i) << 16
          | (x8 ^ i ^ x4) << 8
          | (x8 ^ i ^ x2);
      T0[s1] = m;
      // T1, T2 and T3 are T0 rotated right by 8, 16 and 24 bits.
      T1[s1] = m >>> 8 | m << 24;
      T2[s1] = m >>> 16 | m << 16;
      T3[s1] = m << 8 | m >>> 24;
    }
    initRcon(0x11b);
  }

  /**
   * Four words per round key, so nr=10 gives 44 words. Each group of four words uses one RCON
   * entry, and RCON holds 10, so nr above 10 overruns it.
   */
  private static int[] expandKey(byte[] kBytes, int nr) throws IllegalArgumentException {
    if (kBytes.length != 16) {
      // Support only 16-bytes key (AES128)
      throw new IllegalArgumentException();
    }
    int k = 0;

    int[] w = new int[(nr + 1) << 2];

    // Endianness: the first byte of each word is the most significant.
    for (int i = 0; i < 16; i += 4) {
      // The first byte needs no mask because its sign-extension bits shift out past bit 31.
      w[k++] = kBytes[i] << 24 | (kBytes[i + 1] & 0xFF) << 16 | (kBytes[i + 2] & 0xFF) << 8
          | (kBytes[i + 3] & 0xFF);
    }

    for (int i = 4, rCon_i = 0, rCon_n = 0; i < w.length; i++) {
      int temp = w[i - 1];
      // Counts down from 4, so the transform hits every word whose index is a multiple of 4.
      if (rCon_n == 0) {
        // Rotate left 8 bits.
        // Apply SBOX
        // XOR with the next round constant (RCON)
        temp = ((SBOX[temp >>> 16 & 0xFF] << 24)
            | ((SBOX[temp >>> 8 & 0xFF] & 0xFF) << 16)
            | ((SBOX[temp & 0xFF] & 0xFF) << 8)
            | (SBOX[temp >>> 24] & 0xFF)) ^ RCON[rCon_i++];
        rCon_n = 4;
      }
      w[i] = temp ^ w[i - 4];
      rCon_n -= 1;
    }
    return w;
  }

  private static void initSbox() {
    // x visits all 255 nonzero field elements by repeated multiplication by 3, and y is divided by
    // 3 each step, so y stays the inverse of x.
    byte x = 1;
    byte y = 1;
    do {
      x = (byte) ((x << 1) ^ x ^ ((x & 0x80) == 0x80 ? 0x1b : 0));
      y ^= y << 1;
      y ^= y << 2;
      y ^= y << 4;
      y ^= (y & 0x80) == 0x80 ? 0x09 : 0;
      // 0x63 is the constant of the affine transformation
      SBOX[x & 0xFF] = (byte) (y ^ 0x63 ^ rotl8(y, 1) ^ rotl8(y, 2) ^ rotl8(y, 3)
          ^ rotl8(y, 4));
    } while (x != 1);
    // Zero has no inverse and never occurs in the cycle, so it maps to the affine constant alone.
    SBOX[0] = 0x63;
  }

  /**
   * Bits above bit 7 are kept; the caller's byte cast drops them.
   */
  private static int rotl8(byte b, int n) {
    int u8 = b & 0xFF;
    return (u8 >> (8 - n)) | (u8 << n);
  }

  /**
   * Expands a 16-byte key and turns it into the key schedule of the equivalent inverse cipher.
   */
  public static int[] createDecryptionKey(byte[] encKey, int nr) throws IllegalArgumentException {
    // Needs a 16-byte key and nr from 1 to 10. Returns nr+1 round keys of four words each.
    return invertKey(encKey, expandKey(encKey, nr), nr);
  }

  /**
   * RCON[j] holds x^j in the top byte: 0x01, 0x02, ... 0x80, 0x1b, 0x36.
   */
  private static void initRcon(int irreducible) {
    int i = 1;
    RCON[0] = 1 << 24;
    for (int j = 1; j < 10; j++) {
      i <<= 1;
      i = i >= 0x100 ? i ^ irreducible : i;
      RCON[j] = i << 24;
    }
  }

  /**
   * Each byte of w, lowest first, becomes a row of its four 2-bit fields, lowest first; w=0xE4
   * gives row 0 {0,1,2,3} and three zero rows.
   */
  public static byte[][] toByteRows(int w) {
    byte[][] b = new byte[4][];
    for (int i = 0; i < 4; i++) {
      int s = w >>> i * 8;
      b[i] = new byte[]{
          (byte) (s & 3), (byte) ((s >> 2) & 3), (byte) ((s >> 4) & 3), (byte) ((s >> 6) & 3)
      };
    }
    return b;
  }

  private static int[] invertKey(byte[] kBytes, int[] w, int nr) throws IllegalArgumentException {
    if (kBytes.length != 16) {
      // Support only 16-bytes key (AES128)
      throw new IllegalArgumentException();
    }
    int di = 4;

    int[] dw = new int[(nr + 1) << 2];

    // The last round key of the encryption schedule becomes the first one.
    int ei = nr * 4;
    dw[0] = w[ei];
    dw[1] = w[ei + 1];
    dw[2] = w[ei + 2];
    dw[3] = w[ei + 3];
    ei -= 4;
    for (int i = 1; i < nr; i++) {
      // The middle round keys are taken in reverse order and run through InvMixColumns.
      int temp = w[ei];
      // Going through SBOX cancels the SBOX-keyed table fill, so each byte gets InvMixColumns
      // without substitution.
      dw[di] = T0[SBOX[temp >>> 24 & 0xFF] & 0xFF]
          ^ T1[SBOX[temp >>> 16 & 0xFF] & 0xFF]
          ^ T2[SBOX[temp >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[temp & 0xFF] & 0xFF];

      temp = w[ei + 1];
      dw[di + 1] = T0[SBOX[temp >>> 24 & 0xFF] & 0xFF]
          ^ T1[SBOX[temp >>> 16 & 0xFF] & 0xFF]
          ^ T2[SBOX[temp >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[temp & 0xFF] & 0xFF];

      temp = w[ei + 2];
      dw[di + 2] = T0[SBOX[temp >>> 24 & 0xFF] & 0xFF]
          ^ T1[SBOX[temp >>> 16 & 0xFF] & 0xFF]
          ^ T2[SBOX[temp >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[temp & 0xFF] & 0xFF];

      temp = w[ei + 3];
      dw[di + 3] = T0[SBOX[temp >>> 24 & 0xFF] & 0xFF]
          ^ T1[SBOX[temp >>> 16 & 0xFF] & 0xFF]
          ^ T2[SBOX[temp >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[temp & 0xFF] & 0xFF];

      ei -= 4;
      di += 4;
    }

    // The first round key of the encryption schedule becomes the last one.
    dw[di] = w[ei];
    dw[di + 1] = w[ei + 1];
    dw[di + 2] = w[ei + 2];
    dw[di + 3] = w[ei + 3];
    return dw;
  }
}
