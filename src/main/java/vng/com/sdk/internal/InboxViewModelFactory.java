/*
 * Supplies InboxViewModel objects to Dagger by passing a RepositoryHolderUseCase and a
 * RepositoryHolder to the view model's constructor. get() reads both providers each time and
 * always constructs a new view model. newInstance does only the construction, for callers that
 * already hold the two dependencies.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModelFactory implements Factory<InboxViewModel> {
  private final Provider<RepositoryHolderUseCase> repositoryHolderUseCaseProvider;

  private final Provider<RepositoryHolder> repositoryHolderProvider;

  public InboxViewModelFactory(Provider<RepositoryHolderUseCase> repositoryHolderUseCaseProvider,
      Provider<RepositoryHolder> repositoryHolderProvider) {
    this.repositoryHolderUseCaseProvider = repositoryHolderUseCaseProvider;
    this.repositoryHolderProvider = repositoryHolderProvider;
  }

  @Override
  public InboxViewModel get() {
    // Argument order matters here: the use case comes first and the holder second, matching
    // newInstance.
    return newInstance(repositoryHolderUseCaseProvider.get(), repositoryHolderProvider.get());
  }

  public static InboxViewModelFactory create(
      Provider<RepositoryHolderUseCase> repositoryHolderUseCaseProvider,
      Provider<RepositoryHolder> repositoryHolderProvider) {
    return new InboxViewModelFactory(repositoryHolderUseCaseProvider, repositoryHolderProvider);
  }

  public static InboxViewModel newInstance(RepositoryHolderUseCase repositoryHolderUseCase,
      RepositoryHolder repositoryHolder) {
    return new InboxViewModel(repositoryHolderUseCase, repositoryHolder);
  }
}
