/*
 * Turns ExecutorModule.providePassLogRepository into a Factory and checks that the module's result
 * is not null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePassLogRepositoryFactory implements Factory<PassLogRepository> {
  private final ExecutorModule module;
  
  public ProvidePassLogRepositoryFactory(ExecutorModule module){
    this.module = module;
  }
  
  /**
   * Throws a NullPointerException with the given message when the module returns null; it can be
   * called without a factory instance.
   */
  public static PassLogRepository provideInstance(ExecutorModule module){
    return Preconditions.checkNotNull(module.providePassLogRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public PassLogRepository get(){
    return provideInstance(this.module);
  }
  
  public static ProvidePassLogRepositoryFactory create(ExecutorModule module){
    return new ProvidePassLogRepositoryFactory(module);
  }
}
