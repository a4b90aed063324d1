/*
 * Declares seven getters and no setters; all of them return String except isDebug, which returns a
 * boolean.
 */
package vng.com.sdk.internal;

public abstract interface SocialCredential {
   String getAppName();
  
   String getAppKey();
  
   String getAppVersion();
  
   boolean isDebug();
  
   String getPlatform();
  
   String getLocale();
  
   String getId();
}
