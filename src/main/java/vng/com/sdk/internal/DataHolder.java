/*
 * Holds one value of type T, set once in the constructor and never reassigned.
 */
package vng.com.sdk.internal;

public class DataHolder<T> {
    private final T data;

    public DataHolder(T t) {
        this.data = t;
    }

    public final T getData() {
        return this.data;
    }
}
