/*
 * Sets the executor field of an EventButtonUseCase2 to an EventButtonService drawn from its
 * provider. injectMembers fetches the service and delegates to the static setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventButtonUseCase2MembersInjector implements MembersInjector<EventButtonUseCase2> {
  private final Provider<EventButtonService> executorProvider;

  public EventButtonUseCase2MembersInjector(Provider<EventButtonService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<EventButtonUseCase2> create(
      Provider<EventButtonService> executorProvider) {
    return new EventButtonUseCase2MembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(EventButtonUseCase2 instance) {
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * Can be called on its own to assign a given service without a provider; any earlier executor
   * value is replaced.
   */
  public static void injectExecutor(EventButtonUseCase2 instance, EventButtonService executor) {
    instance.executor = executor;
  }
}
