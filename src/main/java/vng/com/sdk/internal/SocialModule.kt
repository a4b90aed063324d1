package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/** The social screens' navigator: the Google login provider. */
@Module
class SocialModule {

    @Provides
    fun provideSocialNavigator(googleLoginProvider: GoogleLoginProvider): SocialNavigator = googleLoginProvider
}
