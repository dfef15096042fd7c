/*
 * Wraps a byte stream and decrypts it in 16-byte blocks with a table-driven round cipher: round
 * keys come from CipherTables.expandKey, and the inverted constructor table picks which state word
 * feeds each byte. Every read path calls fillBlock first, which decrypts the next block into
 * outBlock only once the previous one is used up; bytes are then handed out from
 * outBlock[outPos..outLen). After each block one byte is read ahead so the last block can be
 * recognised, and that block's final byte gives how many trailing bytes to drop. Empty input, or
 * input that is not a whole number of blocks, throws IllegalStateException.
 */
package io.unico.sdk.capture;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BioMaskSilhouette extends FilterInputStream {

    private static final byte[] SBOX_INV = CipherTables.inverseSbox;

    /**
     * Four 32-bit words of the block being decrypted, reused across blocks and rounds.
     */
    private final int[] state = new int[4];

    private final byte[] block = new byte[16];
    private final byte[] outBlock = new byte[16];
    private final int rounds;
    private final int[] roundKeys;
    private final byte[][] keyBytes;
    /**
     * Look-ahead byte from the source: MAX_VALUE means nothing has been read yet, and a negative
     * value means the source ended after the current block.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * Starting at 16 makes the first fillBlock call decrypt a block; outPos is the next unread
     * index in outBlock and outLen is its end.
     */
    private int outPos = 16;
    private int outLen = 16;

    private static final int[] T0 = CipherTables.table0;
    private static final int[] T1 = CipherTables.table1;
    private static final int[] T2 = CipherTables.table2;
    private static final int[] T3 = CipherTables.table3;


    public BioMaskSilhouette(InputStream inputStream, int rounds, byte[] bas, byte[][] table) {
        super(new BufferedInputStream(inputStream, 4096));
        this.rounds = rounds;
        this.roundKeys = CipherTables.expandKey(bas, rounds);
        // Only columns 0 to 3 of the inverted rows are used, and their values index the four state
        // words, so those values must be 0 to 3.
        this.keyBytes = invertTable(table);
    }

    /**
     * Decrypts a new block only when outPos has reached 16. After a final short block, outPos
     * stops below 16, so no further block is read and callers see end of stream once outPos equals
     * outLen.
     */
    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        if (outPos == 16) {
            block[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int count = 1;
            // A single read may return fewer bytes than asked, so reading continues until the
            // block is full or the source ends.
            do {
                int read = in.read(block, count, 16 - count);
                if (read <= 0) {
                    break;
                }
                count += read;
            } while (count < 16);
            if (count < 16) {
                throw new IllegalStateException("unexpected block size");
            }

            decryptBlock(block, 0, outBlock, 0);
            // Reads one byte past the block; end of stream here marks this block as the last.
            nextByte = in.read();
            outPos = 0;
            // On the last block the final decrypted byte is the count to drop, so a value of 4
            // leaves 12 readable bytes.
            outLen = nextByte < 0
                ? 16 - (outBlock[16-1] & 0xff)
                : 16;
        }
        return outLen;
    }
    /**
     * Runs rounds - 1 table rounds and then a final inverse S-box round, using 4 * (rounds + 1)
     * key words; with rounds = 10 that is keys 0-3 first, 4-39 in the loop and 40-43 at the end.
     */
    private void decryptBlock(byte[] block, int offset, byte[] out, int outPos) {
        int pos = offset;

        // Read the four 32-bit words of the block and apply the first round key.
        state[0] = (block[pos++] << 24) | ((block[pos++] & 0xff) << 16) | ((block[pos++] & 0xff) << 8) | (block[pos++] & 0xff);
        state[0] ^= roundKeys[0];
        // Words are packed big-endian; the first byte needs no mask because << 24 pushes its
        // sign-extension bits out of the int.
        state[1] = (block[pos++] << 24) | ((block[pos++] & 0xff) << 16) | ((block[pos++] & 0xff) << 8) | (block[pos++] & 0xff);
        state[1] ^= roundKeys[1];
        state[2] = (block[pos++] << 24) | ((block[pos++] & 0xff) << 16) | ((block[pos++] & 0xff) << 8) | (block[pos++] & 0xff);
        state[2] ^= roundKeys[2];
        state[3] = (block[pos++] << 24) | ((block[pos++] & 0xff) << 16) | ((block[pos++] & 0xff) << 8) | (block[pos++] & 0xff);
        state[3] ^= roundKeys[3];
        int kOff = 4;

        // T-table rounds over rolling state.
        int s0, s1, s2, s3;
        int[] s = state;
        for (int i = 1; i < rounds; i++) {
            // Byte j of new word c comes from state word keyBytes[j][c]. Results go to locals
            // because each new word reads all four old words.
            s0 = T0[s[keyBytes[0][0] & 0xff] >>> 24];
            s0 ^= T1[s[keyBytes[1][0] & 0xff] >>> 16 & 0xff];
            s0 ^= T2[s[keyBytes[2][0] & 0xff] >>> 8 & 0xff];
            s0 ^= T3[s[keyBytes[3][0] & 0xff] & 0xff];
            s0 ^= roundKeys[kOff];

            s1 = T0[s[keyBytes[0][1] & 0xff] >>> 24];
            s1 ^= T1[s[keyBytes[1][1] & 0xff] >>> 16 & 0xff];
            s1 ^= T2[s[keyBytes[2][1] & 0xff] >>> 8 & 0xff];
            s1 ^= T3[s[keyBytes[3][1] & 0xff] & 0xff];
            s1 ^= roundKeys[kOff + 1];

            s2 = T0[s[keyBytes[0][2] & 0xff] >>> 24];
            s2 ^= T1[s[keyBytes[1][2] & 0xff] >>> 16 & 0xff];
            s2 ^= T2[s[keyBytes[2][2] & 0xff] >>> 8 & 0xff];
            s2 ^= T3[s[keyBytes[3][2] & 0xff] & 0xff];
            s2 ^= roundKeys[kOff + 2];

            s3 = T0[s[keyBytes[0][3] & 0xff] >>> 24];
            s3 ^= T1[s[keyBytes[1][3] & 0xff] >>> 16 & 0xff];
            s3 ^= T2[s[keyBytes[2][3] & 0xff] >>> 8 & 0xff];
            s3 ^= T3[s[keyBytes[3][3] & 0xff] & 0xff];
            s3 ^= roundKeys[kOff + 3];

            // The state is overwritten only after all four new words exist.
            s[0] = s0;
            s[1] = s1;
            s[2] = s2;
            s[3] = s3;

            // Advance to the next set of round keys.
            kOff += 4;
        }

        // Final round and write result.
        int key0 = roundKeys[kOff];
        // The last round skips the T tables. The byte cast discards the unmasked high bits of key0
        // >>> 16 and key0 >>> 8.
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[0][0] & 0xff] >>> 24] ^ (key0 >>> 24));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[1][0] & 0xff] >>> 16 & 0xff] ^ (key0 >>> 16));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[2][0] & 0xff] >>> 8 & 0xff] ^ (key0 >>> 8));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[3][0] & 0xff] & 0xff] ^ key0);

        int key1 = roundKeys[kOff + 1];
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[0][1] & 0xff] >>> 24] ^ (key1 >>> 24));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[1][1] & 0xff] >>> 16 & 0xff] ^ (key1 >>> 16));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[2][1] & 0xff] >>> 8 & 0xff] ^ (key1 >>> 8));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[3][1] & 0xff] & 0xff] ^ key1);

        int key2 = roundKeys[kOff + 2];
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[0][2] & 0xff] >>> 24] ^ (key2 >>> 24));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[1][2] & 0xff] >>> 16 & 0xff] ^ (key2 >>> 16));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[2][2] & 0xff] >>> 8 & 0xff] ^ (key2 >>> 8));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[3][2] & 0xff] & 0xff] ^ key2);

        int key3 = roundKeys[kOff + 3];
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[0][3] & 0xff] >>> 24] ^ (key3 >>> 24));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[1][3] & 0xff] >>> 16 & 0xff] ^ (key3 >>> 16));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[2][3] & 0xff] >>> 8 & 0xff] ^ (key3 >>> 8));
        out[outPos++] = (byte) (SBOX_INV[s[keyBytes[3][3] & 0xff] & 0xff] ^ key3);
    }
    /**
     * Inverts each row as a permutation, ret[t][table[t][i]] = i, so {2,0,3,1} becomes {1,3,0,2};
     * a value outside 0..length-1 throws ArrayIndexOutOfBoundsException, and a duplicate leaves
     * one slot at 0.
     */
    private static byte[][] invertTable(byte[][] table) {
        byte[][] ret = new byte[table.length][];
        for (int t = 0; t < table.length; t++) {
            ret[t] = new byte[table[t].length];
            for (int i = 0; i < table[t].length; i++) {
                ret[t][table[t][i]] = (byte) i;
            }
        }
        return ret;
    }

    @Override
    public int available() throws IOException {
        // May block while reading and decrypting a block; counts only bytes already decrypted, not
        // what remains in the source.
        fillBlock();
        return outLen - outPos;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    /**
     * Marking is not supported, so mark and reset do nothing.
     */
    @Override
    public synchronized void mark(int readLimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        // Masks to 0..255, keeping -1 free for end of stream.
        return outPos < outLen
            ? outBlock[outPos++] & 0xff
            : -1;
    }

    @Override
    public synchronized void reset() throws IOException {
    }

    @Override
    public long skip(long n) throws IOException {
        long read;
        // Skips one byte at a time through read, decrypting everything it passes, and returns less
        // than n at end of stream.
        for (read = 0; read < n && read() != -1; read++) {
        }
        return read;
    }

    @Override
    public int read(byte[] src) throws IOException {
        return read(src, 0, src.length);
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        int got = 0;
        // Copies byte by byte, refilling blocks as needed; a length of 0 returns 0 without
        // touching the source.
        for (int i = offset; i < offset + length; i++, got++) {
            fillBlock();
            if (outPos < outLen) {
                b[i] = outBlock[outPos++];
            } else {
                // Returns -1 only when nothing was copied, otherwise the partial count.
                return got == 0 ? -1 : got;
            }
        }
        return length;
    }

}
