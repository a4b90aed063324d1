/*
 * Dagger factory that builds a new forgot-password view model on each get from a use case and a
 * GameInfo, both resolved from their providers at that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class EmailForgotPasswordViewModelFactory implements Factory<EmailForgotPasswordViewModel> {
    /**
     * Typed EmailForgotPasswordUseCase3, a separate binding from what
     * EmailForgotPasswordUseCaseFactory supplies.
     */
    private final Provider<EmailForgotPasswordUseCase3> useCaseProvider;

    private final Provider<GameInfo> gameInfoProvider;

    public EmailForgotPasswordViewModelFactory(Provider<EmailForgotPasswordUseCase3> useCaseProvider,
                     Provider<GameInfo> gameInfoProvider) {
        this.useCaseProvider = useCaseProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public EmailForgotPasswordViewModel get() {
        return newInstance(useCaseProvider.get(), gameInfoProvider.get());
    }

    public static EmailForgotPasswordViewModelFactory create(Provider<EmailForgotPasswordUseCase3> useCaseProvider,
                                            Provider<GameInfo> gameInfoProvider) {
        return new EmailForgotPasswordViewModelFactory(useCaseProvider, gameInfoProvider);
    }

    /**
     * Plain constructor call with no providers; the use case comes first, then the game info,
     * matching the view model's constructor.
     */
    public static EmailForgotPasswordViewModel newInstance(EmailForgotPasswordUseCase3 useCase,
                                                     GameInfo gameInfo) {
        return new EmailForgotPasswordViewModel(useCase, gameInfo);
    }
}
