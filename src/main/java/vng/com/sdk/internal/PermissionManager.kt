/*
 * Works out which runtime permissions an activity should still ask for. getPermissionsToRequest
 * starts from the config's DENIED_PERMISSIONS list, or from the built-in catalogue when that list
 * is absent or empty. It keeps the enabled entries the manifest declares and appends the caller's
 * extra names. It then returns the names whose SDK range covers the device and that are currently
 * denied. saveDeniedPermissions and getPermissionList write and read that same config key, and
 * getUngrantedPermissions applies the same range and denial test to the storage entries alone.
 */
package vng.com.sdk.internal

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PassPermissionModel

class PermissionHelper {
    companion object {
        /**
         * Catalogue of known permissions with their SDK range, where -1 in minSdk or maxSdk means
         * no bound on that side. POST_NOTIFICATIONS is listed but disabled, so selection driven by
         * the catalogue or the config list skips it.
         */
        private val allPermissions = mutableListOf(
            PassPermissionModel(
                name = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                minSdk = -1,
                maxSdk = Build.VERSION_CODES.P,
                isEnabled = true
            ),
            PassPermissionModel(
                name = Manifest.permission.READ_EXTERNAL_STORAGE,
                minSdk = -1,
                maxSdk = Build.VERSION_CODES.S_V2,
                isEnabled = true
            ),
            PassPermissionModel(
                name = Manifest.permission.POST_NOTIFICATIONS,
                minSdk = Build.VERSION_CODES.TIRAMISU,
                maxSdk = -1,
                isEnabled = false
            )
        )

        /**
         * Holds the same two storage entries as the catalogue, and getUngrantedPermissions checks
         * only these.
         */
        private val storagePermissions = mutableListOf(
            PassPermissionModel(
                name = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                minSdk = -1,
                maxSdk = Build.VERSION_CODES.P,
                isEnabled = true
            ),
            PassPermissionModel(
                name = Manifest.permission.READ_EXTERNAL_STORAGE,
                minSdk = -1,
                maxSdk = Build.VERSION_CODES.S_V2,
                isEnabled = true
            )
        )

        /**
         * Get declared permissions in manifest
         * */
        fun getRequestedPermissions(
            act: Activity,
            permissions: List<PassPermissionModel>
        ): MutableList<PassPermissionModel> {
            val result = mutableListOf<PassPermissionModel>()

            // An item is kept only when its name appears in the app's declared permissions. If the
            // package lookup fails, the exception is logged and that item is skipped, so the
            // result can be shorter than the input.
            permissions.forEach { item ->
                try {
                    val pckInfo = act.packageManager.getPackageInfo(
                        act.packageName,
                        PackageManager.GET_PERMISSIONS
                    )
                    if (pckInfo.requestedPermissions?.contains(item.name) == true) result.add(item)
                } catch (e: PackageManager.NameNotFoundException) {
                    logThrowable(e)
                }
            }
            return result
        }

        private fun containsPermission(
            permission: String,
            permissionList: MutableList<PassPermissionModel>?
        ): Boolean {
            // Matches by name only, and a null list counts as containing nothing.
            return permissionList?.find { it.name == permission } != null
        }

        /**
         * Get permission need request
         * */
        fun getPermissionsToRequest(
            act: Activity,
            permissions: MutableList<String>,
            gameConfig: GameConfig
        ): MutableList<String> {
            val requestedPermissions = mutableListOf<String>()
            val permissionModels = mutableListOf<PassPermissionModel>()
            // Get permission need to request from gameConfig
            val deniedPermissions = getDeniedPermissionModels(gameConfig)
            // A null result means the config has no list, and then the enabled entries of the
            // catalogue are used.
            if (deniedPermissions == null) {
                permissionModels.addAll(allPermissions.filter { it.isEnabled })
            } else {
                // An empty config list is treated like a missing one: the whole catalogue is
                // copied in, and the disabled filter below leaves the two storage permissions.
                if (deniedPermissions.isEmpty()) deniedPermissions.addAll(allPermissions)
                deniedPermissions.forEach { item ->
                    if (item.isEnabled) permissionModels.add(item)
                }
            }
            // Get permission declared in manifest
            val permissionReqs = getRequestedPermissions(act, permissionModels)

            // Add permissions requested by the game
            permissions.forEach {
                // Extra names from the caller skip the manifest check and get an open SDK range.
                // They therefore pass the range test on every device and are returned whenever
                // denied. A name that is already present, including a repeat within the caller's
                // list, is not added twice.
                if (!containsPermission(it, permissionReqs)) {
                    // push it to permission list
                    permissionReqs.add(
                        PassPermissionModel(
                            name = it,
                            minSdk = -1,
                            maxSdk = -1,
                            isEnabled = true
                        )
                    )
                }
            }

            // Example of the range check: READ_EXTERNAL_STORAGE has maxSdk S_V2 (32). On API 33 it
            // is dropped. On API 30 it is kept, and it is returned only if checkSelfPermission
            // reports it denied.
            permissionReqs.forEach { item ->
                if ((item.minSdk <= Build.VERSION.SDK_INT || item.minSdk == -1) &&
                    (Build.VERSION.SDK_INT <= item.maxSdk || item.maxSdk == -1)
                ) {
                    // Check granted
                    if (ContextCompat.checkSelfPermission(act,
                            item.name) == PackageManager.PERMISSION_DENIED
                    ) {
                        requestedPermissions.add(item.name)
                    }
                }
            }

            return requestedPermissions
        }

        /**
         * Get permission denied list
         * */
        private fun getDeniedPermissionModels(config: GameConfig): MutableList<PassPermissionModel>? {
            // When getList gives null, this returns null, and getPermissionsToRequest then falls
            // back to the enabled catalogue entries.
            val deniedPermissions =
                config.getList("DENIED_PERMISSIONS")
            val result = mutableListOf<PassPermissionModel>()
            if (deniedPermissions == null) {
                return null
            } else {
                deniedPermissions.forEach {
                    // Names found in the catalogue take its SDK range and are dropped when
                    // disabled. Unknown names get an open range and are kept. For example, a list
                    // of POST_NOTIFICATIONS and CAMERA yields only CAMERA with -1/-1.
                    val permissionModel = findPermissionModel(it)
                    if (permissionModel != null) {
                        if (permissionModel.isEnabled) result.add(permissionModel)
                    } else {
                        result.add(
                            PassPermissionModel(
                                name = it,
                                minSdk = -1,
                                maxSdk = -1,
                                isEnabled = true
                            )
                        )
                    }
                }
            }
            return result
        }

        /**
         * Save permission list into game config
         *      {
         *          "DENIED_PERMISSIONS" : [
         *                                     "android.permission.WRITE_EXTERNAL_STORAGE",
         *                                     "android.permission.READ_EXTERNAL_STORAGE"
         *                                 ]
         *      }
         */
        fun saveDeniedPermissions(
            permissions: List<String>,
            key: String = "DENIED_PERMISSIONS"
        ) {
            // Replaces the list stored under `key` with a fresh copy, so later changes to the
            // caller's list are not saved. The block returns the config it is given.
            SdkCore.getInstance().gameConfig.updateDataStore({
                val permissionList = ArrayList<String>()
                permissionList.addAll(permissions)
                it.setList(key, permissionList)
                it
            })
        }

        /**
         * Get permission list from game config
         * */
        fun getPermissionList(
            key: String = "DENIED_PERMISSIONS",
            gameConfig: GameConfig
        ): MutableList<String>? {
            // The default key is the one getDeniedPermissionModels reads and saveDeniedPermissions
            // writes.
            return gameConfig.getList(key)
        }

        /**
         * Find permission in list permission manager
         * */
        fun findPermissionModel(permissionName: String): PassPermissionModel? {
            // Searches the full catalogue, disabled entries included, so a disabled entry is still
            // returned.
            return allPermissions.find { it.name == permissionName }
        }

        /**
         * Get SDK storage permissions not granted
         * */
        fun getUngrantedPermissions(activity: Activity): MutableList<PassPermissionModel> {
            val result = mutableListOf<PassPermissionModel>()
            // Denial is checked before the SDK range here, the reverse of getPermissionsToRequest,
            // with the same outcome. For example, WRITE_EXTERNAL_STORAGE is left out on any device
            // above P (28), even if denied.
            storagePermissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(activity,
                        permission.name) == PackageManager.PERMISSION_DENIED
                ) {
                    if ((permission.minSdk <= Build.VERSION.SDK_INT || permission.minSdk == -1) &&
                        (Build.VERSION.SDK_INT <= permission.maxSdk || permission.maxSdk == -1)
                    ) {
                        result.add(permission)
                    }
                }
            }

            return result
        }
    }
}
