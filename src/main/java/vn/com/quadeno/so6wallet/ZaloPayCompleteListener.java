package vn.com.quadeno.so6wallet;

/**
 * Handle completion actions when on pay ZaloPay
 */
public interface ZaloPayCompleteListener {
    /**
     * No payment detail or error reason is passed to either callback.
     */
    void onComplete();
    void onFailed();
}
