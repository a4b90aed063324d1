/*
 * Dagger factory for EventButtonService. Each get call asks
 * ExecutorModule.provideEventButtonService directly, and nothing is cached here.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventButtonServiceFactory implements Factory<EventButtonService> {
  private final ExecutorModule executorModule;

  public EventButtonServiceFactory(ExecutorModule executorModule) {
    this.executorModule = executorModule;
  }

  @Override
  public EventButtonService get() {
    return provideEventButtonService(executorModule);
  }

  public static EventButtonServiceFactory create(ExecutorModule executorModule) {
    return new EventButtonServiceFactory(executorModule);
  }

  public static EventButtonService provideEventButtonService(ExecutorModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, because the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideEventButtonService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
