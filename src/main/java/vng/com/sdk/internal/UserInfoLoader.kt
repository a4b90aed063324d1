/*
 * Migrates stored user records from older preference storage into saved UserInfo objects. For each
 * key from getSupportedVersions, applyVersions parses a JSON record from fallbackPrefs, fills in
 * map and userId from other fallback entries, and saves it. When no usable fallback record exists,
 * it tries securePrefs under the same key. The key's position in the array doubles as its AuthMode
 * value.
 */
package vng.com.sdk.internal

import android.content.Context
import javax.inject.Inject
import org.json.JSONObject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.helper.PrefStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils

class UserInfoLoader @Inject constructor(
    pref: PrefStore,
    @ApplicationContextQualifier context: Context,
    @SdkFlagQualifier encryptedPref: Boolean
) : DataStoreMigrator(pref, context, encryptedPref) {

    /**
     * loginType starts from the index but is replaced when the JSON has a "channel" field. For
     * example, "GG" maps to 3, and an unlisted channel passes null to fromValue.
     */
    override fun loadUserInfo(data: String, index: Int): UserInfo? {
        return GsonUtils.fromJson(data, UserInfo::class.java)?.apply {
            loginType = AuthMode.fromValue(index)
            JSONObject(data).also { json ->
                if (json.has("channel")) {
                    loginType = AuthMode.fromValue(
                        mapOf(
                            "Unknown" to 0,
                            "FB" to 1,
                            "ZL" to 2,
                            "GG" to 3,
                            "ZM" to 4,
                            "GU_ZL" to 5
                        )[json.getString("channel")]
                    )
                }
            }
        }
    }

    override fun getSupportedVersions(): Array<String> {
        // The order matters: each key's index becomes its AuthMode value, so "GG_VN" loads as 3.
        return arrayOf("Unknown", "FB_VN", "ZL_VN", "GG_VN", "ZM_VN", "GU_VN")
    }

    override fun applyVersions(listType: Array<String>) {
        // A stored value of "1", or a record that fails to parse, counts as absent, and the key
        // then falls through to securePrefs.
        listType.forEachIndexed { index, listValue ->
            fallbackPrefs.getString(
                listValue,
                null
            )?.let { value ->
                if (value != "1") value else null
            }?.let { userInfo ->
                loadUserInfo(userInfo, index)
            }?.also {

                it.map =
                    StringUtils.toMap(fallbackPrefs.getString(".IS_PROTECTED", ""))

                // The stored user id has every char shifted up by 100
                fallbackPrefs.getString(appKey, "")?.takeIf {
                    // A blank entry for appKey leaves userId as it was parsed.
                    it.trim().isNotEmpty()
                }?.map {
                    // For example, a stored char with code 149 becomes code 49.
                    it.minus(100)
                }
                    ?.joinToString("")
                    ?.split("-")?.toTypedArray()?.run {
                        // Only the first two dash-separated parts are kept, so "a-b-c" becomes
                        // "a-b".
                        it.userId = "${this[0]}-${this[1]}"
                    }
                it.save()
            }
                ?: securePrefs.getString(
                    listValue,
                    null
                )?.also { userInfo ->
                    loadUserInfo(userInfo, index)?.save()
                }
        }
    }
}
