/*
 * Members injector that reads a CreateUserTask from its provider and stores it in ExecutorHolder's
 * executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DependencyFieldInjector implements MembersInjector<ExecutorHolder> {
  private final Provider<CreateUserTask> dependencyProvider;

  public DependencyFieldInjector(Provider<CreateUserTask> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ExecutorHolder> create(Provider<CreateUserTask> dependencyProvider) {
    return new DependencyFieldInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ExecutorHolder instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  /**
   * Assigns the field directly with no checks, so executor must be reachable from this package; it
   * can be called without an injector instance.
   */
  public static void injectDependency(ExecutorHolder instance, CreateUserTask dependency) {
    instance.executor = dependency;
  }
}
