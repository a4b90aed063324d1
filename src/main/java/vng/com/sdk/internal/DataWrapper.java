/*
 * Immutable holder for one value of any type, set once in the constructor. Null is accepted and
 * returned unchanged.
 */
package vng.com.sdk.internal;

public class DataWrapper<T> {

    private final T data;

    public DataWrapper(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }
}
