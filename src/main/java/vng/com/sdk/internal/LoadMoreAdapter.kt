/*
 * Drives a RecyclerView list that shows data rows, data rows with a trailing load-more row, or a
 * single loading, empty or error placeholder, chosen by the current ContentState. The state
 * decides item count, view type and binding, and view types are state codes that are turned back
 * into states when holders are created. Binding a data row near the end asks the LoadMoreListener
 * for more, guarded by isUpdatesEnabled and hasMore. New pages arrive through submitData, while
 * the caller moves the state with setState.
 */
package vng.com.sdk.internal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreAdapter<Type : Any, VH : RecyclerView.ViewHolder>(
    val loadMoreListener: LoadMoreListener? = null,
    diff: DiffUtil.ItemCallback<Type>
) : DiffListAdapter<Type, VH>(diff) {
    private var threshold: Int = -1
    /**
     * Starts true and is replaced on every submitData; false stops further load-more requests.
     */
    private var hasMore = true
    var state: ContentState = ContentState.LOADING
        private set

    // Falls back to the default threshold while none has been set
    private val loadMoreThreshold: Int
        get() = if (threshold <= -1)
            /**
             * The !! throws NullPointerException if the feature flag gives no default.
             */
            FeatureFlags.DynamicLayoutFeature.defaultThreshold()!! else threshold

    val dataSize: Int
        get() = items.size

    fun setThreshold(value: Int) {
        threshold = value
    }

    fun setState(newState: ContentState) {
        val oldState: ContentState = state
        // The identity check skips both the state write and any notification when the state is
        // unchanged.
        if (oldState === newState) {
            return
        }
        state = newState
        // With no attached RecyclerView the state still changes but no notify call is made; the
        // old state is captured so the adapter can choose between an insert, a remove or a full
        // refresh.
        val recyclerView: RecyclerView? = recyclerView
        recyclerView?.postWhenNotComputing {
            notifyStateChanged(oldState)
        }
    }

    private fun notifyStateChanged(oldState: ContentState) {
        when {
            // The footer slot is at items.size: going from DATA to LOAD_MORE adds it, and back
            // removes it. Any other change shows or drops a placeholder row, so the whole list is
            // redrawn.
            oldState == ContentState.DATA && state == ContentState.LOAD_MORE -> notifyItemInserted(items.size)
            oldState == ContentState.LOAD_MORE && state == ContentState.DATA -> notifyItemRemoved(items.size)
            else -> notifyDataSetChanged()
        }
    }

    private fun maybeLoadMore(position: Int) {
        // Fires only when no load is in flight, more pages exist and the row lies in the last
        // half-threshold. With 20 items and a threshold of 10, rows 16 to 19 trigger it; integer
        // division turns a threshold of 5 into 2, so only row 19 triggers.
        if (isUpdatesEnabled || !hasMore || position <= dataSize - loadMoreThreshold / 2) return
        // Set before the listener is called, so rebinds during the same scroll return early while
        // it stays true.
        isUpdatesEnabled = true
        loadMoreListener?.onLoadMore(recyclerView)
    }

    /**
     * Example: 10 items in LOAD_MORE give 11 rows with the footer at position 10; LOADING, EMPTY
     * and ERROR show one placeholder row whatever items hold.
     */
    override fun getItemCount(): Int = when (state) {
        ContentState.DATA -> items.size
        ContentState.LOAD_MORE -> items.size + 1
        else -> 1
    }

    override fun getItemViewType(position: Int): Int = when (state) {
        ContentState.DATA -> ContentState.DATA.code
        ContentState.LOAD_MORE -> {
            if (position < items.size)
                ContentState.DATA.code else ContentState.LOAD_MORE.code
        }

        else -> state.code
    }

    /**
     * Only data rows are bound; footer and placeholder holders get no bind call, so they show
     * whatever their create method built.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = when (state) {
        ContentState.DATA -> {
            bindDataViewHolder(holder, items[position])
            maybeLoadMore(position)
        }

        ContentState.LOAD_MORE -> if (position < items.size) {
            bindDataViewHolder(holder, items[position])
            maybeLoadMore(position)
        } else {
            // nothing
        }

        else -> {
            // nothing
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        when (ContentState.fromCode(viewType)) {
            ContentState.LOAD_MORE -> createLoadMoreViewHolder(parent)
            ContentState.LOADING -> createLoadingViewHolder(parent)
            ContentState.EMPTY -> createEmptyViewHolder(parent)
            ContentState.ERROR -> createErrorViewHolder(parent)
            else -> createDataViewHolder(parent)
        }

    fun submitData(
        data: List<Type>, hasMore: Boolean
    ) {
        // Only hasMore and the items change here; the state is left as it is, so callers switch to
        // DATA or LOAD_MORE through setState.
        this.hasMore = hasMore
        addItems(data)
    }

    abstract fun createDataViewHolder(parent: ViewGroup): VH
    abstract fun bindDataViewHolder(holder: VH, item: Type)
    abstract fun createLoadingViewHolder(parent: ViewGroup): VH
    abstract fun createLoadMoreViewHolder(parent: ViewGroup): VH
    abstract fun createEmptyViewHolder(parent: ViewGroup): VH
    abstract fun createErrorViewHolder(parent: ViewGroup): VH

    interface LoadMoreListener {
        /**
         * view receives the adapter's recyclerView, which may be null; this adapter never passes
         * arg, so it stays null.
         */
        fun onLoadMore(view: View?, arg: String? = null)
    }

    companion object {
        const val INVALID_POSITION: Int = -1
    }
}
