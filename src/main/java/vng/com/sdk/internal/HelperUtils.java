/*
 * Builds a log category by combining the given category with a new one created from name.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.helper.SdkLogger;

public abstract class HelperUtils {

    public static SdkLogger.LogCategory withName(String name, SdkLogger.LogCategory category) {
        return category.combineWith(new SdkLogger.LogCategory(name));
    }

}
