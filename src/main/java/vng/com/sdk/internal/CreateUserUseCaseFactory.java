/*
 * Supplies CreateUserUseCase objects from ApiModule.provideCreateUserUseCase. get() and the static
 * provide method share that path, and a null from the module causes a NullPointerException instead
 * of a null dependency.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateUserUseCaseFactory implements Factory<CreateUserUseCase> {
  private final ApiModule module;

  public CreateUserUseCaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CreateUserUseCase get() {
    return provideCreateUserUseCase(module);
  }

  public static CreateUserUseCaseFactory create(ApiModule module) {
    return new CreateUserUseCaseFactory(module);
  }

  public static CreateUserUseCase provideCreateUserUseCase(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideCreateUserUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
