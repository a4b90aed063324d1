/*
 * Supplies an AppInboxMessageReadBase from ExecutorModule.provideAppInboxMessageRead. The module
 * method name differs from the bound type, so searching for the type name alone will not find the
 * module method.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInboxMessageReadBaseFactory implements Factory<AppInboxMessageReadBase> {
  private final ExecutorModule executorModule;

  public AppInboxMessageReadBaseFactory(ExecutorModule executorModule) {
    this.executorModule = executorModule;
  }

  @Override
  public AppInboxMessageReadBase get() {
    // Nothing is cached here, so each get() asks the module again.
    return provideAppInboxMessageReadBase(executorModule);
  }

  public static AppInboxMessageReadBaseFactory create(ExecutorModule executorModule) {
    return new AppInboxMessageReadBaseFactory(executorModule);
  }

  public static AppInboxMessageReadBase provideAppInboxMessageReadBase(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideAppInboxMessageRead(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
