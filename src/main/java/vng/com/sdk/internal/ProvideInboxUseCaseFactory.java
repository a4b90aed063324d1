/*
 * Dagger factory that yields a RepositoryHolderUseCase by passing an AppInboxMessageUseCase to
 * ServiceModule.provideGetMessagesUseCase. The module instance is fixed at construction.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps ServiceModule.provideGetMessagesUseCase. The AppInboxMessageUseCase is taken from its provider on each
 * get(), not once at construction.
 */
public final class ProvideInboxUseCaseFactory implements Factory<RepositoryHolderUseCase> {
  /**
   * Held for the factory's lifetime and reused on every get().
   */
  private final ServiceModule module;

  private final Provider<AppInboxMessageUseCase> useCaseProvider;

  public ProvideInboxUseCaseFactory(ServiceModule module,
      Provider<AppInboxMessageUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RepositoryHolderUseCase get() {
    return provideInbox(module, useCaseProvider.get());
  }

  public static ProvideInboxUseCaseFactory create(ServiceModule module,
      Provider<AppInboxMessageUseCase> useCaseProvider) {
    return new ProvideInboxUseCaseFactory(module, useCaseProvider);
  }

  /**
   * Static path for callers that already hold the use case, skipping the provider.
   */
  public static RepositoryHolderUseCase provideInbox(ServiceModule instance,
      AppInboxMessageUseCase useCase) {
    // A null from the module throws NullPointerException here, so consumers never receive null.
    return Preconditions.checkNotNull(instance.provideGetMessagesUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
