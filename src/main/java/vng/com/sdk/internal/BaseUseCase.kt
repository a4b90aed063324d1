package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam

/**
 * Binds BaseUseCase2 to the MappingGuest types; the repositories are forwarded unchanged.
 */
internal abstract class BaseUseCase(override vararg var repositories: BaseRepository) :
    BaseUseCase2<MappingGuest, HashMap<String, Any?>,MappingGuestRequest,MappingGuestUseCaseParam>(*repositories)
