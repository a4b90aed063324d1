/*
 * Shows the signed-in user's profile card and a switch-account button. inflateBinding builds the
 * binding by hand, looking up each required view in turn and throwing with the resource name of
 * the first one missing. setupViews fills in the avatar, name, ID and login channel from the SDK's
 * current user info. setupListeners makes a background tap finish the host activity and the button
 * push the switch-account screen. The view model class is DefaultService, and handleBackPress
 * returns false.
 */
package vng.com.sdk.internal

import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import vng.com.sdk.R
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

class ProfileFragment : BaseFragment<FragmentProfileBinding, DefaultService>() {
    override fun inflateBinding(inflater: LayoutInflater): FragmentProfileBinding {
        val rootView = inflater.inflate(R.layout.sdk_fragment_profile, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.btnSwitchAccount
        // Each lookup runs only after the previous one succeeded, so the first missing view ends
        // the chain and its id is left in id or itemId for the error message.
        val btnSwitchAccount = ViewBindings.findChildViewById<Button>(rootView, id)
        if (btnSwitchAccount != null) {
            id = R.id.imgUser
            val imgUser = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (imgUser != null) {
                id = R.id.itemProfile
                val itemProfileView = ViewBindings.findChildViewById<View>(rootView, id)
                if (itemProfileView != null) {
                    // Views inside itemProfile are searched under itemProfileView rather than
                    // rootView, so they are tracked in a separate itemId, and a miss is reported
                    // through itemProfileView's resources.
                    var itemId = R.id.imgIcon
                    val imgIcon = ViewBindings.findChildViewById<ImageView>(itemProfileView, itemId)
                    if (imgIcon != null) {
                        itemId = R.id.imgStatus
                        // imgStatus is checked for presence only and is not kept in the binding.
                        if (ViewBindings.findChildViewById<ImageView>(itemProfileView, itemId) != null) {
                            itemId = R.id.tvChannel
                            val tvChannel = ViewBindings.findChildViewById<TextView>(itemProfileView, itemId)
                            if (tvChannel != null) {
                                itemId = R.id.tvStatus
                                // tvStatus, like imgStatus, must exist but is not passed to
                                // ItemProfileBinding.
                                if (ViewBindings.findChildViewById<TextView>(itemProfileView, itemId) != null) {
                                    // The item's root is cast to ConstraintLayout, so a root of
                                    // another type throws ClassCastException rather than the
                                    // missing-view error.
                                    val itemProfile = ItemProfileBinding(
                                        itemProfileView as ConstraintLayout,
                                        imgIcon,
                                        tvChannel
                                    )
                                    id = R.id.lltChannel
                                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
                                        // lltChannel is only checked for presence. The fragment
                                        // root itself is cast to SDKLayoutBackground and passed in
                                        // two argument positions of the binding, and
                                        // setupListeners uses it as layoutBackground.
                                        val layoutBackground = rootView as SDKLayoutBackground
                                        id = R.id.tvUserID
                                        val tvUserID = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvUserID != null) {
                                            id = R.id.tvUserName
                                            val tvUserName = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (tvUserName != null) {
                                                return FragmentProfileBinding(
                                                    layoutBackground,
                                                    btnSwitchAccount,
                                                    imgUser,
                                                    itemProfile,
                                                    layoutBackground,
                                                    tvUserID,
                                                    tvUserName
                                                )
                                            }
                                        }
                                    }
                                    // Reached when lltChannel, tvUserID or tvUserName is missing,
                                    // and id names whichever was looked up last.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + rootView.resources.getResourceName(id)
                                    )
                                }
                            }
                        }
                    }
                    // Reached when imgIcon, imgStatus, tvChannel or tvStatus is missing inside
                    // itemProfile.
                    throw NullPointerException(
                        "Missing required view with ID: " + itemProfileView.resources.getResourceName(itemId)
                    )
                }
            }
        }
        // Reached when btnSwitchAccount, imgUser or itemProfile is missing from the root.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    fun getWidthDp(): Int? {
        // Both size values, 320 here and 343 in getHeightDp, go through AppUtils.dpToPx.
        return AppUtils.dpToPx(320)
    }

    fun getHeightDp(): Int? {
        return AppUtils.dpToPx(343)
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun getViewModelClass(): Class<DefaultService> {
        return DefaultService::class.java
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun setupListeners() {
        super.setupListeners()
        // The tap finishes the host activity, and nothing happens if no base activity is attached.
        binding.layoutBackground.setOnClickListener(object : LayoutListener() {
            override fun onViewClick(view: View) {
                baseActivity?.finish()
            }
        })

        // The background is given the host's fragment controller, which is null when there is no
        // base activity.
        binding.layoutBackground.fragNavController = baseActivity?.getFragmentController()
        binding.btnSwitchAccount.setOnSafeClick {
            onSwitchAccountClick(it)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The label string is parsed as HTML, so markup in the resource is rendered rather than
        // shown as text.
        binding.btnSwitchAccount.text = Html.fromHtml(
            StringResolver.resolve(R.string.u_switch_account_u)
        )
        val userInfo = SdkCore.getInstance().getUserInfo()
        // With no user info, every field keeps its layout default and no avatar load starts.
        if (userInfo != null) {
            // Glide shows the placeholder avatar while loading and crops the loaded image to a
            // circle.
            Glide.with(binding.imgUser)
                .load(userInfo.avatarUrl)
                .placeholder(R.drawable.sdk_ic_avt)
                .circleCrop()
                .into(binding.imgUser)

            binding.tvUserName.text = userInfo.displayName
            binding.tvUserID.text = "VGA ID: ${userInfo.openId}"
            val imgIcon = binding.itemProfile.imgIcon
            // The icon comes from the login type's display info. It is tinted to the SDK text
            // color with SRC_IN, which keeps the icon's shape but replaces its colors.
            imgIcon.setImageResource(userInfo.loginType.displayInfo.iconRes)
            imgIcon.setColorFilter(
                imgIcon.resources.getColor(R.color.sdk_text_color),
                PorterDuff.Mode.SRC_IN
            )
            binding.itemProfile.tvChannel.text = userInfo.loginTypeForProfile()
        }
    }

    private fun onSwitchAccountClick(v: View) {
        pushFragment(SwitchAccountFragment())
    }
}
