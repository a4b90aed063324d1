/*
 * Constructs LoginViewModel2 by constructor injection. Fourteen providers are stored, and each get
 * call reads all of them and passes the values by position to newInstance, so every call yields a
 * new view model. The static newInstance also builds one from plain values without providers.
 * Several fields are named unlike the type they supply, so match fields through the constructor's
 * assignments, not their names.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

public final class SdkManagerFactory implements Factory<LoginViewModel2> {

    private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;
    /**
     * Supplies the SdkTracker, the sixth constructor argument.
     */
    private final Provider<SdkTracker> deviceHelperProvider;
    private final Provider<CreateUserFromSocialUseCase> createUserFromSocialUseCaseProvider;
    private final Provider<TrackingUseCase> trackingUseCaseProvider;
    private final Provider<LanguageManager> languageManagerProvider;

    private final Provider<GameInfo> gameInfoProvider;
    /**
     * Supplies the LoginSuccessTracker, the seventh argument.
     */
    private final Provider<LoginSuccessTracker> gameSvcProvider;
    /**
     * Supplies the SocialManager, the tenth argument.
     */
    private final Provider<SocialManager> initProvider;
    private final Provider<BasePopupLoginUseCase> basePopupLoginUseCaseProvider;
    /**
     * Supplies the UserConfig repository, the thirteenth argument.
     */
    private final Provider<ConfigRepository<UserConfig>> loginProvider;
    /**
     * Supplies the LogFlowRuid, the twelfth argument.
     */
    private final Provider<LogFlowRuid> provideGuestProvider;
    /**
     * Supplies the CountryRepositoryHolder, the second argument.
     */
    private final Provider<CountryRepositoryHolder> updateUserProvider;
    /**
     * Supplies the GameConfig repository, the fourteenth and last argument.
     */
    private final Provider<ConfigRepository<GameConfig>> weblViewProvider;
    /**
     * Supplies the BootInfoRepositoryHolder, the third argument.
     */
    private final Provider<BootInfoRepositoryHolder> webViewHelperProvider;

    public SdkManagerFactory(Provider<GameInfo> provider, Provider<CountryRepositoryHolder> provider2, Provider<BootInfoRepositoryHolder> provider3, Provider<BasePopupLoginUseCase> provider4, Provider<CreateUserFromSocialUseCase> provider5, Provider<SdkTracker> provider6, Provider<LoginSuccessTracker> provider7, Provider<LanguageManager> provider8, Provider<ActivityLifecycleTracker> provider9, Provider<SocialManager> provider10, Provider<TrackingUseCase> provider11, Provider<LogFlowRuid> provider12, Provider<ConfigRepository<UserConfig>> provider13, Provider<ConfigRepository<GameConfig>> provider14) {
        this.gameInfoProvider = provider;
        this.updateUserProvider = provider2;
        this.webViewHelperProvider = provider3;
        this.basePopupLoginUseCaseProvider = provider4;
        this.createUserFromSocialUseCaseProvider = provider5;
        this.deviceHelperProvider = provider6;
        this.gameSvcProvider = provider7;
        this.languageManagerProvider = provider8;
        this.activityLifecycleTrackerProvider = provider9;
        this.initProvider = provider10;
        this.trackingUseCaseProvider = provider11;
        this.provideGuestProvider = provider12;
        this.loginProvider = provider13;
        this.weblViewProvider = provider14;
    }

    @Override
    public LoginViewModel2 get() {
        // Java evaluates arguments left to right in constructor order. If one provider's get
        // throws, the later providers are not asked and no view model is built.
        return newInstance(this.gameInfoProvider.get(), this.updateUserProvider.get(), this.webViewHelperProvider.get(), this.basePopupLoginUseCaseProvider.get(), this.createUserFromSocialUseCaseProvider.get(), this.deviceHelperProvider.get(), this.gameSvcProvider.get(), this.languageManagerProvider.get(), this.activityLifecycleTrackerProvider.get(), this.initProvider.get(), this.trackingUseCaseProvider.get(), this.provideGuestProvider.get(), this.loginProvider.get(), this.weblViewProvider.get());
    }

    /**
     * Takes the same fourteen providers in the same order as the constructor.
     */
    public static SdkManagerFactory create(Provider<GameInfo> provider, Provider<CountryRepositoryHolder> provider2, Provider<BootInfoRepositoryHolder> provider3, Provider<BasePopupLoginUseCase> provider4, Provider<CreateUserFromSocialUseCase> provider5, Provider<SdkTracker> provider6, Provider<LoginSuccessTracker> provider7, Provider<LanguageManager> provider8, Provider<ActivityLifecycleTracker> provider9, Provider<SocialManager> provider10, Provider<TrackingUseCase> provider11, Provider<LogFlowRuid> provider12, Provider<ConfigRepository<UserConfig>> provider13, Provider<ConfigRepository<GameConfig>> provider14) {
        return new SdkManagerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * The two ConfigRepository arguments differ only by type parameter: the UserConfig one is
     * thirteenth and the GameConfig one fourteenth. Both go straight into LoginViewModel2.
     */
    public static LoginViewModel2 newInstance(GameInfo gameInfo, CountryRepositoryHolder countryRepositoryHolder, BootInfoRepositoryHolder bootInfoRepositoryHolder, BasePopupLoginUseCase basePopupLoginUseCase, CreateUserFromSocialUseCase createUserFromSocialUseCase, SdkTracker sdkTracker, LoginSuccessTracker loginSuccessTracker, LanguageManager languageManager, ActivityLifecycleTracker activityLifecycleTracker, SocialManager socialManager, TrackingUseCase trackingUseCase, LogFlowRuid logFlowRuid, ConfigRepository<UserConfig> encryptedDataStoreSerializer, ConfigRepository<GameConfig> encryptedDataStoreSerializer2) {
        LoginViewModel2 loginViewModel2 = new LoginViewModel2(gameInfo, countryRepositoryHolder, bootInfoRepositoryHolder, basePopupLoginUseCase, createUserFromSocialUseCase, sdkTracker, loginSuccessTracker, languageManager, activityLifecycleTracker, socialManager, trackingUseCase, logFlowRuid, encryptedDataStoreSerializer, encryptedDataStoreSerializer2);
        return loginViewModel2;
    }
}
