/*
 * Wraps ExecutorModule.provideLatencyTrackingApi as a Dagger Factory and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLatencyTrackingApiFactory implements Factory<LatencyTrackingApi> {
  private final ExecutorModule module;
  
  public ProvideLatencyTrackingApiFactory(ExecutorModule module){
    this.module = module;
  }
  
  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null; otherwise the value is returned as is.
   */
  public static LatencyTrackingApi provideInstance(ExecutorModule module){
    return Preconditions.checkNotNull(module.provideLatencyTrackingApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Calls the module on every get, so any caching is up to the module.
   */
  @Override
  public LatencyTrackingApi get(){
    return provideInstance(this.module);
  }
  
  public static ProvideLatencyTrackingApiFactory create(ExecutorModule module){
    return new ProvideLatencyTrackingApiFactory(module);
  }
}
