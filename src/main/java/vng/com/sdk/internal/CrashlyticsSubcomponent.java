/*
 * Dagger subcomponent that injects members into the Firebase Crashlytics registrar and the
 * crashlytics object.
 */
package vng.com.sdk.internal;

import com.google.firebase.components.PassCrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics;

import dagger.Subcomponent;

@Subcomponent
public interface CrashlyticsSubcomponent {
  /**
   * The builder has no setters, so the subcomponent needs no inputs beyond what its parent
   * supplies.
   */
  @Subcomponent.Builder
  interface CrashlyticsSubcomponentBuilder {
    
    CrashlyticsSubcomponent build();
  }

  void injectRegistrar(PassCrashlyticsRegistrar arg0);

  void injectCrashlytics(PassFirebaseCrashlytics arg0);
}
