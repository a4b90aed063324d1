/*
 * Reads and clears the scheduled local-push records kept in the SDK's preference helper, and
 * cancels their alarms. Request codes are stored under one key as a comma-separated string, and
 * push content under another as a JSON list; the two keys are read and cleared separately.
 * cancelAlarm rebuilds the broadcast PendingIntent to LocalPushReceiver for a given code and hands
 * it to AlarmManager.
 */
package vng.com.sdk.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import vng.com.sdk.internal.core.data.models.LocalPushData
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Quản lý lưu trữ thông báo địa phương
 */
object LocalPushStore {
    private val PREF_LP = "local_push" // Mã của các thông báo địa phương
    private val PREF_LP_CONTENT = "local_push_content" // Nội dung của các thông báo địa phương

    fun getLocalPushIds(): MutableList<Int> {
        val data = SdkCore.getInstance().prefHelper.getString(PREF_LP, "")
        val result = mutableListOf<Int>()
        if (data != null && data.trim().isNotEmpty()) {
            // Entries must be bare integers: "3,7" gives [3, 7], while a space, as in "3, 7", or
            // an empty entry from a trailing comma makes toInt throw NumberFormatException.
            for (sItem in data.split(",")) {
                result.add(sItem.toInt())
            }
        }
        return result
    }

    private class LocalPushListType : TypeToken<List<LocalPushData>>()

    fun getLocalPushContent(): ArrayList<LocalPushData> {
        val data: String? = SdkCore.getInstance().prefHelper.getString(PREF_LP_CONTENT, "")
        val result: ArrayList<LocalPushData>?
        val localPushContentType: Type = LocalPushListType().type
        /**
         * The TypeToken subclass keeps the generic List<LocalPushData> type for Gson; a null
         * result becomes an empty list.
         */
        result = GsonUtils.fromJson<ArrayList<LocalPushData>>(data, localPushContentType)
        return result ?: arrayListOf()
    }

    fun clearLocalPushIds() {
        SdkCore.getInstance().prefHelper.remove(PREF_LP)
    }

    fun clearLocalPushContent() {
        SdkCore.getInstance().prefHelper.remove(PREF_LP_CONTENT)
    }

    /**
     * Hủy event schedule
     * @param rcode
     */
    fun cancelAlarm(rcode: Int) {
        val context = SdkCore.getInstance().contextSdk
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, LocalPushReceiver::class.java)
        // A PendingIntent matches the scheduled one only with the same request code and an equal
        // intent, so rcode must be the code the alarm was set with; AlarmManager.cancel then
        // removes the alarms that use it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            rcode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        )
        alarmMgr.cancel(pendingIntent)
    }
}
