/*
 * Returns the data carried by a Result2.Success.
 */
package vng.com.sdk.internal;

public abstract class RequestExecutor {

    public static <T> T executeRequest(Result2.Success<T> success) {
        success.getCode();
        success.getMessage();
        return success.getData();
    }

}
