/*
 * Forwards each mapping-guest Result2 from a collected flow into the view model's shared flow
 * through emitIfSubscribed.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.internal.core.data.models.MappingGuest

class MappingGuestCollector(private val viewModel: MappingGuestViewModel) :
    FlowCollector<Result2<MappingGuest>> {
    override suspend fun emit(value: Result2<MappingGuest>) {
        viewModel.mutableMappingGuestFlow.emitIfSubscribed(value)
    }
}
