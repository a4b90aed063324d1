/*
 * Turns a translate parameter into a request, fills in a default language from the stored game
 * config when none was given, and optionally sends a tracking event. It then runs a free or
 * private translation through the repository. validateParams only converts and logs. execute reads
 * and mutates the request's translationInfo, so the language it sets is the one the repository
 * call receives. Results are logged and returned unchanged, and an unknown privacy type becomes a
 * Failure without any repository call. gameConfig is a lateinit field filled by configure, so
 * configure must have run before execute reads it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest
import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class TranslateUseCase2(
    private val repository: TranslateHandler
) : TranslateUseCase(repository) {

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    override fun getLogger(): SdkLogger.LogCategory = SdkLogger.LogCategory("Translate")

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: TranslateUseCaseParam): TranslateRequest {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Validating Translate params...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[useCaseParam]: ${param.toJsonPretty()}")

        val request = param.toTranslateRequest()

        log(
            LogLevel.INFO,
            "\u2705 Validation completed \u2014 using provided request: ${request.toJsonPretty()}"
        )

        return request
    }

    override suspend fun execute(param: TranslateRequest): Result2<String> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Executing Translate request...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[request]: ${param.toJsonPretty()}")

        val translationInfo = param.translationInfo
        // Only a null or empty language is replaced. The stored config language goes through
        // LocaleMapper.getLocaleCode and is written into this same object, which both request
        // types below receive as param.translationInfo.
        translationInfo.takeIf { it.language.isNullOrEmpty() }?.also {
            val language = gameConfig.getDataStoreNonBlocking().language
            it.language = LocaleMapper.getLocaleCode(language)

            log(LogLevel.DEBUG, "\uD83D\uDD27 Set default language: ${it.language}")
        }

        val privacyType = param.translate.privacyType
        // A null privacy type is tracked as 0, and lang stays empty if the mapped locale is empty
        // too.
        val actionType = privacyType?.code ?: 0
        val lang = translationInfo.takeIf { it.language.isNullOrEmpty().not() }?.language.orEmpty()

        // The tracking event is sent before the request type is checked, so an invalid type is
        // still tracked.
        if(param.translate.isTrackingEnabled) {
            val trackingData = hashMapOf(
                "EventType" to "Translate",
                "TranslateLanguage" to lang,
                "TranslateType" to actionType.toString()
            )
            log(LogLevel.DEBUG, "\uD83D\uDCE4 Sending translation tracking log")
            AppComponent.getInstance().trackEvent(trackingData)
        }

        // Only FREE and PRIVATE build a request, and the free one omits gameInfo.
        val request = when (param.translate.privacyType) {
            PrivacyType.FREE -> {
                FreeTranslateRequest(
                    translationInfo = param.translationInfo,
                    translate = param.translate
                )
            }

            PrivacyType.PRIVATE -> PrivateTranslateRequest(
                translationInfo = param.translationInfo,
                translate = param.translate,
                gameInfo = param.gameInfo
            )

            else -> null
        }

        log(LogLevel.DEBUG, "\uD83D\uDD04 Built translate request for type: ${param.translate.privacyType}")

        // The Failure uses ErrorCode.NOCODE and carries the input text.
        val result = if (request == null) {
            log(LogLevel.ERROR, "\u274C Invalid translate type: ${param.translate.privacyType}")
            Result2.Failure(ErrorInfo(ErrorCode.NOCODE, param.translationInfo.text))
        } else {
            // apply returns the repository's result itself, and the when below only logs it.
            repository.translate(request).apply {
                when (this) {
                    is Result2.Success -> {
                        RequestExecutor.executeRequest(this) as String
                        log(LogLevel.INFO, "\u2705 Translation succeeded")
                    }
                    is Result2.Failure -> log(LogLevel.ERROR, "\u274C Translation failed: $detail")
                    is Result2.Denied -> log(LogLevel.ERROR, "\u274C Translation failed: $detail")
                    is Result2.Unavailable -> log(
                        LogLevel.ERROR,
                        "\u274C Translation failed: $detail"
                    )

                    else -> Unit
                }
            }
        }

        log(LogLevel.INFO, "\uD83C\uDFC1 Finished executing Translate with result: $result")
        return result
    }
}
