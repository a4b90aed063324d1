/*
 * Dagger factory that gets an AppInboxMessageReadTask from its provider, passes it to
 * ServiceModule.provideMarkInboxMessageReadUseCase, and returns the result as a RepositoryHolder.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryHolderFactory implements Factory<RepositoryHolder> {
  private final ServiceModule module;

  private final Provider<AppInboxMessageReadTask> taskProvider;

  public RepositoryHolderFactory(ServiceModule module,
      Provider<AppInboxMessageReadTask> taskProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
  }

  @Override
  public RepositoryHolder get() {
    // The task provider and the module are both called on every get; no instance is cached here.
    return provideRepositoryHolder(module, taskProvider.get());
  }

  public static RepositoryHolderFactory create(ServiceModule module,
      Provider<AppInboxMessageReadTask> taskProvider) {
    return new RepositoryHolderFactory(module, taskProvider);
  }

  public static RepositoryHolder provideRepositoryHolder(ServiceModule instance,
      AppInboxMessageReadTask task) {
    // A null from the module throws NullPointerException with this message, so get never returns
    // null.
    return Preconditions.checkNotNull(instance.provideMarkInboxMessageReadUseCase(task), "Cannot return null from a non-@Nullable @Provides method");
  }
}
