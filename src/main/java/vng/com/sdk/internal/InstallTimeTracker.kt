/*
 * Gives the app's first install time as a string, kept in a file under the app's files directory
 * and cached in memory. On the first call, the file is created from PackageInfo.firstInstallTime
 * if it is absent, then read back. Later calls return the cached value. The lock on getInstallTime
 * keeps concurrent first calls from writing the file twice.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Tracks the install timestamp
 */
object InstallTimeTracker {

    private const val INSTALL_TIME_FILE = "M6_FIRST_INSTALLTIME"
    private var CACHED_INSTALL_TIME: String? = null;
    @Synchronized
    fun getInstallTime(context: Context): String? {

        if (CACHED_INSTALL_TIME == null) {

            val iTimeFile = File(context.filesDir, INSTALL_TIME_FILE)

            try {
                if (!iTimeFile.exists()) writeInstallTime(iTimeFile, context)
                // A failed read yields "unknown" from readFile, and that value is cached for the
                // rest of the process.
                CACHED_INSTALL_TIME = readFile(iTimeFile)
            } catch (e: Exception) {
                return "unknown"
            }
        }
        return CACHED_INSTALL_TIME
    }

    private fun readFile(file: File?): String {
        try {
            with(RandomAccessFile(file, "r")) {
                // The buffer spans the whole file, whose content is the decimal millisecond
                // timestamp, for example "1700000000000".
                val buffer = ByteArray(length().toInt())
                readFully(buffer)
                close()
                return String(buffer)
            }
        } catch (e: Exception) {
        }
        return "unknown"
    }

    private fun writeInstallTime(file: File?, context: Context) {
        try {
            val fos = FileOutputStream(file)
            val applicationContext: Context = context
            val pkgManager = applicationContext.packageManager
            val packageInfo =
                pkgManager.getPackageInfo(applicationContext.packageName, 0)
            val stringValue = formatFirstInstallTime(packageInfo)
            fos.write(stringValue?.toByteArray())
            fos.close()
        } catch (ignore: Exception) {

            logThrowable(ignore)
        }
    }

    private fun getLastModified(pkgManager: PackageManager, packageName: String): String? {

        try {
            val applicationInfo =
                pkgManager.getApplicationInfo(packageName, 0)
            val file = File(applicationInfo.sourceDir)
            val lastModifiedTime = file.lastModified().toString()
            return if (file.exists()) lastModifiedTime else null
        } catch (e: Exception) {
        }
        return null
    }

    private fun formatFirstInstallTime(packageInfo: PackageInfo): String? {
        try {
            return packageInfo.firstInstallTime.toString()
        } catch (e: Exception) {
        }
        return null
    }
}
