/*
 * Builds the inbox category list by reading the first session token, running the category and
 * message-count use cases together and merging their results into one list that starts with an
 * "all" entry. Each merged result is paired with the caller's reload flag and pushed through
 * resultFlow, which the screen collects via sharedResultFlow. Every refresh call starts a new
 * collection in viewModelScope, so calling it again does not cancel an earlier one. Only the first
 * token value is read: if that value is null, filterNotNull drops it and nothing is emitted.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam

internal class ApolloAppInboxViewModel @Inject constructor(
    private val apolloAppInboxCategoryUseCase: GetUserMessageCategoryUseCase,
    private val apolloAppInboxCountUseCase: GetMessageCountUseCase,
) : BaseViewModel() {
    var adapter: FragmentStateAdapter? = null
    /**
     * The first value of each pair is the isReload flag given to refresh. With no replay or buffer
     * configured, a value sent while nobody collects is not kept for later collectors.
     */
    private val resultFlow = MutableSharedFlow<Pair<Boolean, Result2<Any>>>()
    val sharedResultFlow: SharedFlow<Pair<Boolean, Result2<Any>>> = resultFlow.asSharedFlow()

    /**
     * Overrides the base class retry count with zero.
     */
    override val retryLimit: Int get() {
        return 0
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
    }

    @Suppress("UNCHECKED_CAST")
    fun refresh(isReload: Boolean = false) {
        // combine emits only after both use-case flows have produced a value, and then again
        // whenever either one emits.
        SdkCore.instance.tokenFlow.take(1).filterNotNull().transformLatest { token ->
            emitAll(
                combine<Result2<List<ApolloAppInboxCategoryData>>, Result2<ApolloMessageCountData>, Result2<Any>>(
                    apolloAppInboxCategoryUseCase.execute(ApolloAppInboxCategoryUseCaseParam(token)),
                    apolloAppInboxCountUseCase.execute(ApolloMessageCountUseCaseParam(token))
                ) { resultData, countData ->
                    when {
                        // A category failure is returned as it is and takes precedence over a
                        // count failure.
                        resultData !is Result2.Success<*> -> return@combine resultData
                        countData !is Result2.Success -> return@combine countData

                        else -> {
                            // The cast is unchecked because resultData is only known to be
                            // Success<*>.
                            val sourceList = resultData.data as List<ApolloAppInboxCategoryData>
                            val countMessage = countData.data
                            // The synthetic entry has an empty category and takes its totals from
                            // the overall count, not from any one category.
                            val allItem = ApolloAppInboxCategoryData(
                                category = "",
                                description = ResourceStrings.get(R.string.sdk_all),
                                total = countMessage.total,
                                unread = countMessage.unread
                            )
                            val newList = sourceList.map {
                                // Categories are matched by their category value; a category with
                                // no count entry, or a null categories list, keeps its original
                                // totals. Example: source [A(total 0), B(total 0)] with counts [A
                                // total 5 unread 2] gives [all, A(5, 2), B(0)].
                                val result = countMessage.categories?.find { sData ->
                                    sData.category == it.category
                                }
                                result?.let { countData ->
                                    it.copy(total = countData.total, unread = countData.unread)
                                }
                                    ?: it
                            }
                            // The "all" entry always comes first, followed by the categories in
                            // source order.
                            Result2.Success(1, "", listOf(allItem) + newList)
                        }
                    }
                }
            )
        }.onEach { resultFlow.emitIfSubscribed(Pair(first = isReload, second = it)) }.launchIn(viewModelScope)
    }
}
