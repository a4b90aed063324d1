/*
 * Dagger members injector that sets the executor field of MappingGuestUseCase3. injectMembers
 * fetches a MappingGuestRequestHandler from the provider and stores it through the static
 * injectExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MappingGuestExecutorHolderMembersInjector implements MembersInjector<MappingGuestUseCase3> {
  private final Provider<MappingGuestRequestHandler> mappingGuestRequestHandlerProvider;

  public MappingGuestExecutorHolderMembersInjector(Provider<MappingGuestRequestHandler> mappingGuestRequestHandlerProvider) {
    this.mappingGuestRequestHandlerProvider = mappingGuestRequestHandlerProvider;
  }

  public static MembersInjector<MappingGuestUseCase3> create(
      Provider<MappingGuestRequestHandler> mappingGuestRequestHandlerProvider) {
    return new MappingGuestExecutorHolderMembersInjector(mappingGuestRequestHandlerProvider);
  }

  @Override
  public void injectMembers(MappingGuestUseCase3 instance) {
    injectExecutor(instance, mappingGuestRequestHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so executor must be accessible from this package. Calling this
   * again replaces the earlier handler.
   */
  public static void injectExecutor(MappingGuestUseCase3 instance, MappingGuestRequestHandler executor) {
    instance.executor = executor;
  }
}
