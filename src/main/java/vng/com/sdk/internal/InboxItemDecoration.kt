package vng.com.sdk.internal

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the inbox message list: a gap of SPACING_DP between rows, none above the first.
 */
internal class InboxItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SPACING_DP,
                view.resources.displayMetrics
            ).toInt()
        }
    }

    private companion object {
        const val SPACING_DP = 8f
    }
}
