package vn.zg.py.zmpsdk.listener;

/** The outcome of one retry of a stored receipt's verification. */
public interface ZPGoogleIABRetryVerifyReceiptListener {
    void retryVerifyReceiptSuccess();

    void retryVerifyReceiptFail();
}
