package vng.com.gtsdk.core.model;

/** A reward to verify (GTPaymentManager.verifyRewared); the adapters here read none of it yet. */
public class RewardInfo {
}
