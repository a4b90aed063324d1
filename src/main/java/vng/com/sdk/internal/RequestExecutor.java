package vng.com.sdk.internal;

public abstract class RequestExecutor {

    /**
     * Returns the data carried by a Success result.
     */
    public static Object executeRequest(Result2.Success success) {
        success.getCode();
        success.getMessage();
        return success.getData();
    }

}
