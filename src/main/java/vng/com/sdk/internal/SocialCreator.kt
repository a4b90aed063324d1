package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Provider
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * The SocialResolver the social component gives SocialManager: resolve() makes, from the login
 * controllers bound in the map (ListenerBindingsModule, SocialLoginModule), the one of the
 * component's social type, hands it the component's login callback and the game's entry for that
 * type (its client id, app id, keys) and returns it. A type no controller handles gets
 * UnsupportedSocial, set to that type.
 */
class SocialCreator @Inject constructor(
    private val socialType: SocialType,
    private val listener: SocialLoginCallback?,
    private val socials: Map<Class<out SocialNavigator>, @JvmSuppressWildcards Provider<SocialNavigator>>,
    private val gameInfo: GameInfo
) : SocialResolver {

    @Suppress("UNCHECKED_CAST")
    override fun <T : SocialNavigator> resolve(): T {
        val social = socials.values.asSequence().map { it.get() }
            .firstOrNull { (it as? LoginFlowController)?.getSocialType() == socialType }
            ?: (socials.getValue(UnsupportedSocial::class.java).get() as UnsupportedSocial).apply { setSocialType(socialType) }
        social.bindState(listener)
        social.showSocial(gameInfo.findSocial(socialType))
        return social as T
    }
}
