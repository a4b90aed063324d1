/*
 * Sets the coreService field of a CoreServiceClient. This injector writes the field itself in
 * injectCoreService and does not delegate to a shared helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreServiceClientMembersInjector implements MembersInjector<CoreServiceClient> {
  private final Provider<CoreService> coreServiceProvider;

  public CoreServiceClientMembersInjector(Provider<CoreService> coreServiceProvider) {
    this.coreServiceProvider = coreServiceProvider;
  }

  public static MembersInjector<CoreServiceClient> create(
      Provider<CoreService> coreServiceProvider) {
    return new CoreServiceClientMembersInjector(coreServiceProvider);
  }

  @Override
  public void injectMembers(CoreServiceClient instance) {
    injectCoreService(instance, coreServiceProvider.get());
  }

  public static void injectCoreService(CoreServiceClient instance, CoreService coreService) {
    // This is a direct field write, so coreService must be accessible from this package.
    instance.coreService = coreService;
  }
}
