/*
 * Wraps the Facebook SDK for three social calls: a Graph request for a page of friends, a game
 * request dialog and a link share dialog. Each call turns the SDK's callback into onSuccess,
 * onFail or onCancel on the given SocialListener. Both dialogs register on one static
 * CallbackManager, so the host activity has to forward its onActivityResult to this class or the
 * dialog callbacks never fire. getFriends needs the access token an earlier Facebook login set,
 * and logout clears that session.
 */
package vng.com.gtsdk.gtfacebookkit.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;

/**
 * The Facebook kit: the friends of the signed-in user, game requests to friends and link shares,
 * through the Facebook SDK and the Facebook session the login set.
 */
public class GTFacebookSocial extends SocialModule {
    /**
     * Static so the static onActivityResult reaches the same manager the dialogs registered on;
     * shared by every dialog of every instance.
     */
    private static final CallbackManager callbackManager = CallbackManager.Factory.create();

    public GTFacebookSocial(String socialName, String socialAppID) {
        super(socialName, socialAppID);
    }

    @Override
    public void logout() {
        // Clears the current access token, so getFriends fails with "Not logged in to Facebook"
        // until the next login.
        LoginManager.getInstance().logOut();
    }

    /** Hands the result of a Facebook dialog back to its callback. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Has to be called from the activity that showed the dialog; without it the listeners
        // given to inviteFriends and shareLink are never called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** A page of the user's friends who play the game: limit friends from offset. */
    public static void getFriends(Activity activity, int offset, int limit, final SocialListener<SocialUserInfo[]> listener) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Fails at once on the caller's thread and sends no request.
        if (token == null) {
            listener.onFail("Not logged in to Facebook");
            return;
        }
        GraphRequest request = GraphRequest.newMyFriendsRequest(token, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray friends, GraphResponse response) {
                // A Graph error is reported before the friends array is read.
                if (response.getError() != null) {
                    listener.onFail(response.getError().getErrorMessage());
                    return;
                }
                // A null array counts as no friends and gives onSuccess with an empty array.
                int count = friends != null ? friends.length() : 0;
                SocialUserInfo[] users = new SocialUserInfo[count];
                for (int i = 0; i < count; i++) {
                    JSONObject friend = friends.optJSONObject(i);
                    JSONObject picture = friend.optJSONObject("picture");
                    JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
                    // A friend such as {"id":"1","name":"A","picture":{"data":{"url":"u"}}}
                    // becomes SocialUserInfo("1", "A", "u"); a missing picture gives "" as its
                    // url.
                    users[i] = new SocialUserInfo(friend.optString("id"), friend.optString("name"),
                            pictureData != null ? pictureData.optString("url") : "");
                }
                listener.onSuccess(users);
            }
        });
        Bundle parameters = new Bundle();
        // The fields ask for the picture object the loop reads; offset and limit select the page,
        // so offset 20 with limit 10 asks for the 21st to 30th friends.
        parameters.putString("fields", "id,name,picture");
        parameters.putString("offset", String.valueOf(offset));
        parameters.putString("limit", String.valueOf(limit));
        request.setParameters(parameters);
        request.executeAsync();
    }

    /** Sends a game request with message to friends of that type; the result is the recipients. */
    public static void inviteFriends(Activity activity, String message, SocialFriendType type,
                                     final SocialListener<String[]> listener) {
        // Looks the filter up by the enum constant's name, so APP_NON_USERS maps to
        // Filters.APP_NON_USERS; a SocialFriendType with no Filters constant of the same name
        // throws IllegalArgumentException.
        GameRequestContent.Filters filter = GameRequestContent.Filters.valueOf(type.name());
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage(message)
                .setFilters(filter)
                .build();
        GameRequestDialog dialog = new GameRequestDialog(activity);
        // Registered before show, so the dialog's result reaches this callback through
        // callbackManager.
        dialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                List<String> to = result.getRequestRecipients();
                // Null recipients become an empty array.
                listener.onSuccess(to != null ? to.toArray(new String[0]) : new String[0]);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFail(error.getMessage());
            }
        });
        dialog.show(content);
    }

    /** Shares the link url with its image, title and description through the share dialog. */
    public static void shareLink(Activity activity, String url, String imageUrl, String title, String description,
                                 final SocialListener<Object> listener) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setContentDescription(description);
        // The image is optional; a null or empty imageUrl leaves it unset.
        if (!TextUtils.isEmpty(imageUrl)) {
            builder.setImageUrl(Uri.parse(imageUrl));
        }
        ShareDialog dialog = new ShareDialog(activity);
        // Checked before the callback is registered, so when sharing is unavailable the listener
        // gets onFail and nothing is registered on callbackManager.
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            listener.onFail("Facebook share dialog is not available");
            return;
        }
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // The Sharer.Result is handed on as is, typed as Object.
                listener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFail(error.getMessage());
            }
        });
        // The content is built only here, after the availability check has passed.
        dialog.show(builder.build());
    }
}
