package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R

/**
 * The extra user info form: one cell per ext-info field that the server asks of the user given
 * under "user_info", in the fields' order. OK sends the typed values (the request checks the
 * fields' rules and its message is shown); once they are saved the user goes to the login listener
 * under "login_social".
 */
internal class UpdateUserFragment : BaseFragment<UpdateUserBinding, ExtInfoViewModel>() {

    override fun getViewModelClass() = ExtInfoViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) = injectionComponent.inject(this)

    override fun inflateBinding(inflater: LayoutInflater) = UpdateUserBinding.inflate(inflater)

    /** A cell per field: its label, the required mark and its value, kept on the field as typed. */
    override fun renderButtons() {
        viewModel.registerExtInfoList.orEmpty().forEach { info ->
            val cell = layoutInflater.inflate(R.layout.sdk_update_info_cell, binding.lltContent, false)
            cell.requireChild<TextView>(R.id.tvTitle).text = info.label
            cell.requireChild<View>(R.id.tvRequired).isVisible = info.isRequired
            cell.requireChild<EditText>(R.id.editInput).apply {
                setText(info.value)
                doAfterTextChanged { info.value = it?.toString() }
            }
            binding.lltContent.addView(cell)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnOK.setOnSafeClick { viewModel.loadExtInfo() }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.updates.onEach { state ->
            setLoading(state is Result2.Idle)
            state.onSuccess { _, message, _ -> showMessage(message) { handBack() } }
                .onError { showMessage(it.message) }
        })
    }

    /** The saved fields are no longer asked of the stored and current user, which is handed back. */
    private fun handBack() {
        val activity = baseActivity ?: return
        val user = viewModel.userInfo?.copy(registerExtInfoList = null)
        SdkCore.getInstance().keepUserInfo(user) {
            activity.finish()
            ReceiverRegistry.getInstance(activity).dispatch(ResultHolder(user), EventNames.LOGIN_SOCIAL)
        }
    }
}
