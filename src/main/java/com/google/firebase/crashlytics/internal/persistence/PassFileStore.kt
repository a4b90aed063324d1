/*
 * Moves the Crashlytics file layout into a separate tree under the app's files directory. The
 * constructor picks the root folder name, creates the root and its subfolders and writes each path
 * by reflection into the directory fields named as in FileStore, so later store operations use
 * this tree. cleanupPreviousFileSystems also drops the older ".pass" root on API 28 and above, and
 * prepareBaseDir turns each path into a directory.
 */
package com.google.firebase.crashlytics.internal.persistence

import android.app.Application
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.internal.Logger
import java.io.File
import vng.com.sdk.internal.Reflection2

class PassFileStore(context: Context) : FileStore(context) {
    val baseDirName: String
    val baseDir: File

    init {
        baseDirName = ".pass"
        baseDir = context.filesDir
        // On API 28 and above the root is per process: ".v2.pass", then File.pathSeparator (":" on
        // Android) and the sanitized process name, all as one folder name; older versions use
        // ".pass".
        val folderPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ".v2.pass${File.pathSeparator}${FileStore.sanitizeName(Application.getProcessName())}"
        } else {
            ".pass"
        }

        val crashlyticsDir = prepareBaseDir(File(baseDir, folderPath))

        // Replaces the directory fields of this instance with paths inside the chosen root.
        Reflection2.setFieldValue(PassFileStore::class.java, "crashlyticsDir", this, prepareBaseDir(File(baseDir, folderPath)))
        Reflection2.setFieldValue(PassFileStore::class.java, "sessionsDir", this, prepareBaseDir(File(crashlyticsDir, "open-sessions")))
        Reflection2.setFieldValue(PassFileStore::class.java, "reportsDir", this, prepareBaseDir(File(crashlyticsDir, "reports")))
        Reflection2.setFieldValue(PassFileStore::class.java, "priorityReportsDir", this, prepareBaseDir(File(crashlyticsDir, "priority-reports")))
        Reflection2.setFieldValue(PassFileStore::class.java, "nativeReportsDir", this, prepareBaseDir(File(crashlyticsDir, "native-reports")))
    }

    /**
     * Runs the base cleanup, then on API 28 and above deletes the ".pass" root, which only older
     * versions use as their live root.
     */
    override fun cleanupPreviousFileSystems() {
        super.cleanupPreviousFileSystems()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deleteFileSystem(File(baseDir, baseDirName))
        }
    }

    /**
     * Synchronized so the check, delete and mkdirs steps of concurrent callers don't interleave.
     * The file is returned even when mkdirs fails; that failure is only logged.
     */
    @Synchronized
    fun prepareBaseDir(file: File): File {
        if (file.exists()) {
            if (file.isDirectory()) return file

            Logger.getLogger()
                .d(
                    "Unexpected non-directory file: " + file +
                            "; deleting file and creating new directory."
                )
            // A plain file at the path is removed so a directory can be created in its place.
            file.delete()
        }
        if (!file.mkdirs()) {
            Logger.getLogger().e("Could not create Crashlytics-specific directory: " + file)
        }
        return file
    }

    companion object {

        /**
         * Deletes the tree only if it exists, and logs only when recursiveDelete reports success;
         * failures pass silently.
         */
        fun deleteFileSystem(file: File) {
            if (file.exists()) {
                if (FileStore.recursiveDelete(file)) {
                    Logger.getLogger().d("Deleted previous Crashlytics file system: " + file.getPath())
                }
            }
        }
    }
}
