package vng.com.gtsdk;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.BootInfo;
import vng.com.gtsdk.core.model.GameInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.PASS;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.internal.core.data.models.GameInfoInitializer;

/**
 * The GT SDK: INIT reads the game's settings (the asset GTSDK.json, else the built-in game info),
 * sets up the social modules, reads the advertising id and starts the PASS SDK beneath, whose init
 * result the listener hears; shared presents the SDK's screens in its MainActivity.
 */
public class GTSDK {
    private static final String GAME_INFO_ASSET = "GTSDK.json";

    public static GTSDK shared = new GTSDK();

    public GameInfo gameInfo;

    public interface GTSDKListener extends InitListener {
        void onComplete();

        void onFail(int code, String message);
    }

    /**
     * Sets the SDK up for the game's activity. modules names the extra kits the game packs;
     * the kits are found by class name when used, so the list is not read here.
     */
    public static void INIT(final Activity activity, List<String> modules, GTSDKListener listener) {
        Utils.setActivity(activity);
        try {
            shared.gameInfo = new GameInfo(new JSONObject(readGameInfo(activity)));
        } catch (Exception e) {
            listener.onFail(-1, "Invalid " + GAME_INFO_ASSET + ": " + e.getMessage());
            return;
        }
        BootInfo.shared.protectAccountCounter = shared.gameInfo.protectAccountCounter;
        GTSocialManager.shared.init(shared.gameInfo.social);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Utils.setAdID(AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId());
                } catch (Exception e) {
                    Utils.printLog("Advertising id: " + e.getMessage());
                }
            }
        }).start();
        PASS.init(activity, listener);
    }

    private static String readGameInfo(Activity activity) {
        try (InputStream in = activity.getAssets().open(GAME_INFO_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return GameInfoInitializer.getGameInfoString();
        }
    }

    /** The user of the last login, or null. */
    public static UserInfo currentUserInfo() {
        return UserInfo.currentUser();
    }

    public void presentController(BaseViewController viewController) {
        MainActivity.currentActivity.present(viewController, false);
    }

    public void presentControllerFullUI(BaseViewController viewController) {
        MainActivity.currentActivity.present(viewController, true);
    }

    public void showHub() {
        if (MainActivity.currentActivity != null) {
            MainActivity.currentActivity.showHub();
        }
    }

    public void hideHud() {
        if (MainActivity.currentActivity != null) {
            MainActivity.currentActivity.hideHud();
        }
    }

    /** Closes the SDK's screen and returns to the game. */
    public void close() {
        if (MainActivity.currentActivity != null) {
            MainActivity.currentActivity.finish();
        }
    }
}
