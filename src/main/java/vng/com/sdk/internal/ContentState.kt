/*
 * Lists screen content states with numeric codes; only DATA and LOAD_MORE have content, and
 * fromCode maps unknown codes such as 0 to LOADING.
 */
package vng.com.sdk.internal

enum class ContentState(val code: Int) {
  LOADING(1),
  EMPTY(2),
  ERROR(3),
  DATA(4),
  LOAD_MORE(5);

  val hasContent: Boolean
    get() = when (this) {
      DATA, LOAD_MORE -> true
      LOADING, EMPTY, ERROR -> false
    }

  companion object {
    fun fromCode(code: Int): ContentState {
      return entries.find { it.code == code } ?: LOADING
    }
  }
}
