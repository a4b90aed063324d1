/*
 * Builds CrashHandler objects for Dagger from an uncaught-exception handler and an
 * ActivityLifecycleTracker. get resolves one value from each provider and passes both to
 * newInstance. Code that already holds both values can call newInstance directly, with no
 * providers involved.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

public final class CrashHandlerFactory implements Factory<CrashHandler> {
  private final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  private final Provider<ActivityLifecycleTracker> helperProvider;

  public CrashHandlerFactory(
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<ActivityLifecycleTracker> helperProvider) {
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CrashHandler get() {
    // Each call constructs a new CrashHandler and caches nothing here. The handler provider is
    // read first, then the tracker provider, matching the constructor's argument order.
    return newInstance(uncaughtHandlerProvider.get(), helperProvider.get());
  }

  public static CrashHandlerFactory create(
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<ActivityLifecycleTracker> helperProvider) {
    return new CrashHandlerFactory(uncaughtHandlerProvider, helperProvider);
  }

  /**
   * Both parameters are already-resolved values, not providers. They are passed to the
   * CrashHandler constructor in the same order they arrive.
   */
  public static CrashHandler newInstance(Thread.UncaughtExceptionHandler uncaughtHandlerProvider,
      ActivityLifecycleTracker helperProvider) {
    return new CrashHandler(uncaughtHandlerProvider, helperProvider);
  }
}
