package vng.com.sdk.internal

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam

/**
 * One inbox tab: pages the messages of its category ("category_description", null for all) into
 * the list adapter [viewState], marks a tapped message read and hands it on through
 * [inAppMessages]; [refreshState] asks the inbox screen to recount its tabs after a read.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class InboxViewModel @Inject constructor(
    private val getMessagesUseCase: RepositoryHolderUseCase,
    private val markReadUseCase: RepositoryHolder,
) : BaseViewModel2(getMessagesUseCase, markReadUseCase), InboxMessageAdapter.InboxItemListener {

    private var category: String? = null

    /** Cursor of the next page, as the last page gave it; null before the first page. */
    private var cursor: String? = null

    /** The list adapter of this tab; the view model fills it page by page. */
    val viewState = InboxMessageAdapter(this, MessageDiff)

    private val inAppMessagesMutable = MutableSharedFlow<InAppMessageModel>()
    val inAppMessages: SharedFlow<InAppMessageModel> = inAppMessagesMutable.asSharedFlow()

    private val refreshStateMutable = MutableSharedFlow<Boolean>()
    val refreshState: SharedFlow<Boolean> = refreshStateMutable.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        category = savedStateHandle.get<String>("category_description")
    }

    /** Loads the tab again from its first page. */
    override fun onRetry() {
        cursor = null
        viewState.clearItems()
        viewState.setState(ContentState.LOADING)
        loadPage(null)
    }

    override fun onLoadMore(view: View?, arg: String?) {
        loadPage(cursor)
    }

    /** Marks the message read, then opens it; a successful read asks the inbox to recount. */
    override fun onItemClick(model: InAppMessageModel) {
        SdkCore.instance.tokenFlow.take(1).filterNotNull().flatMapLatest { token ->
            markReadUseCase.execute(
                ApolloAppInboxMessageReadUseCaseParam(
                    category = listOfNotNull(category),
                    messageIds = listOf(model.msgId),
                    apolloToken = token
                )
            )
        }.onEach { result ->
            when (result) {
                is Result2.Idle -> Unit
                is Result2.Success -> {
                    refreshStateMutable.emit(true)
                    inAppMessagesMutable.emit(model)
                }
                else -> inAppMessagesMutable.emit(model)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Fetches the page after [pageCursor] with the current token and appends it. A failed first
     * page shows the error row; a failed later page keeps the rows already shown.
     */
    private fun loadPage(pageCursor: String?) {
        SdkCore.instance.tokenFlow.take(1).filterNotNull().flatMapLatest { token ->
            getMessagesUseCase.execute(
                ApolloAppInboxMessageUseCaseParam(
                    category = category,
                    status = null,
                    cursor = pageCursor,
                    apolloToken = token
                )
            )
        }.onEach { result ->
            when (result) {
                is Result2.Idle -> Unit
                is Result2.Success -> {
                    val page = result.payload
                    cursor = page.cursor
                    viewState.submitData(page.lstMessages.orEmpty(), page.hasMore)
                    viewState.setState(
                        when {
                            viewState.dataSize == 0 -> ContentState.EMPTY
                            page.hasMore -> ContentState.LOAD_MORE
                            else -> ContentState.DATA
                        }
                    )
                }
                else -> viewState.setState(
                    if (pageCursor == null) ContentState.ERROR else ContentState.DATA
                )
            }
        }.launchIn(viewModelScope)
    }

    /** Rows are the same message when their ids match. */
    private object MessageDiff : DiffUtil.ItemCallback<InAppMessageModel>() {
        override fun areItemsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel): Boolean =
            oldItem.msgId == newItem.msgId

        override fun areContentsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel): Boolean =
            oldItem == newItem
    }
}
