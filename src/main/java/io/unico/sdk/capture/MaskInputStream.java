package io.unico.sdk.capture;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unmasks a stream that is read in fixed-size blocks.
 */
public class MaskInputStream extends FilterInputStream {
    private final int blockSize;
    private int pending = Integer.MAX_VALUE;
    private byte[] block;
    private int pos;
    private int limit;
    private long[] keysA;
    private long[] keysB;
    private short step;

    /**
     * Constructor.
     *
     * @param in     input stream
     * @param v      key material for the first key set.
     * @param keyXor key material for the second key set.
     * @param bs     block size, clamped to 4..8.
     * @param keyYor key material for the second key set.
     * @param vXor   value xored into all key material.
     */
    public MaskInputStream(final InputStream in, int v,
                           final int keyXor, short bs,
                           final int keyYor, int vXor) throws IOException {
        super(new BufferedInputStream(in, 4 * 1024));
        blockSize = Math.min(Math.max(bs, 4), 8);
        block = new byte[blockSize];
        keysA = new long[4];
        keysB = new long[4];
        pos = blockSize;
        limit = blockSize;
        keysA = KeySchedule.createKeys(v ^ vXor, blockSize ^ vXor);
        keysB = KeySchedule.createKeys(keyXor ^ vXor, keyYor ^ vXor);
    }

    @Override
    public int available() throws IOException {
        fill();
        return limit - pos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fill();
        if (pos >= limit) {
            return -1;
        }
        return block[pos++] & 0xff;
    }

    @Override
    public long skip(long n) throws IOException {
        long r = 0L;
        while (r < n && read() != -1) {
            r++;
        }
        return r;
    }

    @Override
    public int read(byte[] b, int o, int len) throws IOException {
        for (int i = o, j = o + len; i < j; i++) {
            fill();
            if (pos >= limit) {
                return i == o ? -1 : len - (j - i);
            }
            b[i] = block[pos++];
        }
        return len;
    }

    /**
     * Reads and unmasks the next block once the current one is used up.
     * The last block's final byte holds the number of padding bytes.
     */
    private int fill() throws IOException {
        if (pending == Integer.MAX_VALUE) {
            pending = in.read();
        }
        if (pos == blockSize) {
            block[0] = (byte) pending;
            if (pending < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int p = 1;
            for (int n; (n = in.read(block, p, blockSize - p)) > 0; ) {
                p += n;
                if (p >= blockSize) {
                    break;
                }
            }
            if (p < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            decodeBlock();
            pending = in.read();
            pos = 0;
            limit = pending < 0 ? blockSize - (block[blockSize - 1] & 0xff) : blockSize;
        }
        return limit;
    }

    private void decodeBlock() {
        KeySchedule.mix(keysA, keysB, step);
        for (int j = 0; j < blockSize; j++) {
            block[j] ^= (byte) (keysA[step] >> j * 8 & 0xffL);
        }
        step = (short) ((step + 1) % 4);
    }
}
