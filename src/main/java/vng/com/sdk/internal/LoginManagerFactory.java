/*
 * Dagger factory that obtains the Facebook SDK LoginManager from LoginManagerModule. It has no
 * other inputs, and get() calls the module on each request through the static provideLoginManager.
 */
package vng.com.sdk.internal;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<LoginManager> {
    private final LoginManagerModule module;

    public LoginManagerFactory(LoginManagerModule module) {
        this.module = module;
    }

    public static LoginManager provideLoginManager(LoginManagerModule module) {
        // A null from the module throws NullPointerException with this message rather than being
        // returned.
        return Preconditions.checkNotNull(module.provideLoginManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginManager get() {
        return provideLoginManager(module);
    }

    public static LoginManagerFactory create(LoginManagerModule module) {
        return new LoginManagerFactory(module);
    }
}
