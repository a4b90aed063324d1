/*
 * Supplies the ApolloAppInboxCategoryRepository for Dagger by calling
 * provideApolloAppInboxCategoryRepository on an ExecutorModule. get() and the static
 * provideCategoryRepository share this single path.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModuleCategoryRepositoryFactory implements Factory<ApolloAppInboxCategoryRepository> {
  private final ExecutorModule module;

  public ExecutorModuleCategoryRepositoryFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ApolloAppInboxCategoryRepository get() {
    return provideCategoryRepository(module);
  }

  public static ExecutorModuleCategoryRepositoryFactory create(ExecutorModule module) {
    return new ExecutorModuleCategoryRepositoryFactory(module);
  }

  public static ApolloAppInboxCategoryRepository provideCategoryRepository(ExecutorModule instance) {
    // The module method is named differently from this static wrapper. checkNotNull turns a null
    // repository into a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideApolloAppInboxCategoryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
