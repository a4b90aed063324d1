package vng.com.sdk.internal

import android.widget.FrameLayout
import vng.com.sdk.R
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * The SDK's payment host. Its intent names one PaymentRequestType ("payment_action") with that
 * request's data; the activity runs it through the SDK's PaymentManager (Play billing launches
 * its purchase screen over it), hands the outcome under the request's key to the receiver the PASS
 * call registered, then closes.
 */
class ProductListActivity : BaseActivity<FrameLayoutBinding2, FragmentArgsViewModel>() {

    override fun inflateBinding() = FrameLayoutBinding2(FrameLayout(this))

    override fun getViewModelClass() = FragmentArgsViewModel::class.java

    override fun inject(builder: SdkSubcomponent2) = builder.inject(this)

    override fun setupViews() {
        val payments = SdkCore.getInstance().paymentManagerLazy.get()
        when (intent.getSerializableExtra(SdkConstants2.PAYMENT_ACTION) as PaymentRequestType) {
            PaymentRequestType.PAY -> payments.startPayment(intent.getSerializableExtra(SdkConstants2.PAYMENT_INFO) as PaymentInfo)
                .addCompleteListener { success, message ->
                    // PaymentResultHandler takes a blank label for success: a failure always has a text.
                    val failure = if (success) null else message?.takeIf { it.isNotBlank() } ?: getString(R.string.purchase_failed)
                    finishWith(EventNames.PAYMENT, ResultData<Any>(label = failure))
                }
            PaymentRequestType.GET_PRODUCT_LIST -> payments.querySkuDetails(intent.getStringArrayListExtra(SdkConstants2.ITEMS_PRODUCT_LIST)!!)
                .addOnCompleteListener { finishWith(EventNames.GET_PRODUCT_LIST, ResultHolder(if (it.isSuccessful) it.result else null)) }
            PaymentRequestType.CHECK_ITEM_REWARD -> payments.queryPurchases()
                .addOnCompleteListener { finishWith(EventNames.CHECK_ITEM_REWARD, ResultHolder(it.isSuccessful && it.result != null, it.exception?.message)) }
            PaymentRequestType.VERIFY_REWARD -> payments.claimReward(intent.getSerializableExtra(SdkConstants2.REWARD_INFO) as RewardInfo)
                .addOnCompleteListener {
                    finishWith(EventNames.VERIFY_REWARD, VerifyRewardReceiverResult(it.isSuccessful, it.exception?.message, (it.exception as? RewardError)?.isRetry ?: false))
                }
        }
    }

    private fun finishWith(key: String, result: ResultHolder<*>) {
        ReceiverRegistry.getInstance(applicationContext).dispatch(result, key)
        finish()
    }
}
