/*
 * Supplies an AbstractLogSender to Dagger. Each get() pulls a LogUseCase from its provider and
 * passes it to ServiceModule.provideSendLogUseCase. The static provide method carries the null
 * check, so callers that already hold a LogUseCase get the same behavior.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractLogSenderFactory implements Factory<AbstractLogSender> {
  private final ServiceModule serviceModule;

  private final Provider<LogUseCase> logUseCaseProvider;

  public AbstractLogSenderFactory(ServiceModule serviceModule, Provider<LogUseCase> logUseCaseProvider) {
    this.serviceModule = serviceModule;
    this.logUseCaseProvider = logUseCaseProvider;
  }

  @Override
  public AbstractLogSender get() {
    // A new LogUseCase is requested from the provider on every call, so any scoping lives in that
    // provider, not here.
    return provideAbstractLogSender(serviceModule, logUseCaseProvider.get());
  }

  public static AbstractLogSenderFactory create(ServiceModule serviceModule,
      Provider<LogUseCase> logUseCaseProvider) {
    return new AbstractLogSenderFactory(serviceModule, logUseCaseProvider);
  }

  public static AbstractLogSender provideAbstractLogSender(ServiceModule instance, LogUseCase logUseCase) {
    return Preconditions.checkNotNull(instance.provideSendLogUseCase(logUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
