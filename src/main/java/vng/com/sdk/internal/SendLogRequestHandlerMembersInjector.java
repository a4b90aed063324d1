/*
 * Sets the sendLogExecutor field of a SendLogRequestHandler to a LogRequestHandler obtained from
 * its provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendLogRequestHandlerMembersInjector implements MembersInjector<SendLogRequestHandler> {
  private final Provider<LogRequestHandler> logRequestHandlerProvider;

  public SendLogRequestHandlerMembersInjector(Provider<LogRequestHandler> logRequestHandlerProvider) {
    this.logRequestHandlerProvider = logRequestHandlerProvider;
  }

  public static MembersInjector<SendLogRequestHandler> create(
      Provider<LogRequestHandler> logRequestHandlerProvider) {
    return new SendLogRequestHandlerMembersInjector(logRequestHandlerProvider);
  }

  @Override
  public void injectMembers(SendLogRequestHandler instance) {
    // Each injection asks the provider again rather than reusing an earlier handler.
    injectSendLogExecutor(instance, logRequestHandlerProvider.get());
  }

  /**
   * Lets a caller set a specific handler without a provider; any earlier sendLogExecutor is
   * replaced.
   */
  public static void injectSendLogExecutor(SendLogRequestHandler instance, LogRequestHandler logRequestHandler) {
    instance.sendLogExecutor = logRequestHandler;
  }
}
