/*
 * Dagger factory for the popup login use case, fed by ApiModule.popupLoginUseCase on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupLoginUseCaseFactory implements Factory<PopupLoginUseCase> {
    private final ApiModule apiModule;

    public PopupLoginUseCaseFactory(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public PopupLoginUseCase get() {
        return providePopupLoginUseCase(apiModule);
    }

    public static PopupLoginUseCaseFactory create(ApiModule apiModule) {
        return new PopupLoginUseCaseFactory(apiModule);
    }

    public static PopupLoginUseCase providePopupLoginUseCase(ApiModule instance) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // returns null, so null never reaches an injection site.
        return Preconditions.checkNotNull(instance.popupLoginUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
