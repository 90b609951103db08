/*
 * Collects written bytes in a buffer borrowed from a shared ByteArrayPool. When a write would
 * overflow, it swaps that buffer for a larger pooled one, and it gives the buffer back on close
 * or, if close never ran, in finalize. After close the buffer is gone, so bytes must be read
 * before closing.
 */
package com.brinotor.http.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A ByteArrayOutputStream whose buffers come from, and go back to, a ByteArrayPool. The size is
 * a hint; an unknown size (-1) starts at 256 bytes.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {

    private static final int DEFAULT_SIZE = 256;

    private final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Sizes below 256, including the unknown -1, start at 256. The pool may hand back a larger
        // buffer than asked.
        buf = this.pool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // Clearing buf lets finalize skip a buffer that close already returned, so it is not
        // pooled twice.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        if (buf != null) {
            pool.returnBuf(buf);
        }
    }

    private void expand(int i) {
        if (count + i <= buf.length) {
            return;
        }
        // Asks for twice the needed length to leave room for later writes. For example, with count
        // 250 and a 10-byte write into a 256-byte buffer, it requests 520. The old bytes are
        // copied before the old buffer goes back to the pool.
        byte[] newbuf = pool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
