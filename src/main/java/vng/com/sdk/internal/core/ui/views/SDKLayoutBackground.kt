/*
 * Hosts the shared SDK screen frame: a LinearLayout that inflates LayoutBinding, sets logo, titles
 * and button visibility per AccountScreenType, and forwards button taps to a LayoutListener.
 * Construction reads the sdk_background_mode attribute into setMode and wires the click handlers.
 * Children added after the first are redirected into binding.root, using ConstraintLayout params
 * cached by generateLayoutParams. The listener is captured only through setOnClickListener, and
 * the language button's visibility follows the back stack of fragNavController. Picking a language
 * stores it in the game config, then either relaunches the current activity or reports the choice
 * to the listener.
 */
package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import vng.com.sdk.R
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.AndroidUtils
import vng.com.sdk.internal.AnalyticsConstants
import vng.com.sdk.internal.FeatureFlags
import vng.com.sdk.internal.FragmentListener
import vng.com.sdk.internal.FragmentNavigator
import vng.com.sdk.internal.LaunchParams
import vng.com.sdk.internal.LayoutBinding
import vng.com.sdk.internal.LayoutListener
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.getDataStoreNonBlocking
import vng.com.sdk.internal.setOnSafeClick
import vng.com.sdk.internal.updateDataStore

internal class SDKLayoutBackground : LinearLayout {
    /**
     * Last mode passed to setMode; stays NONE when the view is built without attributes, since
     * applyAttributes then skips setMode.
     */
    private var mode: AccountScreenType = AccountScreenType.NONE
    /**
     * ConstraintLayout params parsed by the most recent generateLayoutParams call. The addView
     * overloads that take params use these instead of the LinearLayout params they receive, so
     * each redirected child gets params built for binding.root.
     */
    private var childLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Receives the forwarded button taps; set only when setOnClickListener gets a LayoutListener,
     * and while null every forwarded tap is dropped.
     */
    private var listener: LayoutListener? = null
    val binding: LayoutBinding = LayoutBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        applyAttributes(attributeSet)
    }

    /**
     * Resets every mode-dependent view to a baseline first: texts emptied and GONE with default
     * styles, action views INVISIBLE, default logo shown. It then turns on only what the given
     * mode needs, so calling it again fully replaces the previous mode's setup. The version label
     * is rewritten at the end of every call.
     */
    fun setMode(mode: AccountScreenType) {
        this.mode = mode
        binding.apply {
            lblDes.visibility = GONE
            title.apply {
                visibility = GONE
                setTextAppearance(
                    context,
                    R.style.SDKLayoutBackgroundTitle
                )
                text = ""
            }
            title2.apply {
                visibility = GONE
                setTextAppearance(
                    context,
                    R.style.SDKLayoutBackgroundTitle2
                )
                text = ""
            }
            viewSupport.visibility = View.INVISIBLE
            otherLoginMethod.visibility = View.INVISIBLE
            btnClose.visibility = View.INVISIBLE
            backLoginMethod.visibility = View.INVISIBLE
            btnCancel.visibility = View.INVISIBLE
            btnContinue.visibility = View.INVISIBLE
            imgLogo.setImageResource(R.drawable.sdk_logo_vnggamesid)
            imgLogo.visibility = VISIBLE
            // Example: SWITCH_GUEST_ACCOUNT swaps in the warning icon, restyles both titles with
            // the switch-account styles and shows backLoginMethod. DIALOG_ACCOUNT shows the notice
            // title in the default style set just above.
            when (this@SDKLayoutBackground.mode) {
                AccountScreenType.NONE -> {
                    imgLogo.visibility = GONE
                }

                AccountScreenType.LOGIN -> {
                    btnHelp.visibility = INVISIBLE
                    title.visibility = VISIBLE
                    // In the layout editor strings are resolved against this view's context; at
                    // runtime they go through the overload that takes no context. The same split
                    // repeats for every text below.
                    title.text = if (isInEditMode) {
                        StringUtils.resolve(R.string.vgaTitle, context)
                    } else StringUtils.resolve(
                        R.string.vgaTitle
                    )
                }

                AccountScreenType.MANAGE_ACCOUNT -> {
                    lblDes.visibility = VISIBLE
                    lblDes.text = if (isInEditMode) {
                        StringUtils.resolve(R.string.manage_account_description, context)
                    } else StringUtils.resolve(
                        R.string.manage_account_description
                    )
                    btnClose.visibility = VISIBLE
                }

                AccountScreenType.DIALOG -> {
                    imgLogo.setImageResource(R.drawable.sdk_logo_vnggames)
                }

                AccountScreenType.SWITCH_GUEST_ACCOUNT -> {
                    imgLogo.setImageResource(R.drawable.sdk_ic_warning)
                    title.apply {
                        visibility = VISIBLE
                        setTextAppearance(
                            context,
                            R.style.SDKSwitchAccountTitle
                        )
                        text = if (isInEditMode) StringUtils.resolve(
                            R.string.warning,
                            context
                        ) else StringUtils.resolve(
                            R.string.warning
                        )
                    }
                    title2.apply {
                        visibility = VISIBLE
                        setTextAppearance(
                            context,
                            R.style.SDKSwitchAccountDescription
                        )
                        text = if (isInEditMode) StringUtils.resolve(
                            R.string.switch_account_description,
                            context
                        ) else StringUtils.resolve(
                            R.string.switch_account_description
                        )
                    }
                    backLoginMethod.visibility = VISIBLE
                }

                AccountScreenType.SWITCH_OTHER_ACCOUNT -> {
                    title2.apply {
                        visibility = VISIBLE
                        setTextAppearance(
                            context,
                            R.style.SDKSwitchAccountDescription
                        )
                        text = if (isInEditMode) StringUtils.resolve(
                            R.string.switch_account_other_description,
                            context
                        ) else StringUtils.resolve(
                            R.string.switch_account_other_description
                        )
                    }
                    backLoginMethod.visibility = VISIBLE
                }

                AccountScreenType.PROFILE -> btnClose.visibility = VISIBLE
                AccountScreenType.DIALOG_ACCOUNT -> {
                    title.apply {
                        visibility = VISIBLE
                        text = if (isInEditMode) {
                            StringUtils.resolve(R.string.notice, context)
                        } else StringUtils.resolve(
                            R.string.notice
                        )
                    }
                }
            }
            // In edit mode the mode name is shown in place of the SDK version
            if (isInEditMode) {
                version.text = "Version: ${this@SDKLayoutBackground.mode.name}"
            } else {
                SdkCore.instance.buildName.also { ver ->
                    version.text = "Version: $ver"
                }
            }
        }
    }

    /**
     * Only the first view added lands in this layout; any later one is placed inside binding.root,
     * so children declared under this view in XML end up in the inflated content.
     */
    override fun addView(child: View?) {
        if (childCount == 0) {
            super.addView(child)
        } else {
            binding.root.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (childCount == 0) {
            super.addView(child, index)
        } else {
            binding.root.addView(child, index)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (childCount == 0) {
            super.addView(child, width, height)
        } else {
            binding.root.addView(child, width, height)
        }
    }

    /**
     * Redirected children receive childLayoutParams rather than the params passed in.
     * LayoutInflater fills it through generateLayoutParams from this same child's attributes just
     * before calling this overload.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (childCount == 0) {
            super.addView(child, params)
        } else {
            binding.root.addView(child, childLayoutParams)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount == 0) {
            super.addView(child, index, params)
        } else {
            // Same substitution as above, keeping the requested index.
            binding.root.addView(child, index, childLayoutParams)
        }
    }

    /**
     * The listener is still installed as a normal click listener on this view; a LayoutListener is
     * additionally kept to receive the forwarded button taps.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        if (onClickListener is LayoutListener) {
            listener = onClickListener
        }
    }

    fun setSupportVisibility(visibility: Int) {
        binding.viewSupport.visibility = visibility
    }

    /**
     * Text that StringUtils.isEmpty reports as empty hides the title; anything else shows it.
     */
    fun setTitleText(title: String?) {
        binding.title.text = title
        if (StringUtils.isEmpty(title)) {
            setTitleVisibility(GONE)
        } else setTitleVisibility(VISIBLE)
    }

    fun setTitleVisibility(visibility: Int) {
        binding.title.visibility = visibility
    }

    /**
     * With no attributes the mode is left as is, and only the click wiring and language-button
     * visibility below run. A missing sdk_background_mode reaches AccountScreenType.fromCode as
     * -1.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            if (FeatureFlags.DynamicLayoutFeature.isEnabled) {
                // The flag chooses between reading the attribute by name through AndroidUtils and
                // reading the generated styleable. The styleable's TypedArray is recycled once its
                // value is read.
                AndroidUtils.readStyledAttribute(context, attrs, "sdk_background_mode") {
                    setMode(AccountScreenType.fromCode(it.getInt(0, -1)))
                }
            } else {
                val styledAttrs =
                    context.obtainStyledAttributes(attrs, R.styleable.SDKLayoutBackground)
                setMode(
                    AccountScreenType.fromCode(
                        styledAttrs.getInt(
                            R.styleable.SDKLayoutBackground_sdk_background_mode,
                            -1
                        )
                    )
                )
                styledAttrs.recycle()
            }

        }
        // Each tap is forwarded to the listener together with the tapped view, except btnLanguage,
        // which this class handles itself.
        binding.run {
            btnLanguage.setOnSafeClick {
                onLanguageClick()
            }
            btnHelp.setOnSafeClick {
                listener?.onHelpClick(btnHelp)
            }
            viewSupport.setOnSafeClick {
                listener?.onSupportClick(viewSupport)
            }
            otherLoginMethod.setOnSafeClick {
                listener?.onOtherLoginClick(otherLoginMethod)
            }
            btnClose.setOnSafeClick {
                listener?.onCloseClick(btnClose)
            }
            backLoginMethod.setOnSafeClick {
                listener?.onBackLoginClick(backLoginMethod)
            }
            btnCancel.setOnSafeClick {
                listener?.onCancelClick(btnCancel)
            }
            btnContinue.setOnSafeClick {
                listener?.onContinueClick(btnContinue)
            }
            // Shown only when the navigator's back stack holds exactly one entry. With no
            // navigator the check is null != 1, so the button is hidden, which is the case during
            // construction.
            btnLanguage.visibility =
                if (fragNavController?.stackSize != 1) INVISIBLE else VISIBLE
        }
    }

    /**
     * Tracks the tap, then needs a foreground activity to show the picker. The picked language is
     * first written into the game config, and only after that write succeeds is it compared with
     * the activity's system language.
     */
    private fun onLanguageClick() {
        val sdk = SdkCore.instance
        sdk.trackingUseCase.userClickLanguageTracking()
        val foregroundActivity = sdk.activityHelper.currentActivity() ?: return //activity null => m bȏ nha
        AndroidUtils.showLanguagePicker(foregroundActivity, sdk.localeHelper) { language ->
            sdk.gameConfig.updateDataStore(
                { config -> config.copy(language = language) },
                LaunchParams(onSuccess = success@{
                    val activity = sdk.activityHelper.currentActivity() ?: return@success
                    val previousLanguage = sdk.localeHelper.getSystemLanguage(activity)
                    val dataStore = sdk.gameConfig.getDataStoreNonBlocking()
                    val currentLanguage = dataStore.language
                    // Example: system language en and stored vi differ, so the difference is
                    // tracked, the locale is applied and the activity relaunches. If both are vi,
                    // the listener is told about the pick instead.
                    if (currentLanguage != previousLanguage) {
                        sdk.trackingUseCase.track(
                            AnalyticsConstants.SdkEventName.SDK_DIFF_LANGUAGE,
                            arrayOf<TrackingType>(TrackingType.APPSFLYER(), TrackingType.PASS())
                        )
                        // Falls back to the picked language when the stored value is null.
                        sdk.localeHelper.setLanguageContext(activity, currentLanguage ?: language)
                        // Starts a fresh copy of the activity from its own intent and finishes the
                        // current one; overridePendingTransition(0, 0) removes the switch
                        // animation.
                        activity.run {
                            startActivity(intent)
                            finish()
                            overridePendingTransition(0, 0)
                        }
                    } else {
                        listener?.onLanguageClick(binding.btnLanguage, language)
                    }
                })
            )
        }
    }

    /**
     * Setting a navigator registers a FragmentListener on it. That listener recomputes btnLanguage
     * visibility from the stack size whenever a fragment's visibility changes, and the same rule
     * is also applied once right away.
     */
    var fragNavController: FragmentNavigator? = null
        set(value) {
        field = value
        value?.let {
            object : FragmentListener {
                override fun onFragmentVisibility(fragment: Fragment, visible: Boolean) {
                    binding.btnLanguage.visibility =
                        if (it.stackSize != 1) INVISIBLE else VISIBLE
                }
            }.also {
                value.addListener(it)
            }
        }
        binding.btnLanguage.visibility =
            if (value?.stackSize != 1) INVISIBLE else VISIBLE
    }

    /**
     * LayoutInflater calls this for each XML child before addView. The params parsed for
     * binding.root are cached for the redirecting addView overloads, while the LinearLayout params
     * are still returned.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams {
        // Also called while the binding is still being inflated, when it is not set yet
        childLayoutParams = binding?.root?.generateLayoutParams(attrs)
        return super.generateLayoutParams(attrs)
    }
}
