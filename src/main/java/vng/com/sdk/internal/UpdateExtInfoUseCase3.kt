/*
 * Checks a list of extended-profile fields, turns them into an update request and sends it through
 * the repository. validateParams sorts the fields by their order value and stops at the first
 * field that fails. It then checks that the issue date falls after the birth date. It fails if no
 * user is logged in, and otherwise copies each field into an ExtInfo. execute passes that request
 * to repository.updateExtInfo, logs the kind of result and returns it unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.isBlank as isBlankText

/**
 * Validates the ext info fields and sends the update request.
 */
internal class UpdateExtInfoUseCase3(
    private val repository: UpdateExtInfoUseCase2
) : UpdateExtInfoTaskBase(repository) {

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override fun getLogger(): SdkLogger.LogCategory =
        withName("UpdateExtInfo", SdkLogger.LogCategory.base())

    override suspend fun validateParams(param: UpdateExtInfoUseCaseParam): UpdateExtInfoRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating UpdateExtInfo params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        val registerExtInfoList = param.registerExtInfoList
        log(SdkLogger.LogLevel.DEBUG, "🔍 Validating ${registerExtInfoList?.size ?: 0} ext info items")

        // Holds the first failure message. It stays null or blank when every field passes, and the
        // date-order check and the throw below both test it.
        var validationMessage: String? = null

        // Validate the list in order
        run {
            // A null list skips every check. Sorting means that, when several fields are wrong,
            // the one with the lowest order value is reported.
            registerExtInfoList?.sortedWith(ExtInfoOrderComparator())?.forEach { info ->

                log(
                    SdkLogger.LogLevel.DEBUG,
                    "🔍 Validating info: ${info.type} (required: ${info.isRequired}, value length: ${info.value?.length ?: 0})"
                )

                validationMessage = when {
                    // Required-but-blank is checked before any type rule, so the type branches
                    // below only ever see optional fields or non-blank values.
                    info.isRequired && info.value.isBlankText() -> {
                        // General check all required fields
                        getString(
                            R.string.enterRequiredInfoMessage,
                            info.label.orEmpty()
                        )
                    }

                    info.type == "email" -> {
                        // An optional blank email is not checked; for a non-blank one,
                        // validateEmail's returned text becomes the message.
                        val value = info.value?.takeIf { it.isNotBlank() }
                        value?.let(::validateEmail)
                    }

                    info.type == "id" -> {
                        val id = info.value?.takeIf { it.isNotBlank() }
                        when {
                            id == null -> null
                            !isAlphanumeric(id) -> getString(
                                R.string.infoNotContainSpecialMessage,
                                info.label.orEmpty()
                            )

                            // The minimum is seven characters after the alphanumeric check, so
                            // "AB12345" passes while "AB1234" is rejected.
                            id.length < 7 -> getString(
                                R.string.infoMinLengthMessage,
                                info.label.orEmpty().trim(),
                                "7"
                            )

                            else -> null
                        }
                    }

                    // Fails when the non-blank value has fewer than 8 digits or a character other than
                    // a digit or + - . ( ) and space, so "1234567" and "abcdefgh" are rejected.
                    info.type == "phone" -> {
                        info.value
                            ?.takeIf { it.isNotBlank() && (it.count(Char::isDigit) < 8 || !it.all { c -> c.isDigit() || c in "+-. ()" }) }
                            ?.let {
                                getString(
                                    R.string.infoBeNumberMessage,
                                    info.label.orEmpty().trim()
                                )
                            }
                    }

                    info.type == "name" -> {
                        info.value
                            ?.takeIf { it.isNotBlank() && !it.isValidFullName() }
                            ?.let {
                                getString(
                                    R.string.infoNotContainSpecialMessage,
                                    info.label.orEmpty().trim()
                                )
                            }
                    }

                    info.type == "address" -> {
                        info.value
                            ?.takeIf { it.isNotBlank() && !it.validateAddress() }
                            ?.let {
                                getString(
                                    R.string.infoNotContainSpecialMessage,
                                    info.label.orEmpty().trim()
                                )
                            }
                    }

                    info.type == "poi" -> {
                        info.value
                            ?.takeIf { it.isNotBlank() && !it.validateAddress() }
                            ?.let {
                                getString(
                                    R.string.infoNotContainSpecialMessage,
                                    info.label.orEmpty().trim()
                                )
                            }
                    }

                    info.type == "dob" -> {
                        // A null value passes, but any value that parseDate cannot read is
                        // reported with the required-field message rather than a format message.
                        info.value?.takeIf { it.parseDate() == null }?.let {
                            getString(
                                R.string.enterRequiredInfoMessage,
                                info.label.orEmpty().trim()
                            )
                        }
                    }

                    info.type == "doi" -> {
                        info.value?.takeIf { it.parseDate() == null }?.let {
                            getString(
                                R.string.enterRequiredInfoMessage,
                                info.label.orEmpty().trim()
                            )
                        }
                    }

                    else -> {
                        null
                    }
                }

                // The return@run leaves the whole run block, not just this lambda, so the
                // remaining fields are not checked and this message is the one that is thrown.
                if (!validationMessage.isNullOrBlank()) {
                    log(
                        SdkLogger.LogLevel.ERROR,
                        "❌ UpdateExtInfo validation failed for ${info.type}: $validationMessage"
                    )
                    return@run
                }
            }
        }

        // Validate the dob and doi
        if (validationMessage.isBlankText()) {
            // Runs only when every field passed, and uses the first dob and first doi entry in
            // list order.
            run {
                val dob = registerExtInfoList?.find { it.type == "dob" }
                val doi = registerExtInfoList?.find { it.type == "doi" }
                if (dob != null && doi != null) {

                    // A missing or unparseable date falls back to 0, which is how the check below
                    // tells whether a birth date was given.
                    val dobTimeSec =
                        dob.value?.parseDate()?.time.firstNonNull(0L).toLong()
                    val doiTimeSec =
                        doi.value?.parseDate()?.time.firstNonNull(0L).toLong()

                    // The check is skipped only when the birth date is 0. Equal dates also fail
                    // because of the >=, so the issue date must be strictly later; a doi that
                    // counts as 0 fails against any non-zero dob.
                    if (dobTimeSec >= doiTimeSec && dobTimeSec != 0L) {
                        validationMessage =
                            getString(
                                R.string.infoMustbeAfterDay,
                                doi.label.orEmpty(),
                                dob.label.orEmpty()
                            )

                        log(
                            SdkLogger.LogLevel.ERROR,
                            "❌ UpdateExtInfo DOB/DOI validation failed: $validationMessage"
                        )

                        return@run
                    }
                }
            }
        }

        // Copied into a local val because validationMessage is a var assigned inside a lambda,
        // which Kotlin will not smart-cast to String for the throw.
        val message = validationMessage
        if (!message.isNullOrBlank()) {
            throw InAppMessageException(message)
        }

        // Build ExtInfo from the validated fields when a user is logged in
        val extInfo =
            if (param.userInfo != null) {
                // Field errors are thrown before this login check, so a logged-out caller with bad
                // input sees the field error first.
                log(SdkLogger.LogLevel.DEBUG, "🔧 Building ExtInfo from validated fields")
                ExtInfo().apply {
                    // This walks the unsorted list, so a later entry of the same type overwrites
                    // an earlier one, and unknown types are ignored. The dob and doi values are
                    // parsed times divided by 1000, with an unparseable date stored as 0.
                    registerExtInfoList?.forEach { info ->
                        when (info.type) {
                            "name" -> name = info.value
                            "phone" -> phone = info.value
                            "email" -> email = info.value
                            "dob" -> dob =
                                (info.value?.parseDate()?.time.firstNonNull(0L))
                                    .toLong() / 1000

                            "doi" -> doi =
                                (info.value?.parseDate()?.time.firstNonNull(0L))
                                    .toLong() / 1000

                            "poi" -> poi = info.value
                            "id" -> id = info.value
                            "address" -> address = info.value
                        }
                    }
                }
            } else null

        val request =
            if (extInfo != null) {
                UpdateExtInfoRequest(
                    gameInfo = param.gameInfo,
                    userInfo = param.userInfo,
                    extInfo = extInfo
                )
            } else {
                log(
                    SdkLogger.LogLevel.ERROR,
                    "❌ UpdateExtInfo validation failed: user not logged in"
                )
                // A missing userInfo is the only case that reaches this branch, because extInfo is
                // built whenever userInfo is present, even from an empty or null list.
                throw InAppMessageException(
                    getString(R.string.needLoginToUseFeatureMessage)
                )
            }

        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        return request
    }

    override suspend fun execute(request: UpdateExtInfoRequest): Result2<UpdateExtInfo> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing UpdateExtInfo...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        var result = repository.updateExtInfo(request)

        if (result is Result2.Success) {
            // Only a Success result is passed to RequestExecutor; the value returned here does not
            // change what execute returns.
            val response = RequestExecutor.executeRequest(result)
            log(SdkLogger.LogLevel.INFO, "✅ Update ext info succeeded")
        }

        if (result is Result2.Failure) {
            // Failure, Denied and Unavailable are only logged; no retry or mapping is done, and
            // the caller gets the repository result as is.
            log(SdkLogger.LogLevel.ERROR, "❌ Update ext info failed: ${result.detail}")
        }

        if (result is Result2.Denied) {
            log(SdkLogger.LogLevel.ERROR, "❌ Update ext info failed: ${result.detail}")
        }

        if (result is Result2.Unavailable) {
            log(SdkLogger.LogLevel.ERROR, "❌ Update ext info failed: ${result.detail}")
        }

        log(
            SdkLogger.LogLevel.INFO,
            "🏁 Finished executing UpdateExtInfo with result: $result"
        )
        return result
    }

    class ExtInfoOrderComparator : Comparator<RegisterExtInfo> {
        override fun compare(o1: RegisterExtInfo?, o2: RegisterExtInfo?): Int {
            // compareValues puts a null order, or a null item, before any set order. sortedWith is
            // stable, so fields with equal order keep their list order.
            return compareValues(o1?.order, o2?.order)
        }
    }
}
