/*
 * Moves legacy key-value preference data into encrypted data stores and a log database, once per
 * install. migrate injects the dependencies, runs the legacy version steps (guest counter, last
 * login type, then the subclass's applyVersions) and records a version marker. If the
 * "using_data_store" flag is already set, it only emits a login-ready signal and copies the
 * datastore files to the no-backup directory. Otherwise it launches runMigration on an IO
 * coroutine, which fills user, game, Zalo and payment configs and moves P13 and PASS logs into
 * sdkLogDatabase. Afterwards it sets both flags, emits on loginStateFlow and invokes the callback
 * on the main thread.
 */
package vng.com.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.SecureSessionInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.data.models.ZaloConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.helper.PrefStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Subclasses supply the supported-version list and applyVersions. The preferences store passed in
 * holds every legacy value migrated here and the completion flags.
 */
abstract class DataStoreMigrator(
    private val preferences: PrefStore,
    private val context: Context,
    isDebug: Boolean
) {

    /**
     * The injected fields are filled only by the inject call at the start of migrate, so reading
     * any of them before migrate runs throws for an uninitialized lateinit property.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>


    @Inject
    lateinit var sdkConfig: EncryptedDataStoreSerializer<GameConfig>

    @Inject
    lateinit var zaloConfig: EncryptedDataStoreSerializer<ZaloConfig>

    @Inject
    lateinit var trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>

    @Inject
    lateinit var paymentConfig: EncryptedDataStoreSerializer<PaymentConfig>

    @Inject
    lateinit var sdkLogDatabase: SDKLogDatabase

    /**
     * Reset at the start of each path. Every timing log uses integer division by 1000, so 1999 ms
     * logs as 1s.
     */
    private var migrationStartTime = 0L

    var appKey = ".3382743"
    private val versions = arrayOf(
        "1.0.0"
    )

    /**
     * Legacy store for the last login type and guest counter. saveLastLoginType and
     * migrateLegacyCounter read it only when fallbackPrefs gives nothing usable.
     */
    var securePrefs: PrefStore =
        PrefStore(context, ".315f915464392a8c35b8a59b84166667", null, isDebug)
    var fallbackPrefs: PrefStore = PrefStore(context, ".338273", null, isDebug)

    /**
     * With replay = 2, a collector that subscribes after migration still receives the recent
     * emissions. Each migrate path emits true once.
     */
    private var loginStateSource = MutableSharedFlow<Boolean>(replay = 2)
    val loginStateFlow: SharedFlow<Boolean> = loginStateSource.asSharedFlow()

    abstract fun loadUserInfo(loginType: String, loginTypeId: Int): UserInfo?

    /** Keeps a legacy user under "GTUserInfo" + its type code, where runMigration reads it. */
    protected fun UserInfo.save() = preferences.put("GTUserInfo${loginType.code}", this)
    /**
     * One result feeds both saveLastLoginType, which turns its index into a login type code, and
     * applyVersions.
     */
    abstract fun getSupportedVersions(): Array<String>
    abstract fun applyVersions(supportedVersions: Array<String>)

    private val countryCodes: Map<String, String> = mapOf(
        "malaysia" to "ML",
        "singapore" to "SG",
        "thailand" to "TH",
        "vietnam" to "VN",
        "indo" to "INDO",
        "other" to "OT"
    )

    @Suppress("KotlinConstantConditions")
    fun migrate(callback: () -> Unit) {
        // Must run first, because runMigration and the logging below rely on the injected fields.
        SdkCore.getInstance().passSdkComponent.builder().build().inject(this)

        // A missing or blank marker counts as "0.0.0", so a fresh install runs the legacy steps.
        val latestVersion = preferences.getString("mto_latest_version").let {
            if (it.isNullOrBlank()) "0.0.0" else it
        }
        for (version in versions) {
            if (latestVersion <= version) {
                migrateLegacyCounter()
                val supportedVersions = getSupportedVersions()
                saveLastLoginType(supportedVersions)
                applyVersions(supportedVersions)
            }
        }

        // Written whether or not the loop body ran.
        preferences.put("mto_latest_version", "3.12.1")

        // Set only at the end of runMigration, so true means the data stores already hold the
        // migrated data.
        if (preferences.getBoolean("using_data_store", false)) {
            migrationStartTime = System.currentTimeMillis()
            // The emit runs in its own coroutine and is not awaited, so the callback may run
            // before it completes.
            CoroutineScope(Dispatchers.IO).launch { loginStateSource.emit(true) }
            SdkLogger.instance.info(
                SdkLogger.LogCategory.MIGRATION,
                "No migration needed, completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
            )

            // When the backup flag is set, the callback runs synchronously on the caller's thread.
            // Otherwise it runs on Main after the copy.
            if (preferences.getBoolean("using_data_store_no_backup", false)) {
                callback.invoke()
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    copyDatastoreFiles()
                    // Set even if the copy failed, because copyDatastoreFiles catches every
                    // Throwable.
                    preferences.put("using_data_store_no_backup", true)

                    withContext(Dispatchers.Main) {
                        callback.invoke()
                    }
                }
            }
        } else {
            // migrate returns at once, and the callback arrives later from runMigration on Main.
            CoroutineScope(Dispatchers.IO).launch {
                runMigration(callback)
            }
        }
    }

    // Moves the datastore files out of the backed-up files dir into the no-backup dir
    private fun copyDatastoreFiles() {
        // Copies only regular files at the top level of "datastore", skipping subdirectories and
        // overwriting existing targets. The source files stay where they are.
        val srcDir = File(context.filesDir, "datastore")
        val destDir = File(context.noBackupFilesDir, "datastore")
        try {
            if (srcDir.exists() && srcDir.isDirectory) {
                if (!destDir.exists()) {
                    destDir.mkdirs()
                }
                // A null listing ends the copy silently.
                val files = srcDir.listFiles() ?: return
                for (file in files) {
                    if (file.isFile) {
                        val destFile = File(destDir, file.name)
                        file.copyTo(destFile, overwrite = true)
                    }
                }
            }
        } catch (e: Throwable) {
            logException(e)
        }
    }

    /**
     * The steps run in a fixed order, and each log measures from the same start time, so the
     * logged seconds are cumulative rather than per step.
     */
    private suspend fun runMigration(callback: () -> Unit) {
        migrationStartTime = System.currentTimeMillis()
        SdkLogger.instance.debug(SdkLogger.LogCategory.MIGRATION, "Starting data migration")

        updateDataStoreAsync(userConfig) {
            // Both per-type maps are keyed by loginType.getKey(), so each social type contributes
            // at most one user and one session.
            val userInfos = hashMapOf<String, UserInfo?>()
            val secureAccounts = hashMapOf<String, String>()
            val userKycFlags = hashMapOf<String, Boolean>()

            SocialType.values().forEach { socialType ->
                preferences.getObject<UserInfo>("GTUserInfo${socialType.loginType.code}")?.also {
                    userInfos[socialType.loginType.getKey()] = it

                    // The acceptance flag sits under "P13_" plus the user id and is copied only
                    // for non-blank ids.
                    if (preferences.getBoolean("P13_${it.userId}")) {
                        val userId = it.userId
                        if (!userId.isNullOrBlank()) {
                            userKycFlags[userId] = true
                        }
                    }
                }

                // A session is kept only when it is non-blank, so an empty stored session leaves
                // no map entry.
                preferences.getObject<SecureSessionInfo>("${socialType.loginType.code}_SecureAccount")
                    ?.session?.takeIf { it.isNotBlank() }?.also {
                        secureAccounts[socialType.loginType.getKey()] = it
                    }
            }

            UserConfig(
                lastLoginType = LoginType.fromCode(preferences.getInt("lastLoginType")).getKey(),
                userInfoMap = userInfos,
                secureSessionMap = secureAccounts,
                emailLastLogin = preferences.getString("Email"),
                zingUserNameLastLogin = preferences.getString("ZingUserName"),
                gameUser = preferences.getObject("USER_GAME_KEY"),
                guestLoginCount = preferences.getInt("counter_guest_login"),
                userAcceptP13 = userKycFlags
            )
        }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.MIGRATION,
            "User migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
        )

        updateDataStoreAsync(sdkConfig) {
            GameConfig(
                ipInfo = preferences.getObject("RESPONSEIP"),
                bootInfo = preferences.getObject("BOOTSTRAP") ?: BootInfo(),
                deviceToken = preferences.getString("DEVICE_TOKEN"),
                deviceId = preferences.getString("GAID"),
                firebaseAppInstanceId = preferences.getString("FirebaseAppInstanceId"),
                permissions = hashMapOf<String, ArrayList<String>>().apply {
                    put(
                        "DENIED_PERMISSIONS",
                        preferences.getObjectByType<ArrayList<String>>(
                            "DENIED_PERMISSIONS",
                            object : TypeToken<List<String>>() {}.type
                        ) ?: arrayListOf()
                    )
                    put(
                        "GAME_DENIED_PERMISSIONS",
                        preferences.getObjectByType<ArrayList<String>>(
                            "GAME_DENIED_PERMISSIONS",
                            object : TypeToken<List<String>>() {}.type
                        ) ?: arrayListOf()
                    )
                },
                language = preferences.getString("Locale.Helper.Selected.Language")
                    ?: preferences.getString("USER_LANGUAGE")
            )
        }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.MIGRATION,
            "SDK config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
        )

        updateDataStoreAsync(zaloConfig) {
            ZaloConfig(
                oauthCode = preferences.getString("APP_ZALO_SDK_OAUTH_CODE_CHANNEL"),
                loginChannelName = preferences.getString("APP_LOGIN_CHANNEL_NAME"),
                isGuestCert = preferences.getInt("APP_IS_GUEST_CERT"),
                codeVerifier = preferences.getString("APP_OAUTH_CODE_VERIFIER"),
                codeChallenge = preferences.getString("APP_OAUTH_CODE_CHALLENGE"),
                zaloAccessToken = preferences.getObject("ZALO_ACCESS_TOKEN")
            )
        }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.MIGRATION,
            "Zalo config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
        )

        // PASS logs were stored as a list of batches. A missing key yields an empty list.
        val logs = preferences.getObjectByType<ArrayList<ArrayList<PassLogData>>>(
            "PASS_LOG_REQUESTS",
            object : TypeToken<ArrayList<ArrayList<PassLogData>>>() {}.type
        ) ?: arrayListOf()
        // Each stored map becomes one AcceptPolicyTrackingRequest.
        val p13Requests = ArrayList<AcceptPolicyTrackingRequest>().apply {
            preferences.getObjectByType<List<HashMap<String, Any?>>>(
                "P13_REQUESTS",
                object : TypeToken<List<HashMap<String, Any?>>>() {}.type
            )?.let {
                it.forEach { logs ->
                    add(AcceptPolicyTrackingRequest(logs))
                }
            }
        }

        // One pending P13 database row per request.
        val p13SdkLogs = p13Requests.map { request ->
            SdkLogEntity(
                paramsText = GsonUtils.toJson(request.params),
                status = RequestState.PENDING,
                type = AuthMethod.P13
            )
        }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.DATABASE,
            "Migrated ${p13SdkLogs.size} P13 logs from TrackingConfig"
        )
        // Set before the insert and even when no logs exist.
        preferences.put("p13_log_migrated", true)
        if (p13SdkLogs.isNotEmpty()) {
            sdkLogDatabase.logDao.insertLogs(p13SdkLogs)
        }

        // The random UUID keys and per-batch queues are discarded by the flatten below. For
        // example, batches [[a, b], [c]] produce three maps in one list.
        val passRequestLogsMap = ConcurrentHashMap(
            logs.associate {
                UUID.randomUUID().toString() to ConcurrentLinkedQueue<PassLogData>(it)
            }
        )
        val passLogs = passRequestLogsMap.values
            .flatten()
            .map { it.toMap() }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.DATABASE,
            "Migrated ${passLogs.size} PASS logs from TrackingConfig"
        )
        preferences.put("pass_log_migrated", true)
        // All PASS logs go into a single pending row whose params are the JSON array of every log
        // map.
        if (passLogs.isNotEmpty()) {
            val passSdkLogEntity = SdkLogEntity(
                paramsText = GsonUtils.toJson(passLogs),
                status = RequestState.PENDING,
                type = AuthMethod.PASS
            )
            sdkLogDatabase.logDao.insertLog(passSdkLogEntity)
        }

        SdkLogger.instance.info(
            SdkLogger.LogCategory.MIGRATION,
            "Tracking config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
        )

        updateDataStoreAsync(paymentConfig) {
            val gtverifydata = preferences.getObjectByType<ArrayList<ReceiptInfo>>(
                "gtverifydata",
                object : TypeToken<ArrayList<ReceiptInfo>>() {}.type
            ) ?: arrayListOf()
            val gtPendingReceipt = preferences.getObjectByType<ArrayList<ReceiptInfo>>(
                "gtPendingReceipt",
                object : TypeToken<ArrayList<ReceiptInfo>>() {}.type
            ) ?: arrayListOf()
            val verifyReceipt = preferences.getObjectByType<ArrayList<ReceiptInfo>>(
                "gtVerifyReceipt",
                object : TypeToken<ArrayList<ReceiptInfo>>() {}.type
            ) ?: arrayListOf()

            // Order is gtverifydata followed by gtPendingReceipt. Two verify entries plus one
            // pending give three pending receipts in that order, while gtVerifyReceipt becomes the
            // second argument.
            val pendingReceipts = ArrayList<ReceiptInfo>().apply {
                addAll(gtverifydata)
                addAll(gtPendingReceipt)
            }
            PaymentConfig(pendingReceipts, verifyReceipt)
        }

        SdkLogger.instance.info(
            SdkLogger.LogCategory.MIGRATION,
            "Payment config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
        )

        // Emitted before the flags below are written.
        CoroutineScope(Dispatchers.IO).launch { loginStateSource.emit(true) }

        // Setting both flags sends the next migrate down the fast path and skips the backup copy.
        preferences.put("using_data_store", true)
        preferences.put("using_data_store_no_backup", true)

        // The final log and the callback run on the main thread.
        withContext(Dispatchers.Main) {
            SdkLogger.instance.info(
                SdkLogger.LogCategory.MIGRATION,
                "Migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s"
            )
            callback.invoke()
        }
    }

    /**
     * Maps the stored version string to its index in supportedVersions and uses that index as a
     * LoginType code. With supportedVersions ["a", "b"] and a stored "b", the code is 1. A null
     * from fromCode, or a missing value, becomes UNKNOWN.
     */
    private fun saveLastLoginType(supportedVersions: Array<String>) {
        // securePrefs is consulted only when fallbackPrefs returns null. A blank value in
        // fallbackPrefs still wins and leads to UNKNOWN.
        val theLastestTypeVersion = fallbackPrefs.getString("THE_LASTEST_LOGIN_TYPE", null)
            ?: securePrefs.getString("THE_LASTEST_LOGIN_TYPE", null)
        var theLastestLoginType: LoginType? = null
        if (!theLastestTypeVersion.isNullOrBlank()) {
            val index = indexOfVersion(supportedVersions, theLastestTypeVersion)
            theLastestLoginType = LoginType.fromCode(index)
            if (theLastestLoginType == null) {
                theLastestLoginType = LoginType.UNKNOWN
            }
        } else {
            theLastestLoginType = LoginType.UNKNOWN
        }
        preferences.put("lastLoginType", theLastestLoginType.code)
    }

    open fun migrateLegacyCounter() {
        // A value that does not parse as an int falls through to securePrefs. "abc" in
        // fallbackPrefs and "3" in securePrefs give 3.
        val loadedLegacyCounter = fallbackPrefs.getString("counter", null)?.toIntOrNull()
            ?: securePrefs.getString("counter", null)?.toIntOrNull()

        // When neither store parses, nothing is written and any existing "counter_guest_login"
        // stays.
        loadedLegacyCounter?.let {
            preferences.put("counter_guest_login", it)
        }
    }

    /**
     * Returns -1 when the version is not in the array.
     */
    private fun indexOfVersion(supportedVersions: Array<String>, version: String): Int {
        return supportedVersions.indexOf(version)
    }
}
