/*
 * Dagger members injector for LanguageManager. On each injection it fetches a UserRepository from
 * its provider and stores it in the iPlatform field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryMembersInjector implements MembersInjector<LanguageManager> {
  private final Provider<UserRepository> repositoryProvider;

  public RepositoryMembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LanguageManager> create(
      Provider<UserRepository> repositoryProvider) {
    return new RepositoryMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LanguageManager instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LanguageManager instance, UserRepository repository) {
    // Direct assignment that replaces any earlier value; the field must be reachable from this
    // package.
    instance.iPlatform = repository;
  }
}
