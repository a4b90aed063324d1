package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Translate use case members injector.
 */
public final class TranslateUseCaseMembersInjector implements MembersInjector<TranslateUseCase> {
    private final Provider<LogFlowRuid> apiProvider;

    /**
     * Instantiates a new Translate use case members injector.
     *
     * @param apiProvider the api provider
     */
    public TranslateUseCaseMembersInjector(Provider<LogFlowRuid> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Create members injector.
     *
     * @param apiProvider the api provider
     * @return the members injector
     */
    public static MembersInjector<TranslateUseCase> create(Provider<LogFlowRuid> apiProvider) {
        return new TranslateUseCaseMembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(TranslateUseCase instance) {
        // Only LogFlowRuid is set here; TranslateUseCase2 also receives a game config through
        // GameConfigMembersInjector3.
        UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
    }
}
