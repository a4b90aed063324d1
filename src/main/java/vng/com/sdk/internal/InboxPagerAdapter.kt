/*
 * Supplies one AppInboxFragment2 page per tab title, reading categories through the same Ref the
 * inbox fragment fills.
 */
package vng.com.sdk.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.jvm.internal.Ref
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData

internal class InboxPagerAdapter(
    fragment: AppInboxFragment,
    private val categoriesRef: Ref.ObjectRef<List<ApolloAppInboxCategoryData?>?>,
    private val titles: ArrayList<String>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = titles.size

    /**
     * The argument named category_description carries the category field of the category at the
     * same position, or null when the Ref holds no list.
     */
    override fun createFragment(position: Int): Fragment {
        return AppInboxFragment2().apply {
            Bundle().apply {
                putString(
                    "category_description",
                    categoriesRef.element?.get(position)?.category
                )
            }.also(::setArguments)
        }
    }
}
