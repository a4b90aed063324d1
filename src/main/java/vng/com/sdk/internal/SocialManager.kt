/*
 * Creates and caches social login controllers, one per SocialType name. A new controller is
 * resolved through a social subcomponent built for that type. It is kept only if its last result
 * reports success. Later lookups reuse the cached instance.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.enums.SocialType

open class SocialManager {

    @Inject
    lateinit var social: SocialResolver

    private val socialCache = hashMapOf<String, SocialNavigator>()

    /**
     * Throws a ClassCastException if the resolved navigator is null or is not a
     * LoginFlowController. Throws a PassException carrying the result message if the check fails.
     * Only controllers that pass are cleaned up and cached.
     */
    fun getNewInstance(socialType: SocialType, l: SocialLoginCallback? = null): SocialNavigator {
        val socialController = createSocial(socialType, l) as LoginFlowController
        val result = socialController.getLastResult()
        if (!result.first) {
            throw PassException.create(InitStage.VALID_SOCIAL_FAILED, result.second)
        }
        socialController.onCleanup()
        socialCache[socialType.name] = socialController
        return socialController
    }

    open fun createSocial(socialType: SocialType, l: SocialLoginCallback? = null): SocialNavigator? {
        // Each call builds a new subcomponent and re-injects the social field, so the resolver
        // that is used belongs to the latest type and listener.
        SdkCore.getInstance().sdkComponent.socialComponentBuilder().socialType(socialType).listener(l).build().inject(this)
        return social.resolve()
    }

    /**
     * On a cache hit, the listener passed in is ignored.
     */
    fun getInstance(socialType: SocialType, l: SocialLoginCallback? = null) =
        socialCache[socialType.name] ?: getNewInstance(socialType, l)

    fun checkSocialSupport(socialType: SocialType): Pair<Boolean, String?> {
        val social = getInstance(socialType) as LoginFlowController
        return social.getLastResult()
    }

    /**
     * Checks every SocialType. A type whose check throws is logged and left out of the list
     * instead of aborting the whole scan.
     */
    fun getAvailableSocialTypes(): List<SocialType> {
        val tmpList = arrayListOf<SocialType>()
        SocialType.values().forEach { type ->
            try {
                val r = checkSocialSupport(type)
                if (r.first) {
                    tmpList.add(type)
                }
            } catch (t: Throwable) {
                logThrowable(t)
            }
        }
        return tmpList
    }
}
