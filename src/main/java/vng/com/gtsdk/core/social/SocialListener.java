package vng.com.gtsdk.core.social;

/** The result of a social call: its data, a failure message, or a cancel. */
public interface SocialListener<T> {
    void onSuccess(T data);

    void onFail(String error);

    void onCancel();
}
