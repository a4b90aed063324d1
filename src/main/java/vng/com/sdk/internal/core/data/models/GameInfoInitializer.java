/*
 * Supplies the default game configuration as one hard-coded JSON string, returning the same
 * literal on every call with no parsing or checks here.
 */
package vng.com.sdk.internal.core.data.models;

/**
 * The type Game info initializer.
 */
public class GameInfoInitializer {

    /**
     * Gets game info string.
     *
     * @return the game info string
     */
    public static String getGameInfoString() {
        // The object has a top-level developer key, game ID and version 1.0.0, a modules object
        // nesting settings for payment, social login, socket clients and two further services, and
        // protectAccountCounter of 3, its only numeric value.
        return "{\"appsFlyerDevKey\":\"YOUR_APPSFLYER_DEV_KEY\",\"gameID\":\"YOUR_GAME_ID\",\"gameVersion\":\"1.0.0\",\"modules\":{\"aiHelp\":{\"appId\":\"YOUR_AIHELP_APP_ID\",\"appKey\":\"YOUR_AIHELP_APP_KEY\",\"domain\":\"YOUR_GAME.aihelp.net\"},\"ironSource\":{\"appKey\":\"YOUR_IRONSOURCE_APP_KEY\"},\"payment\":{\"clientKey\":\"YOUR_PAYMENT_CLIENT_KEY\",\"paymentAppID\":\"0\",\"paymentPrivateKey\":\"YOUR_PAYMENT_PRIVATE_KEY\",\"rewardSecretKey\":\"\",\"secretKey\":\"YOUR_PAYMENT_SECRET_KEY\",\"shopFrontID\":\"\"},\"social\":{\"GOOGLE\":{\"clientId\":\"YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com\",\"name\":\"Google\",\"adMobId\":\"\"},\"FACEBOOK\":{\"appID\":\"YOUR_FACEBOOK_APP_ID\",\"name\":\"Facebook\",\"facebookClientToken\":\"YOUR_FACEBOOK_CLIENT_TOKEN\"}},\"socket\":{\"SDK_GOOGLE\":{\"clientToken\":\"YOUR_SDK_GOOGLE_CLIENT_TOKEN\",\"name\":\"Google\"},\"SDK\":{\"clientToken\":\"YOUR_SDK_CLIENT_TOKEN\",\"name\":\"SDK\"},\"SDK_FACEBOOK\":{\"clientToken\":\"YOUR_SDK_FACEBOOK_CLIENT_TOKEN\",\"name\":\"Facebook\"}}},\"protectAccountCounter\":3}";
    }

}
