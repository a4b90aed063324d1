package vng.com.sdk.internal

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class DiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = mutableListOf()
    var recyclerView: RecyclerView? = null
    var isUpdatesEnabled = true

    // Custom method to add new items to the adapter
    fun addItems(newItems: List<T>) {
        // Builds a new list so the diff can compare old with new. Duplicates are not filtered out.
        val updatedItems = items + newItems
        dispatchDiff(updatedItems)
    }

    // Custom method to update a specific item if it exists, or add it if it doesn't
    fun upsertItem(item: T) {
        // The match uses equals, not diffCallback. A hit only refreshes that row, and the stored
        // item is not replaced by the argument.
        if(items.contains(item)){
            notifyItemChanged(items.indexOf(item))
        }else{
            val updatedItems = items + item
            dispatchDiff(updatedItems)
        }
    }
    fun removeItem(position: Int) {
        if (position in items.indices) {
            val updatedList = items.toMutableList().apply {
                removeAt(position)
            }
            dispatchDiff(updatedList)
        }
    }

    fun clearItems() {
        dispatchDiff(emptyList())
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // Dispatch diff in a recycler-safe manner
    private fun dispatchDiff(newItems: List<T>) {
        isUpdatesEnabled = false
        // The diff is computed against a copy, before items is cleared and refilled.
        val oldItems = items.toList()
        val diffResult = DiffUtil.calculateDiff(DiffListCallback(oldItems, newItems))

        // Update the items list in the adapter
        items.clear()
        items.addAll(newItems)


        // Apply updates on the RecyclerView when it is not computing layout
        recyclerView?.let {
            it.postWhenNotComputing {
                diffResult.dispatchUpdatesTo(this@DiffListAdapter)
            }
        }
    }

    // Wait until RecyclerView is not computing layout before applying updates
    fun RecyclerView.postWhenNotComputing(action: () -> Unit) {
        // Runs at once outside a layout pass. Otherwise it retries every 500 ms until the layout
        // pass is over.
        if (!isComputingLayout) {
            action()
        } else {
            postDelayed({ postWhenNotComputing(action) }, 500)
        }
    }

    /**
     * Bridges position-based DiffUtil.Callback to the item-based diffCallback passed to the
     * adapter.
     */
    private inner class DiffListCallback(
        private val oldList: List<T>,
        private val newList: List<T>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return diffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return diffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }
    }
}
