/*
 * Keeps one process-wide Room database for the SDK's log records, built on first request, whose
 * LogDao is reached through logDao. getDatabase reads the volatile instance without locking and
 * only takes the lock while it is still null.
 */
package vng.com.sdk.internal.core.domain.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.io.File
import vng.com.sdk.internal.LogDao

abstract class SDKLogDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: SDKLogDatabase? = null

        /**
         * Only the first build uses logName; later calls get the same instance whatever name they
         * pass.
         */
        fun getDatabase(context: Context, logName: String): SDKLogDatabase {
            val database = instance

            @Suppress("RemoveExplicitTypeArguments")
            return database ?: synchronized<SDKLogDatabase>(lock = this) {
                // Check again under the lock, another thread may have built it meanwhile.
                var database = instance
                if (database == null) {
                    val appContext = context.applicationContext
                    val instance = Room.databaseBuilder(appContext, SDKLogDatabase::class.java, File(context.noBackupFilesDir, logName).absolutePath).build()
                    SDKLogDatabase.instance = instance
                    database = instance
                }

                database
            }
        }
    }

    abstract val logDao: LogDao
}
