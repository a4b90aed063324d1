/*
 * Supplies LoadMoreAdapter with view holders for inbox message rows and for empty, error, loading
 * and load-more rows, and binds messages into them. Each create method inflates its layout, checks
 * that the required child views exist, and wraps the root in a binding; it throws
 * NullPointerException if one is absent. Message rows are bound through InboxItemHolder, which
 * loads the avatar with Glide and styles the text by read state. Taps on a row and on the error
 * row's refresh text go to the one InboxItemListener, which is also handed to the base adapter.
 */
package vng.com.sdk.internal

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.ui.widgets.SDKBubbleLoadingView

/**
 * [RecyclerView.Adapter] that can display a inbox item.
 */
internal class InboxMessageAdapter(
    private val listener: InboxItemListener? = null,
    diff: DiffUtil.ItemCallback<InAppMessageModel>
) : LoadMoreAdapter<InAppMessageModel, InboxMessageAdapter.BaseInboxHolder>(listener, diff) {

    /**
     * Positions past the items are the footer row. Its id comes from state.code, so a state
     * change gives the footer a new id. Ids are 32-bit string hashes widened to Long.
     */
    override fun getItemId(position: Int): Long = if (position < items.size) {
        // The id is a hash of msgId, so a row keeps its id across rebinds as long as its msgId
        // stays the same.
        items[position].msgId.hashCode().toLong()
    } else {
        "footer_${state.code}".hashCode().toLong()
    }

    /**
     * Looks up the five children in a fixed order, nesting each lookup inside the previous one's
     * success, and builds the binding only when all are found. For example, if tvTime is missing,
     * id is still R.id.tvTime when the nesting unwinds, so the exception names that resource.
     */
    override fun createDataViewHolder(parent: ViewGroup): BaseInboxHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_layout_app_inbox_item, parent, false)
        // The id looked up last is the one reported when a required view is missing
        var id = R.id.imgLogo
        val imgLogo = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imgLogo != null) {
            id = R.id.imgUnRead
            val imgUnRead = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgUnRead != null) {
                id = R.id.tvDescription
                val tvDescription = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvDescription != null) {
                    id = R.id.tvTime
                    val tvTime = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTime != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvTitle != null) {
                            // The cast needs the layout root to be a ConstraintLayout; any other
                            // root type fails here with ClassCastException, not with the
                            // missing-view error.
                            val binding = AppInboxItemBinding(
                                view as ConstraintLayout, imgLogo, imgUnRead, tvDescription, tvTime, tvTitle
                            )
                            return InboxItemHolder(binding, listener)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * imgEmpty and tvEmpty are only checked for presence: the binding keeps just the root, and the
     * plain BaseInboxHolder's bind does nothing, so this row never changes after inflation.
     */
    override fun createEmptyViewHolder(parent: ViewGroup): BaseInboxHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_layout_app_inbox_empty, parent, false)
        var id = R.id.imgEmpty
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.tvEmpty
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                val binding = AppInboxEmptyBinding(view as ConstraintLayout)
                return BaseInboxHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Of the three views checked, only tvRefresh is passed into the binding, because ErrorHolder
     * wires its click; imgEmpty is reused as an id from the empty layout.
     */
    override fun createErrorViewHolder(parent: ViewGroup): BaseInboxHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_layout_app_inbox_error, parent, false)
        var id = R.id.imgEmpty
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.tvErrorMessage
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.tvRefresh
                val tvRefresh = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvRefresh != null) {
                    val binding = AppInboxErrorBinding(view as ConstraintLayout, tvRefresh)
                    return ErrorHolder(binding, listener)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The full-screen loading row expects a plain ProgressBar under R.id.progressBar.
     */
    override fun createLoadingViewHolder(parent: ViewGroup): BaseInboxHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_layout_app_inbox_loading, parent, false)
        var id = R.id.progressBar
        if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
            id = R.id.tvLoading
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                val binding = AppInboxLoadingBinding(view as ConstraintLayout)
                return BaseInboxHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The load-more footer reuses R.id.progressBar, but the view found there must be an
     * SDKBubbleLoadingView rather than a ProgressBar.
     */
    override fun createLoadMoreViewHolder(parent: ViewGroup): BaseInboxHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_layout_app_inbox_load_more, parent, false)
        var id = R.id.progressBar
        if (ViewBindings.findChildViewById<SDKBubbleLoadingView>(view, id) != null) {
            id = R.id.tvLoading
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                val binding = SdkLayoutAppInboxLoadMoreBinding(view as ConstraintLayout)
                return BaseInboxHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Every holder type reaches bind, but only InboxItemHolder overrides it, so calls on other
     * holders are no-ops.
     */
    override fun bindDataViewHolder(holder: BaseInboxHolder, data: InAppMessageModel) {
        holder.bind(data)
    }

    /**
     * The shared base type lets one adapter type parameter cover all five row kinds; its default
     * bind is empty so that non-data rows can ignore data.
     */
    open class BaseInboxHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(data: InAppMessageModel) {}
    }

    /**
     * The retry click is set once in init, not on each bind, since the row carries no per-item
     * data; with a null listener, taps do nothing.
     */
    internal open class ErrorHolder(val binding: AppInboxErrorBinding, listener: InboxItemListener?) : BaseInboxHolder(binding) {

        init {
            binding.tvRefresh.setOnClickListener {
                listener?.onRetry()
            }
        }
    }

    /**
     * A recycled holder can arrive with the previous message's state, so bind sets every image,
     * text, color, typeface and visibility on each call.
     */
    class InboxItemHolder(val binding: AppInboxItemBinding, val listener: InboxItemListener?) : BaseInboxHolder(binding) {
        override fun bind(data: InAppMessageModel) {
            super.bind(data)

            val inboxData = data.inboxData
            // ================================
            // Load avatar bằng Glide
            // ================================
            val avatarUrl = inboxData?.avatarUrl
            // A null or blank URL cancels any pending load and shows the default avatar.
            if (!avatarUrl.isNullOrBlank()) {
                // Circular avatar + placeholder mặc định
                Glide.with(binding.imgLogo)
                    .load(avatarUrl)
                    .placeholder(R.drawable.sdk_ic_avt) // placeholder mặc định
                    .circleCrop()                       // tạo hình tròn
                    .into(binding.imgLogo)
            } else {
                // Clearing first stops a still-pending load from an earlier message from later
                // overwriting the default avatar set on the next line.
                Glide.with(binding.imgLogo).clear(binding.imgLogo)
                binding.imgLogo.setImageResource(R.drawable.sdk_ic_avt)
            }

            // ================================
            // Thời gian
            // ================================
            binding.tvTime.text = AppUtils.formatDate(data.createdAt.toLong(), "dd/MM - HH:mm")

            // ================================
            // Tiêu đề + mô tả
            // ================================
            binding.tvTitle.text = inboxData?.title
            binding.tvDescription.text = inboxData?.description

            // ================================
            // Style theo trạng thái đọc
            // ================================
            val context = binding.root.context
            // Only an explicit false counts as unread: if inboxData or isRead is null, null !=
            // false gives true, so the row is styled as read.
            val isRead = inboxData?.isRead != false

            // Both branches set the same three colors and the title typeface, so a row recycled
            // from an unread message does not keep its white bold text.
            if (isRead) {
                // Đã đọc → xám nhạt + font thường
                val grayColor = ContextCompat.getColor(context, R.color.sdk_login_form_description) // xám nhạt
                binding.tvTime.setTextColor(grayColor)
                binding.tvTitle.setTextColor(grayColor)
                binding.tvDescription.setTextColor(grayColor)
                binding.tvTitle.typeface = Typeface.DEFAULT
            } else {
                // Chưa đọc → trắng + font bold
                val whiteColor = ContextCompat.getColor(context, R.color.sdk_white)
                binding.tvTime.setTextColor(whiteColor)
                binding.tvTitle.setTextColor(whiteColor)
                binding.tvDescription.setTextColor(whiteColor)
                binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
            }

            // ================================
            // Icon chưa đọc
            // ================================
            binding.imgUnRead.visibility = if (isRead) View.GONE else View.VISIBLE

            // ================================
            // Click vào item
            // ================================
            itemView.setOnSafeClick {
                // The click lambda captures this bind's data and is replaced on each bind, so a
                // recycled row reports the message it currently shows.
                listener?.onItemClick(data)
            }
        }
    }


    /**
     * Extends LoadMoreListener, so the same object the base adapter receives also gets retry and
     * item-click events.
     */
    interface InboxItemListener : LoadMoreListener {
        fun onRetry()
        fun onItemClick(model: InAppMessageModel)
    }
}
