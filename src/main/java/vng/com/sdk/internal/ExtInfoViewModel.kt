/*
 * Runs the ext-info update use case and republishes its states on a shared flow. restoreState
 * fills userInfo from saved state and, when userInfo has entries, stores a copy of its register
 * list sorted by order. loadExtInfo reads both fields, so calling it before restoreState passes
 * nulls to the use case.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam

internal class ExtInfoViewModel @Inject constructor(
    private val updateExtInfoUseCase: UpdateExtInfoTaskBase,
    private val gameInfo: GameInfo
): BaseViewModel() {

    var registerExtInfoList: List<RegisterExtInfo>? = null
    var userInfo: UserInfo? = null

    /**
     * Created with no replay or buffer, so states emitted while nobody collects are not kept.
     */
    internal val mutableUpdates = MutableSharedFlow<DataState<UpdateExtInfo?>>()
    val updates = mutableUpdates.asSharedFlow()
    fun loadExtInfo() {
        viewModelScope.launch {
            updateExtInfoUseCase.execute(UpdateExtInfoUseCaseParam(registerExtInfoList, gameInfo, userInfo))
                .collect(ExtInfoCollector(this@ExtInfoViewModel))
        }
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        userInfo = savedStateHandle.get<UserInfo?>("user_info")
        // An empty or missing list leaves registerExtInfoList unchanged, which is null unless it
        // was set from outside.
        if (userInfo?.registerExtInfoList?.isNotEmpty() == true) {
            registerExtInfoList = userInfo?.registerExtInfoList?.sortedWith(RegisterExtInfoComparator())
        }
    }

}
