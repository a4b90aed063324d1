/*
 * Contract for showing a social login option and running a SocialAction from either an activity or
 * a fragment. The state is held in a SocialLoginCallback bound through bindState. DefaultArgs
 * holds static helpers that apply a bit mask to decide whether the caller-side argument is
 * replaced by null before calling performAction.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import vng.com.sdk.internal.core.data.models.Social;
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction;

public interface SocialNavigator {

    void showSocial(Social social);

    /**
     * The activity may be null when it is reached through DefaultArgs with bit 2 set in the mask.
     */
    void performAction(SocialAction preAction, FragmentActivity callingFromActivity);

    void performAction(SocialAction preAction, Fragment callingFromFragment);

    Social getSocial();

    /**
     * getSocialState returns the callback bound here; what it returns before any bind depends on
     * the implementation.
     */
    void bindState(SocialLoginCallback callback);

    SocialLoginCallback getSocialState();


    /**
     * Each helper checks superCall first and throws UnsupportedOperationException when it is
     * non-null, so only a null superCall reaches performAction.
     */
    final class DefaultArgs {
        public static void performAction(SocialNavigator socialNavigator, SocialAction preAction, FragmentActivity callingFromActivity, int
                mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: action");
            } else {
                // Only the bit with value 2 is tested. With mask 2 or 3, callingFromActivity
                // becomes null; with mask 0 or 1, the passed activity is kept. preAction is never
                // altered by any mask value.
                if ((mask & 2) != 0) {
                    callingFromActivity = null;
                }

                socialNavigator.performAction(preAction, callingFromActivity);
            }
        }

        public static void performAction(SocialNavigator socialNavigator, SocialAction preAction, Fragment callingFromFragment, int mask, Object
                superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionWithFragment");
            } else {
                // Same rule as the activity form: a mask such as 6 has bit 2 set, so the fragment
                // becomes null, while a mask of 4 leaves the passed fragment in place.
                if ((mask & 2) != 0) {
                    callingFromFragment = null;
                }

                socialNavigator.performAction(preAction, callingFromFragment);
            }
        }
    }
}
