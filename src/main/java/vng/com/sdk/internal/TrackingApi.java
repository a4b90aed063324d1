/*
 * Declares the tracking operations the SDK calls: checkout and purchase events, ad revenue, named
 * and typed events, login and auth steps, notifications, screens and user properties, plus an
 * isEnabled query. The nested TrackingApiDefaults holds static helpers that fill in Kotlin-style
 * default arguments. In each helper, a bitmask says which arguments the caller left out, and the
 * helper substitutes the default before calling the matching interface method.
 */
package vng.com.sdk.internal;

import android.os.Bundle;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import vng.com.sdk.core.data.models.TrackingType;
import vng.com.sdk.internal.AnalyticsConstants.FlowStep;
import vng.com.sdk.internal.core.data.models.NotificationEvent;

public interface TrackingApi {
  void trackInitiatedCheckout(
      Bundle bundle,
      double v
  );

  void trackPurchase(
      Bundle bundle,
      double v,
      String s
  );

  void trackEvent(
      String s
  );

  void trackEventWithInt(
      String s,
      int v
  );

  void trackAdRevenue(
      String s,
      MediationNetwork mediationNetwork,
      Currency currency,
      double v,
      Map<String, String> map
  );

  /**
   * TrackingApiDefaults.crashDetection fills this array with the single TrackingType.ALL.INSTANCE
   * when bit 0x4 of its mask is set.
   */
  void trackTypedEvent(
      String s,
      HashMap<String, Object> hashMap,
      TrackingType... args
  );

  void trackBooleanEvent(
      String s,
      boolean b
  );

  void trackUserClickSupport(
      HashMap<String, Object> hashMap
  );

  void trackUserLogin(
      HashMap<String, Object> hashMap,
      String s
  );

  void trackList(
      HashMap<String, Object> hashMap,
      ArrayList<HashMap<String, Object>> arrayList
  );

  void trackNotification(
      NotificationEvent notificationEvent
  );

  void trackAuthStep(
      LoginType authMode,
      FlowStep flowStep,
      HashMap<String, Object> hashMap
  );

  boolean isEnabled();

  void trackScreen(
      String s
  );

  void trackUserClickLanguage(
      HashMap<String, Object> hashMap
  );

  void trackUserProperties(
      HashMap<String, Object> hashMap
  );

  /**
   * Each helper takes the receiver first, then the declared arguments, then an int mask and an
   * Object. A non-null Object aborts with UnsupportedOperationException, because super calls with
   * default arguments are not supported.
   */
  final class TrackingApiDefaults {
    public static void initiatedCheckoutTracking(
        TrackingApi h,
        Bundle arg,
        double v,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initiatedCheckoutTracking");
      }

      // Bit 0x1 covers the Bundle: mask 1 sends null and mask 0 sends arg. The double is passed
      // through either way.
      h.trackInitiatedCheckout((any & 0x1) != 0 ? null : arg, v);
    }

    public static void userClickSupportTracking(
        TrackingApi h,
        HashMap arg,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userClickSupportTracking");
      }

      h.trackUserClickSupport((any & 0x1) != 0 ? null : arg);
    }

    public static void purchaseTracking(
        TrackingApi h,
        Bundle arg,
        double v,
        String arg1,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: purchaseTracking");
      }

      h.trackPurchase((any & 0x1) != 0 ? null : arg, v, arg1);
    }

    public static void userClickLanguageTracking(
        TrackingApi h,
        HashMap arg,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userClickLanguageTracking");
      }

      h.trackUserClickLanguage((any & 0x1) != 0 ? null : arg);
    }

    public static void onUserLogin(
        TrackingApi h,
        HashMap arg,
        String arg1,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUserLogin");
      }

      // Here the mask checks bit 0x2, which covers the second argument. Mask 2 keeps the HashMap
      // but sends a null String, and bit 0x1 has no effect.
      h.trackUserLogin(arg, (any & 0x2) != 0 ? null : arg1);
    }

    public static void crashDetection(
        TrackingApi h,
        String arg,
        HashMap arg1,
        TrackingType[] args,
        int any,
        Object o
    ) {
      if (o != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: crashDetection");
      }

      // With mask 4 the array becomes one element, TrackingType.ALL.INSTANCE, and mask 0 passes
      // args unchanged. Bits 0x1 and 0x2 never replace arg or arg1.
      h.trackTypedEvent(arg, arg1, (any & 0x4) != 0 ? new TrackingType.ALL[]{TrackingType.ALL.INSTANCE} : args);
    }
  }
}
