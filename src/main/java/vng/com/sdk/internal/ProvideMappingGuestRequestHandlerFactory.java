/*
 * Exposes ExecutorModule.provideMappingGuestRequestHandler as a Factory that never returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMappingGuestRequestHandlerFactory implements Factory<MappingGuestRequestHandler> {
  private final ExecutorModule module;
  
  public ProvideMappingGuestRequestHandlerFactory(ExecutorModule module){
    this.module = module;
  }
  
  /**
   * A null from the module becomes a NullPointerException carrying this message, so callers of get
   * see the failure instead of receiving a null handler.
   */
  public static MappingGuestRequestHandler provideInstance(ExecutorModule module){
    return Preconditions.checkNotNull(module.provideMappingGuestRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MappingGuestRequestHandler get(){
    return provideInstance(this.module);
  }
  
  public static ProvideMappingGuestRequestHandlerFactory create(ExecutorModule module){
    return new ProvideMappingGuestRequestHandlerFactory(module);
  }
}
