/*
 * Creates a new ActivityManager.MemoryInfo and lets the given ActivityManager fill it, returning a
 * snapshot taken at call time.
 */
package vng.com.sdk.internal;

import android.app.ActivityManager;

public abstract class MemoryInfoUtils {

    public static ActivityManager.MemoryInfo getMemoryInfo(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
