/*
 * Reads the device advertising ID and limit-ad-tracking flag by binding to the Google Play
 * services identifier service and making raw binder transactions. fetchAdvertisingInfo binds with
 * an AdIdServiceConnection and blocks until that connection hands over the service binder. It then
 * wraps the binder in AdIdServiceProxy to run two transactions and unbinds on both the success and
 * failure paths. It has to run off the main thread, because the binder arrives through
 * onServiceConnected, which is delivered on the main thread.
 */
package vng.com.sdk.internal.core.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException

import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.logThrowable

object AdvertisingIdFetcher {
    @Throws(IOException::class)
    fun fetchAdvertisingInfo(context : Context) : AdvertisingIdInfo {
        // A call on the main thread throws IllegalStateException.
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot be called from the main thread" }

        // The result of the Play Store package lookup is not used; a missing package is only
        // logged, and fetching continues.
        try {
            val pm : PackageManager = context.packageManager
            pm.getPackageInfo("com.android.vending", 0)
        } catch (e : Exception) {
            logThrowable(e)
        }

        val connection = AdIdServiceConnection()
        val intent = Intent(ADVERTISING_ID_INTENT)
        intent.setPackage(GMS_SERVICE_PACKAGE_NAME)
        // A false return means the service could not be bound; this path throws before the try, so
        // no unbind follows.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            SdkLogger.error(LogCategory.core, "Google Play connection failed")
            throw IOException("Google Play connection failed")
        }

        try {
            // Blocks with no timeout until onServiceConnected delivers the binder.
            val binder = connection.awaitBinder()

            return AdIdServiceProxy(binder).let {
                AdvertisingIdInfo(it.advertisingId, it.queryLimitAdTracking(true))
            }
        }
        catch (e : Exception) {
            SdkLogger.warn(LogCategory.core, "Failed to retrieve advertising ID: ${e.message}")
            return AdvertisingIdInfo("", false)
        }
        finally {
            context.unbindService(connection)
        }
    }

    class AdvertisingIdInfo(val id: String, val limitAdTracking: Boolean)

    /**
     * One-shot: the binder is handed over once, to the first awaitBinder call.
     */
    class AdIdServiceConnection : ServiceConnection {
        var connectionTaken = false
        /**
         * Capacity one, so a second connect callback would block in put until the binder is taken.
         */
        private val binderQueue = LinkedBlockingQueue<IBinder>(1)

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                binderQueue.put(service)
            } catch (ignored: InterruptedException) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }

        @Throws(InterruptedException::class)
        fun awaitBinder(): IBinder {
            // A second call throws IllegalStateException rather than waiting forever on the
            // emptied queue.
            check(!connectionTaken)
            connectionTaken = true
            return binderQueue.take()
        }
    }

    /**
     * Speaks the service's binder protocol by hand: each call writes the interface token,
     * transacts, and then reads the reply.
     */
    class AdIdServiceProxy(private val binder: IBinder) : IInterface {
        override fun asBinder(): IBinder = binder

        @get:Throws(RemoteException::class)
        val advertisingId: String
            get() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(ADVERTISING_ID_INTERFACE)
                    binder.transact(1, data, reply, 0)
                    // Rethrows any exception the service wrote into the reply before a result is
                    // read.
                    reply.readException()
                    // A null string in the reply becomes an empty id.
                    return reply.readString() ?: ""
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

        @Throws(RemoteException::class)
        fun queryLimitAdTracking(limitAdTracking: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(ADVERTISING_ID_INTERFACE)
                // The flag is sent as 1 or 0, and any nonzero reply int maps to true;
                // fetchAdvertisingInfo always passes true.
                data.writeInt(if (limitAdTracking) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                return reply.readInt() != 0
            } finally {
                // Both parcels return to the pool even when the transaction throws.
                reply.recycle()
                data.recycle()
            }
        }
    }
}

private const val GMS_SERVICE_PACKAGE_NAME = "com.google.android.gms"
private const val ADVERTISING_ID_INTENT =
    "com.google.android.gms.ads.identifier.service.START"
private const val ADVERTISING_ID_INTERFACE =
    "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
