package vng.com.sdk.internal

/**
 * Takes the data out of a Success result, as RequestExecutor.executeRequest does.
 */
internal object DataMapper {
    fun <T> map(success: Result2.Success<T>): T = success.executeRequest()

    fun <T> extractData(success: Result2.Success<T>): T = success.executeRequest()
}
