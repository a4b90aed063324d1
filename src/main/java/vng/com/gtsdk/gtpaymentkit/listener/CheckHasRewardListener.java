package vng.com.gtsdk.gtpaymentkit.listener;

/** Told whether the user has a reward waiting (the payment adapters here report nothing yet). */
public interface CheckHasRewardListener {
}
