/*
 * Holds a URL and a page size for a view model kept alive, and restores only the URL from saved
 * state.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject

internal class PagedUrlViewModel  @Inject constructor() : BaseViewModel2() {
    override fun isKeepAlive(): Boolean {
        return true
    }
    private var url: String? = null
    private var pageSize :Int = 20
    fun setPageSize(pageSize : Int){
        this.pageSize = pageSize
    }
    fun setUrl(url : String?){
        this.url = url
    }

    /**
     * Reports the page size, so setPageSize also changes the retry limit (20 by default).
     */
    override val retryLimit: Int get() {
        return pageSize
    }
    fun getPageSize(): Int {
        return pageSize
    }
    fun getUrl(): String? {
        return url
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Reads the url key, which gives null when it is absent. pageSize is not restored and
        // keeps its current value.
        url = savedStateHandle.get<String?>("url")
    }
}
