package vng.com.sdk.core.interfaces;

/**
 * Told whether the user has a reward to claim, or the error of the check.
 */
public interface CheckHasRewardListener {
    void onSuccess(boolean hasReward);
    void onError(String message);
}
