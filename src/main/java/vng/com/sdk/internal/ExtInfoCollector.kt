/*
 * Relays each DataState from the ext-info update flow into ExtInfoViewModel's mutableUpdates
 * through emitIfSubscribed.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class ExtInfoCollector(
    private val viewModel: ExtInfoViewModel
): FlowCollector<DataState<UpdateExtInfo?>> {
    override suspend fun emit(value: DataState<UpdateExtInfo?>) {
        viewModel.mutableUpdates.emitIfSubscribed(value)
    }
}
