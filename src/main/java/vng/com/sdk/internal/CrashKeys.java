/*
 * Holds the string keys for crash-reporting settings: API key, app id, project id and the enable
 * flag; the private constructor leaves INSTANCE as the only instance.
 */
package vng.com.sdk.internal;

public final class CrashKeys {
    public static final String PASS_CRASH_API_KEY = "pass_crash_apiKey";
    public static final String PASS_CRASH_APP_ID = "pass_crash_appId";
    public static final String PASS_CRASH_PROJECT_ID = "pass_crash_projectId";
    public static final String PASS_ENABLE_COLLECT_CRASH = "pass_enableCollectCrash";
    public static final CrashKeys INSTANCE = new CrashKeys();

    private CrashKeys() {
    }
}
