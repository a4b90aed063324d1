/*
 * Dagger factory that returns the result of ExecutorModule.provideSubmitTrackingExecutor as a
 * SubmitTrackingApi, asking the module on every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubmitTrackingApiFactory implements Factory<SubmitTrackingApi> {
  private final ExecutorModule module;

  public SubmitTrackingApiFactory(ExecutorModule module) {
    this.module = module;
  }

  public static SubmitTrackingApi provideSubmitTrackingApi(ExecutorModule instance) {
    // A null result throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubmitTrackingApi get() {
    return provideSubmitTrackingApi(module);
  }

  public static SubmitTrackingApiFactory create(ExecutorModule module) {
    return new SubmitTrackingApiFactory(module);
  }
}
