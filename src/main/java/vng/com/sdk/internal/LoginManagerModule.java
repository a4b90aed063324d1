package vng.com.sdk.internal;

import com.facebook.login.LoginManager;

import dagger.Provides;

@dagger.Module
public final class LoginManagerModule {

    /**
     * Unscoped; LoginManager's constructor is not public, so this hands out its shared instance.
     */
    @Provides
    public final LoginManager provideLoginManager() {
        return LoginManager.getInstance();
    }
}
