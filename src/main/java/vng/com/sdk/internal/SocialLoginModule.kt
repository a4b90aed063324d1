package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/** The social provider map key (SocialNavigatorKey) under the name this module uses. */
typealias Be = SocialNavigatorKey

@Module
class SocialLoginModule {

    /**
     * Adds GoogleLoginProvider to the SocialNavigator map under the GoogleSocial key.
     */
    @Provides
    @IntoMap
    @Be(GoogleSocial::class)
    fun provideGoogleSocial(googleSocial: GoogleLoginProvider): SocialNavigator = googleSocial

}
