/*
 * Subcomponent that injects members into DataStoreMigrator and PassWorker objects, created through
 * a Builder whose build takes no arguments.
 */
package vng.com.sdk.internal;

import dagger.Subcomponent;
import vng.com.sdk.internal.core.helper.PassWorker;

@Subcomponent
public interface SdkSubcomponent3 {
  void inject(DataStoreMigrator p0);

  void inject(PassWorker p0);

  @Subcomponent.Builder
  interface Builder {
    SdkSubcomponent3 build();
  }
}
