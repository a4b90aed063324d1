package com.alnelia.nuan3.core;

import android.util.SparseArray;

/**
 * Hands data too large for an intent to another activity of the process: the sender stores it
 * and puts the returned sync code in the intent; the receiver takes it back with that code.
 */
public class ResultIPC {
    private static final ResultIPC instance = new ResultIPC();

    private final SparseArray<byte[]> largeByteArrays = new SparseArray<byte[]>();
    private int syncCode;

    public static ResultIPC get() {
        return instance;
    }

    public synchronized int setLargeByteArray(byte[] data) {
        syncCode++;
        largeByteArrays.put(syncCode, data);
        return syncCode;
    }

    /** The data stored under code, which is then released; null when none is stored. */
    public synchronized byte[] getLargeByteArray(int code) {
        byte[] data = largeByteArrays.get(code);
        largeByteArrays.remove(code);
        return data;
    }
}
