package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum representing the SDK endpoints.
 *
 * This enum is used to define the different API endpoints for the SDK, including their corresponding paths.
 */
public enum SdkEndpoint {
    /**
     * The serialized name equals the constant name, so Gson reads and writes "SDK" and not the
     * path.
     */
    @SerializedName("SDK")
    SDK("/sdk"),

    @SerializedName("SDK_GOOGLE")
    SDK_GOOGLE("/sdk-google"),

    @SerializedName("SDK_FACEBOOK")
    SDK_FACEBOOK("/sdk-facebook");

    /**
     * Built once from values(), so getEntries() returns the same list every time instead of a new
     * array.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String path;

    SdkEndpoint(String path) {
        this.path = path;
    }

    /**
     * Returns the URL path corresponding to this endpoint.
     *
     * @return the URL path as a String
     */
    public final String getPath() {
        return path;
    }

    public static EnumEntries<SdkEndpoint> getEntries() {
        return entries;
    }
}
