/*
 * Exposes ExecutorModule.providePrivateTranslateApi as a Factory of PrivateTranslateApi that
 * rejects null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTranslateApiFactory implements Factory<PrivateTranslateApi> {
  private final ExecutorModule module;
  
  public ProvideTranslateApiFactory(ExecutorModule module){
    this.module = module;
  }
  
  /**
   * Throws a NullPointerException with this message if the module returns null.
   */
  public static PrivateTranslateApi provideInstance(ExecutorModule module){
    return Preconditions.checkNotNull(module.providePrivateTranslateApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public PrivateTranslateApi get(){
    return provideInstance(this.module);
  }
  
  public static ProvideTranslateApiFactory create(ExecutorModule module){
    return new ProvideTranslateApiFactory(module);
  }
}
