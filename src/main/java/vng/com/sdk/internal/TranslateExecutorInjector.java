/*
 * Dagger members injector that gives a TranslateExecutor two translation back ends, a
 * FreeTranslateExecutor and a PrivateTranslateApi. injectMembers reads each provider once per call
 * and hands the values to two static setters that write the executor's fields directly.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslateExecutorInjector implements MembersInjector<TranslateExecutor> {
    private final Provider<FreeTranslateExecutor> freeTranslateExecutorProvider;
    private final Provider<PrivateTranslateApi> privateTranslateApiProvider;

    public TranslateExecutorInjector(Provider<FreeTranslateExecutor> freeTranslateExecutorProvider,
            Provider<PrivateTranslateApi> privateTranslateApiProvider) {
        this.freeTranslateExecutorProvider = freeTranslateExecutorProvider;
        this.privateTranslateApiProvider = privateTranslateApiProvider;
    }

    public static MembersInjector<TranslateExecutor> create(Provider<FreeTranslateExecutor> freeTranslateExecutorProvider,
            Provider<PrivateTranslateApi> privateTranslateApiProvider) {
        return new TranslateExecutorInjector(freeTranslateExecutorProvider, privateTranslateApiProvider);
    }

    @Override
    public void injectMembers(TranslateExecutor translateExecutor) {
        // Sets the free executor before the private one; neither setter checks for null.
        injectFreeTranslateExecutor(translateExecutor, freeTranslateExecutorProvider.get());
        injectPrivateTranslateExecutor(translateExecutor, privateTranslateApiProvider.get());
    }

    public static void injectFreeTranslateExecutor(TranslateExecutor translateExecutor,
            FreeTranslateExecutor freeTranslateExecutor) {
        translateExecutor.freeTranslateExecutor = freeTranslateExecutor;
    }

    public static void injectPrivateTranslateExecutor(TranslateExecutor translateExecutor,
            PrivateTranslateApi privateTranslateApi) {
        // The PrivateTranslateApi value goes into the field named privateTranslateExecutor, so
        // code reading that field gets this API object.
        translateExecutor.privateTranslateExecutor = privateTranslateApi;
    }
}
