/*
 * Supplies UpdateExtInfoTaskBase objects. get() resolves an UpdateExtInfoUseCase2 and passes it to
 * ServiceModule.provideUpdateExtInfoUseCase, whose result becomes the task. A null result throws a
 * NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateExtInfoTaskFactory implements Factory<UpdateExtInfoTaskBase> {
  private final ServiceModule module;

  private final Provider<UpdateExtInfoUseCase2> updateExtInfoUseCase2Provider;

  public UpdateExtInfoTaskFactory(ServiceModule module,
      Provider<UpdateExtInfoUseCase2> updateExtInfoUseCase2Provider) {
    this.module = module;
    this.updateExtInfoUseCase2Provider = updateExtInfoUseCase2Provider;
  }

  @Override
  public UpdateExtInfoTaskBase get() {
    // The use case is taken from its provider on every call and is not kept here, so each task is
    // built around the value current at request time.
    return provideUpdateExtInfoTask(module, updateExtInfoUseCase2Provider.get());
  }

  public static UpdateExtInfoTaskFactory create(ServiceModule module,
      Provider<UpdateExtInfoUseCase2> updateExtInfoUseCase2Provider) {
    return new UpdateExtInfoTaskFactory(module, updateExtInfoUseCase2Provider);
  }

  public static UpdateExtInfoTaskBase provideUpdateExtInfoTask(ServiceModule instance,
      UpdateExtInfoUseCase2 updateExtInfoUseCase2) {
    // The module method is named for a use case, but its result is returned as
    // UpdateExtInfoTaskBase. Changing either the module signature or this return type has to keep
    // them compatible.
    return Preconditions.checkNotNull(instance.provideUpdateExtInfoUseCase(updateExtInfoUseCase2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
