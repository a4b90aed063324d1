/*
 * Supplies the message count handler for Dagger from an ApiModule and refuses a null result. get()
 * simply forwards its stored module to the static provideMessageCountHandler, which code without a
 * factory instance can also call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModuleMessageCountHandlerFactory implements Factory<ApolloMessageCountHandler> {
  private final ApiModule module;

  public ApiModuleMessageCountHandlerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApolloMessageCountHandler get() {
    return provideMessageCountHandler(module);
  }

  public static ApiModuleMessageCountHandlerFactory create(ApiModule module) {
    return new ApiModuleMessageCountHandlerFactory(module);
  }

  public static ApolloMessageCountHandler provideMessageCountHandler(ApiModule instance) {
    // A null result from the module throws a NullPointerException with this message, so injection
    // fails right away and never hands out a null handler.
    return Preconditions.checkNotNull(instance.provideMessageCountHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
