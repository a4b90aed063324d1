/*
 * Callback interface reporting a wallet operation as processing, succeeded, failed or cancelled.
 */
package vn.com.quadeno.so6wallet;

public interface SO6WalletListener {
    void onWalletProcessing();
    void onWalletSuccess();
    void onWalletFailure();
    void onWalletCancelled();
}
