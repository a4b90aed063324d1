/*
 * Fills two fields of a CountryInfoFetcher from separate providers. getCountryLocalExecutor
 * receives a CountryRepository, and getCountryExecutor receives a CountryApi.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryInfoFetcherMembersInjector implements MembersInjector<CountryInfoFetcher> {

    private final Provider<CountryRepository> localProvider;

    private final Provider<CountryApi> executorProvider;

    public CountryInfoFetcherMembersInjector(
            Provider<CountryRepository> localProvider,
            Provider<CountryApi> executorProvider) {
        this.localProvider = localProvider;
        this.executorProvider = executorProvider;
    }


    public static MembersInjector<CountryInfoFetcher> create(
            Provider<CountryRepository> localProvider,
            Provider<CountryApi> executorProvider) {
        return new CountryInfoFetcherMembersInjector(localProvider, executorProvider);
    }

    @Override
    public void injectMembers(CountryInfoFetcher instance) {
        // Both providers are queried on every call, the CountryRepository one first, then the
        // CountryApi one.
        injectLocalExecutor(instance, localProvider.get());
        injectExecutor(instance, executorProvider.get());
    }

    /**
     * Each static setter writes a single field, so one dependency can be set without building this
     * injector or touching the other field.
     */
    public static void injectLocalExecutor(
            CountryInfoFetcher instance, CountryRepository local) {
        instance.getCountryLocalExecutor = local;
    }


    public static void injectExecutor(
            CountryInfoFetcher instance, CountryApi executor) {
        instance.getCountryExecutor = executor;
    }
}
