package vng.com.sdk.internal

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import kotlinx.coroutines.cancel
import com.android.billingclient.api.ProductDetails
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What the tests do in place of the device and of the process the SDK runs in.

/** Waits (up to [seconds]) for [check] to give a value, running the main looper meanwhile. */
fun <T : Any> awaitOnMain(seconds: Int = 10, check: () -> T?): T {
    repeat(seconds * 40) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("Nothing came in $seconds s")
}

/**
 * A new process: no SDK instance from an earlier test (the singleton outlives Robolectric's app),
 * and none of its work left running to reach this test's app (as the old process would have ended).
 */
fun forgetSdk() = SdkCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
    (get(null) as SdkCore?)?.run { ioCoroutineScope.cancel(); coroutineScope.cancel() }
    set(null, null)
}

/** Play services' advertising id service, answering the SDK's binder calls with [id] as a device would. */
fun serveAdvertisingId(id: String) = shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
    Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
    ComponentName("com.google.android.gms", "AdIdService"),
    object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            reply!!.writeNoException()
            if (code == 1) reply.writeString(id) else reply.writeInt(0)
            return true
        }
    }
)

/** A product as Play billing describes it to the device (its constructor is the library's own). */
fun playProduct(id: String, micros: Long): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"$id","type":"inapp","title":"Gems","name":"Gems","description":"",
           "oneTimePurchaseOfferDetails":{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$"}}""")
