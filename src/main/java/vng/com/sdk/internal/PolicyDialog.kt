/*
 * Policy consent dialog. Builder writes the checkbox text and the policy links into the argument
 * bundle, and onViewCreated reads them back to fill the title, the checkbox, the clickable link
 * list and the buttons. The accept button starts disabled and dimmed and then follows the checkbox
 * state. Each link is drawn underlined and opens its URL in a Custom Tab when tapped.
 * inflateBinding builds the binding by hand and checks every required child view in turn.
 */
package vng.com.sdk.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.PolicyLink
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

internal class PolicyDialog : DialogOptions<PolicyDialogBinding, PolicyDialogViewModel>() {

    private fun bindCheckboxListener() {
        // The checked state goes straight to setAcceptEnabled, so accept is enabled exactly while
        // the box is checked.
        binding.checkbox.setOnCheckedChangeListener { button, under ->
            setAcceptEnabled(under)
        }
    }

    override fun getInjectorClass() = PolicyDialogViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Titles, links, the first two entries of "buttons" (accept, then deny) and the accept
        // gating are applied only when arguments are present. A missing title falls back to the
        // notice string.
        arguments?.let {
            binding.sdkLayoutBackground.binding.lblTitle.setText(it.getSerializable("title") as? ButtonText ?: ButtonText(StringResolver.getString(R.string.notice)))
            binding.checkbox.setText(it.getSerializable("checkbox") as? ButtonText)
            // This key matches the one Builder.initArg writes. An absent or mistyped value gives
            // an empty list, which bindPolicyLinks ignores.
            bindPolicyLinks(view.context, binding.linkContent, it.getSerializable("spannable_string_utils") as? List<PolicyLink> ?: emptyList())
            (it.getSerializable("buttons") as? ArrayList<DialogButton>?)?.takeIf { it.isNotEmpty() }?.let {  list ->
                binding.btnOK.initValues(list[0])
                // The deny button is shown only when a second button entry exists, and it is
                // looked up by id because the binding does not hold it.
                list.getOrNull(1)?.let { view.findViewById<Button>(R.id.btnDeny).apply { visibility = View.VISIBLE }.initValues(it) }
            }
            // Accept is disabled before the listener is attached, so it stays off until the user
            // checks the box.
            setAcceptEnabled(false)
            bindCheckboxListener()
        }
    }

    override fun injectDialog(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): PolicyDialogBinding {
        val view = layoutInflater.inflate(R.layout.sdk_vn_p13, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing child. btnDeny, footer and scrollView1 are only checked for presence and are not
        // stored.
        var id = R.id.btnDeny
        if (ViewBindings.findChildViewById<Button>(view, id) != null) {
            id = R.id.btnOK
            val btnOK = ViewBindings.findChildViewById<Button>(view, id)
            if (btnOK != null) {
                id = R.id.checkbox
                val checkbox = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (checkbox != null) {
                    id = R.id.footer
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.linkContent
                        val linkContent = ViewBindings.findChildViewById<TextView>(view, id)
                        if (linkContent != null) {
                            id = R.id.scrollView1
                            if (ViewBindings.findChildViewById<ScrollView>(view, id) != null) {
                                // The root view is cast to SDKLayoutBackground and passed twice,
                                // once as the root and once as the background.
                                val background = view as SDKLayoutBackground
                                return PolicyDialogBinding(background, btnOK, checkbox, linkContent, background)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun hasDividerVertical() = false

    /**
     * Builder để tạo PolicyDialog với các cấu hình cần thiết
     */
    internal class Builder : DialogOptions.DialogBuilder() {
        /**
         * When this stays null, initArg leaves the checkbox key out of the bundle.
         */
        private var checkboxText: ButtonText? = null
        /**
         * Links accumulate across addLinks calls, and duplicates are kept.
         */
        private var links: ArrayList<PolicyLink> = arrayListOf()

        /**
         * Thêm policy link vào danh sach links
         * @param links danh sách PolicyLink
         */
        fun addLinks(links: List<PolicyLink>): Builder {
            this.links.addAll(links)
            return this
        }

        /**
         * Thiết lập cấu hình checkbox
         * @param checkboxTextConfig đối tượng ButtonText cho checkbox
         */
        fun setCheckboxText(checkboxTextConfig: ButtonText): Builder {
            this.checkboxText = checkboxTextConfig
            return this
        }

        override fun initArg(): Bundle {
            return super.initArg().apply {
                checkboxText?.let {
                    putSerializable("checkbox", it)
                }

                // Links are written even when the list is empty.
                putSerializable("spannable_string_utils", links)
            }
        }
    }

    /**
     * Joins all titles into one text, each followed by a newline, then adds one clickable span per
     * link. For example, titles Terms and Privacy give "Terms\nPrivacy\n" with two spans.
     * LinkMovementMethod is what makes those spans react to taps.
     */
    private fun bindPolicyLinks(context: Context, view: TextView, links: List<PolicyLink>) {
        if (links.isEmpty()) return
        var textContent = ""
        links.forEach {
            textContent += "${it.title}\n"
        }

        val builder = SpannableBuilder.create(context, StyledText(SpanText.of(textContent)))

        for (link in links) {
            builder.addSpannable(buildPolicyLink(link))
        }

        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = builder.build()
    }

    private fun buildPolicyLink(link: PolicyLink): StyledText {
        return StyledText(
            SpanText.of("${link.title}")
                .setUnderlined(true)
                .setListener(object : SpannableBuilder.ClickCallback {
                    // The URL is opened only while the fragment still has a context, and any
                    // exception from parsing or launching is logged rather than thrown.
                    override fun onClick(text: String?) {
                        try {
                            val intent = CustomTabsIntent.Builder().build()
                            context?.let {
                                intent.launchUrl(it, Uri.parse(link.url))
                            }
                        } catch (e: Exception) {
                            logThrowable(e)
                        }
                    }
                })
        )
    }

    /**
     * Disabled accept uses background alpha 77 of 255, about 30 percent, and enabled accept uses
     * full opacity.
     */
    private fun setAcceptEnabled(isEnable: Boolean) {
        binding.btnOK.apply {
            isEnabled = isEnable
            background.alpha = if (isEnable) {
                255
            } else {
                77
            }
        }
    }
}
