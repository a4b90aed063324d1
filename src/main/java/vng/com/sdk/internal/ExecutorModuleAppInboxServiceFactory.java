/*
 * Supplies the AppInboxService for Dagger from an ExecutorModule and refuses a null result. get()
 * forwards to the static provideAppInboxService, which also serves callers that hold only a
 * module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModuleAppInboxServiceFactory implements Factory<AppInboxService> {
  private final ExecutorModule module;

  public ExecutorModuleAppInboxServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public AppInboxService get() {
    return provideAppInboxService(module);
  }

  public static ExecutorModuleAppInboxServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleAppInboxServiceFactory(module);
  }

  public static AppInboxService provideAppInboxService(ExecutorModule instance) {
    // A null from the module throws a NullPointerException with this message, so the binding never
    // injects null.
    return Preconditions.checkNotNull(instance.provideAppInboxService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
