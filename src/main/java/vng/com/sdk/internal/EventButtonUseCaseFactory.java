/*
 * Supplies EventButtonUseCase objects from ApiModule.provideEventButtonUseCase. Both get() and the
 * static provide method route through that call, and a null result is rejected with a
 * NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventButtonUseCaseFactory implements Factory<EventButtonUseCase> {
  private final ApiModule module;

  public EventButtonUseCaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EventButtonUseCase get() {
    return provideEventButtonUseCase(module);
  }

  public static EventButtonUseCaseFactory create(ApiModule module) {
    return new EventButtonUseCaseFactory(module);
  }

  public static EventButtonUseCase provideEventButtonUseCase(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideEventButtonUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
