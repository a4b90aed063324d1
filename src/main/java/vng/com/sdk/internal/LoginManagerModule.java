package vng.com.sdk.internal;

import com.facebook.login.LoginManager;

import dagger.Provides;

@dagger.Module
public final class LoginManagerModule {

    /**
     * Unscoped, so every request constructs a new LoginManager rather than sharing one.
     */
    @Provides
    public final LoginManager provideLoginManager() {
        return new LoginManager();
    }
}
