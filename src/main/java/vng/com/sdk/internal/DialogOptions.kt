package vng.com.sdk.internal

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.io.Serializable

/**
 * The text of a dialog title, message or button label. Kotlin callers also name it ButtonText.
 */
typealias ButtonText = DialogOptions.DialogMessage

/**
 * Base of the SDK dialogs (SdkDialog, PolicyDialog). A [DialogBuilder] carries the title, message,
 * buttons and orientation in the arguments; a press on a button goes to the [DialogListener].
 */
abstract class DialogOptions<VB : ViewBinding, VM : ViewModel> : DialogFragment() {

    /** Set by the members injector. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected val viewModel: VM by lazy { ViewModelProvider(this, viewModelFactory)[getInjectorClass()] }

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    private var listener: DialogListener? = null

    /** Null until setDialogMode is called; the dialog is then shown from an account screen. */
    private var dialogMode: AccountType? = null

    protected val isAccountMode: Boolean get() = dialogMode != null

    abstract fun getInjectorClass(): Class<VM>

    abstract fun injectDialog(injectionComponent: InjectionComponent)

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /** The message view. Dialogs that lay out their own content return null. */
    open fun getSdkDialogTv(): TextView? = null

    /** The container the buttons are added to. */
    open fun getSdkLlt(): LinearLayout? = null

    open fun getSdkTvTitle(): TextView? = null

    /** Whether a vertical divider is put between buttons laid out side by side. */
    open fun hasDividerVertical() = true

    open fun setMode(mode: AccountType) {
        dialogMode = mode
    }

    /** Applied now when the view exists, otherwise when it is created. */
    fun setDialogMode(mode: AccountType) {
        dialogMode = mode
        if (_binding != null) setMode(mode)
    }

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }

    fun show(builder: DialogBuilder, manager: FragmentManager, tag: String?) {
        arguments = builder.initArg()
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            getSdkTvTitle()?.setText(args.getSerializable(KEY_TITLE) as? DialogMessage)
            getSdkDialogTv()?.setText(args.getSerializable(KEY_MESSAGE) as? DialogMessage)
            @Suppress("UNCHECKED_CAST")
            val buttons = args.getSerializable(KEY_BUTTONS) as? ArrayList<DialogButton> ?: arrayListOf()
            val orientation = args.getSerializable(KEY_ORIENTATION) as? DialogOrientation ?: DialogOrientation.HORIZONTAL
            getSdkLlt()?.let { bindButtons(it, buttons, orientation) }
        }
        dialogMode?.let { setMode(it) }
    }

    private fun bindButtons(layout: LinearLayout, buttons: List<DialogButton>, orientation: DialogOrientation) {
        layout.removeAllViews()
        layout.orientation = if (orientation == DialogOrientation.HORIZONTAL) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        buttons.forEachIndexed { index, dialogButton ->
            if (index > 0 && orientation == DialogOrientation.HORIZONTAL && hasDividerVertical()) {
                layout.addView(View(layout.context).apply { setBackgroundColor(Color.LTGRAY) },
                    LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            val button = Button(layout.context, null, dialogButton.buttonStyleAttr ?: android.R.attr.buttonStyle)
            button.initValues(dialogButton)
            layout.addView(button, dialogButton.layout?.toLayoutParams(orientation) ?: defaultLayoutParams(orientation))
        }
    }

    /** Side by side the buttons share the width; stacked they take the full width. */
    private fun defaultLayoutParams(orientation: DialogOrientation) =
        if (orientation == DialogOrientation.HORIZONTAL) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /** Label and background of [button], whose taps go to the dialog's listener. */
    protected fun Button.initValues(button: DialogButton) {
        setText(button.label)
        button.backgroundRes?.let { setBackgroundResource(it) }
        setOnClickListener { listener?.onButtonClick(this@DialogOptions, button) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface DialogListener {
        fun onButtonClick(dialog: DialogOptions<*, *>, button: DialogButton)
    }

    enum class DialogOrientation { HORIZONTAL, VERTICAL }

    enum class TextStyle(val typeface: Int) {
        NORMAL(Typeface.NORMAL),
        BOLD(Typeface.BOLD),
        ITALIC(Typeface.ITALIC)
    }

    enum class ButtonStyle { PRIMARY, SECONDARY }

    /** Width and height are LayoutParams values (-1 match parent, -2 wrap content) or pixels. */
    data class ButtonLayout(
        val width: Int,
        val height: Int,
        val horizontalMargin: Int = 0,
        val verticalMargin: Int = 0
    ) : Serializable {
        fun toLayoutParams(orientation: DialogOrientation) = LinearLayout.LayoutParams(width, height).apply {
            setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        }
    }

    /**
     * A text given as a string or as a string resource (the resource wins when set), with its
     * colour, size in sp, caps and typeface style.
     */
    class DialogMessage(var text: String? = null) : Serializable {
        var textRes: Int? = null
        var color: Int? = null
        var textSize: Float? = null
        var allCaps: Boolean? = null
        var style: TextStyle? = null
        var option: Int = -1
        var enabled: Boolean = true

        fun setTextRes(res: Int) = apply { textRes = res }
        fun setColor(color: Int) = apply { this.color = color }
        fun setColor(color: String) = apply { this.color = Color.parseColor(color) }
        fun setTextSize(size: Float) = apply { textSize = size }
        fun setAllCaps(allCaps: Boolean) = apply { this.allCaps = allCaps }
        fun setStyle(style: TextStyle) = apply { this.style = style }
        fun setBold(bold: Boolean) = apply { style = if (bold) TextStyle.BOLD else TextStyle.NORMAL }
        fun withOption(option: Int) = apply { this.option = option }
        fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }
    }

    /** A button; [id] is what the listener reads to tell the buttons apart. */
    class DialogButton(val id: Int) : Serializable {
        var label: DialogMessage? = null
        var backgroundRes: Int? = null
        var style: ButtonStyle? = null
        var layout: ButtonLayout? = null
        var buttonStyleAttr: Int? = null

        fun setLabel(label: DialogMessage) = apply { this.label = label }
        fun withMessage(message: DialogMessage) = setLabel(message)
        fun setBackgroundRes(res: Int) = apply { backgroundRes = res }
        fun setStyle(style: ButtonStyle) = apply { this.style = style }
        fun setLayout(layout: ButtonLayout) = apply { this.layout = layout }
        fun setButtonStyleAttr(attr: Int) = apply { buttonStyleAttr = attr }
    }

    /** Collects what the dialog shows; [initArg] turns it into the dialog's arguments. */
    open class DialogBuilder {
        private var title: DialogMessage? = null
        private var message: DialogMessage? = null
        private val buttons = arrayListOf<DialogButton>()
        private var orientation = DialogOrientation.HORIZONTAL

        fun setTitle(title: DialogMessage) = apply { this.title = title }
        fun setMessage(message: DialogMessage) = apply { this.message = message }
        fun addButton(button: DialogButton) = apply { buttons.add(button) }
        fun setOrientation(orientation: DialogOrientation) = apply { this.orientation = orientation }

        open fun initArg(): Bundle = Bundle().apply {
            title?.let { putSerializable(KEY_TITLE, it) }
            message?.let { putSerializable(KEY_MESSAGE, it) }
            putSerializable(KEY_BUTTONS, buttons)
            putSerializable(KEY_ORIENTATION, orientation)
        }
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_BUTTONS = "buttons"
        const val KEY_ORIENTATION = "orientation"
    }
}

/** Shows [message] with its style; a null message leaves the view as it is. */
fun TextView.setText(message: DialogOptions.DialogMessage?) {
    message ?: return
    val res = message.textRes
    if (res != null) setText(res) else text = message.text
    message.color?.let { setTextColor(it) }
    message.textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
    message.allCaps?.let { isAllCaps = it }
    message.style?.let { setTypeface(typeface, it.typeface) }
}
