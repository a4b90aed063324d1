/*
 * Lists 31 fixed stage labels, from INIT_SDK at ordinal 0 to APOLLO_DISCOVERY_NOT_LOGIN at ordinal
 * 30, and exposes them as a Kotlin EnumEntries list. Declaration order sets the ordinals, so
 * inserting a constant shifts every later ordinal.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InitStage {

    INIT_SDK,
    INIT_ONE_TIME,
    INIT_GAME_INFO,
    GSON_PARSE,
    CREATE_VIEW_MODEL,
    READ_ASSET_FILE,
    FILE_NOT_FOUND,
    INTERNAL_CREATE_SOCIAL_FRIEND_TYPE,
    INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE,
    INTERNAL_CREATE_ENUM,
    INIT_VOICE,
    TOKEN_CLIENT_EMPTY,
    CREATE_WEB_SOCKET,
    CREATE_LOGIN_TYPE,
    CREATE_SECURE_ACCOUNT_TYPE,
    GET_RES_STRING,
    CREATE_FRAGMENT,
    LOGOUT_SOCIAL,
    LOGIN_SOCIAL_GOOGLE_CLIENT_ID,
    LOGIN_SOCIAL,
    VALID_SOCIAL_FAILED,
    NOT_ALLOW_PARSE,
    REQUEST_KEY,
    CREATE_USER_LOGIN_TYPE,
    CREATE_SOCIAL,
    GOOGLE_SERVICE_NOT_IMPLEMENT,
    LIFECYCLE_NOT_NULL,
    REWARD_PLACEMENT_NAME,
    LOGIN_VNGGAMESID,
    SHARE_FB_BITMAP_NULL,
    APOLLO_DISCOVERY_NOT_LOGIN

    ;

    /**
     * Built once at class load from values(). getEntries() returns this same list on every call,
     * whereas each values() call makes a new array.
     */
    private static final EnumEntries<InitStage> ENTRIES = EnumEntriesKt.enumEntries(InitStage.values());

    public static EnumEntries<InitStage> getEntries() {
        return ENTRIES;
    }
}
