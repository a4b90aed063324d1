package vng.com.gtsdk.gtpaymentkit.listener;

/** Told the outcome of verifying a reward (the payment adapters here report nothing yet). */
public interface VerifyRewardListener {
}
