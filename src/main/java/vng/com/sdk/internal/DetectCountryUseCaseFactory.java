/*
 * Dagger factory that builds the use case with its country repository in the constructor, then
 * sets the log flow field before handing it out.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectCountryUseCaseFactory implements Factory<DetectCountryUseCase> {
    private final Provider<CountryRepository2> countryRepositoryProvider;

    private final Provider<LogFlowRuid> logFlowProvider;

    public DetectCountryUseCaseFactory(Provider<CountryRepository2> countryRepositoryProvider,
                     Provider<LogFlowRuid> logFlowProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.logFlowProvider = logFlowProvider;
    }

    @Override
    public DetectCountryUseCase get() {
        // Construction must come before field injection; the instance is returned only after both
        // steps.
        DetectCountryUseCase instance = newInstance(countryRepositoryProvider.get());
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
        return instance;
    }

    public static DetectCountryUseCaseFactory create(Provider<CountryRepository2> countryRepositoryProvider,
                                            Provider<LogFlowRuid> logFlowProvider) {
        return new DetectCountryUseCaseFactory(countryRepositoryProvider, logFlowProvider);
    }

    /**
     * Builds without the log flow; a caller using this directly must also call
     * UseCaseMembersInjector.injectLogFlow.
     */
    public static DetectCountryUseCase newInstance(CountryRepository2 countryRepository) {
        return new DetectCountryUseCase(countryRepository);
    }
}
