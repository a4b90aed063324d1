/*
 * Keeps receipts in memory in a map keyed by one of two list names, gtPendingReceipt and
 * gtVerifyReceipt, and mirrors changes into the PaymentConfig held by an encrypted data store. The
 * init block subscribes to that store so that loaded config data refills the map. Mutators edit
 * the in-memory list for a key and, unless told to defer, call saveReceipts to write that list
 * back through updateDataStore. Any other key is rejected by isInvalidKey, so public methods
 * return false, null or an empty list for it. Lookups by item ID search the pending list before
 * the verify list.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Singleton
class ReceiptStore @Inject constructor(
    val paymentConfigHolder: EncryptedDataStoreSerializer<PaymentConfig>
) {

    private val receiptsByKey: HashMap<String, ArrayList<ReceiptInfo>> = HashMap()

    init {
        paymentConfigHolder.observeDataStore(
            DataStoreObserver(
                onSuccess = { data ->
                    val map = receiptsByKey

                    val list = ArrayList<ReceiptInfo>().apply {
                        addAll(data.getLocalReceipts())
                        addAll(data.getVerifyReceipts())
                    }

                    map["gtPendingReceipt"] = list

                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.payment,
                        "Loaded receipt data: ${GsonUtils.toJson(receiptsByKey)}"
                    )
                }
            )
        )
    }

    fun addReceipt(key: String, receipt: ReceiptInfo): Boolean =
        addOrReplaceReceipt(key = key, receipt = receipt, saveImmediately = true)

    /**
     * Returns true only when the receipt was in neither list and was appended; a receipt already
     * stored under either key takes the replace path and returns false.
     */
    fun addOrReplaceReceipt(
        key: String,
        receipt: ReceiptInfo,
        saveImmediately: Boolean
    ): Boolean {
        if (isInvalidKey(key)) {
            return false
        }
        if (!isStoredReceipt(receipt)) {
            appendReceipt(key = key, receipt = receipt, saveImmediately = saveImmediately)
            return true
        }
        // Gives -1 when the equal receipt sits under the other key, and replaceReceipt ignores any
        // index outside 0 until size.
        val existingIndex = indexOfReceipt(key, receipt)
        replaceReceipt(
            key = key,
            index = existingIndex,
            receipt = receipt,
            saveImmediately = saveImmediately
        )
        return false
    }

    private fun appendReceipt(key: String, receipt: ReceiptInfo, saveImmediately: Boolean) {
        ensureReceiptList(key)?.apply {
            // An equal receipt already in this list leaves both the list and the data store
            // unchanged.
            if (contains(receipt)) return@apply

            add(receipt)
            receiptsByKey[key] = this

            if (saveImmediately) saveReceipts(key)
        }
    }

    private fun replaceReceipt(
        key: String,
        index: Int,
        receipt: ReceiptInfo,
        saveImmediately: Boolean
    ) {
        ensureReceiptList(key)?.apply {
            if (contains(receipt)) return@apply

            if (index >= 0 && index < size) {
                this[index] = receipt
                receiptsByKey[key] = this

                if (saveImmediately) saveReceipts(key)
            }
        }
    }

    /**
     * Each receipt is added with saving deferred, then the list is written once; returns true for
     * any non-empty input on a valid key, even if nothing new was added.
     */
    fun addReceipts(key: String, receipts: ArrayList<ReceiptInfo>): Boolean {
        if (isInvalidKey(key) || receipts.isEmpty()) return false

        receipts.forEach { addOrReplaceReceipt(key, it, false) }
        saveReceipts(key)

        return true
    }

    fun removeReceipt(key: String, receipt: ReceiptInfo) =
        removeReceiptIfPresent(key = key, receipt = receipt, saveImmediately = true)

    fun removeReceiptIfPresent(
        key: String,
        receipt: ReceiptInfo,
        saveImmediately: Boolean
    ): Boolean {
        if (isInvalidKey(key)) return false

        if (containsReceipt(key, receipt)) {
            removeReceiptEntry(key, receipt, saveImmediately)
            return true
        }
        return false
    }

    fun containsReceipt(key: String, receipt: ReceiptInfo): Boolean {
        if (isInvalidKey(key)) return false

        return ensureReceiptList(key)?.contains(receipt) ?: false
    }

    /**
     * Receipts that are completed and not in CONSUME state are removed and returned, and the rest
     * stay and are saved. For example, with A completed and not CONSUME, B not completed, and C
     * completed but CONSUME, the call returns [A] and keeps [B, C].
     */
    fun drainReceipts(key: String): List<ReceiptInfo> {
        if (isInvalidKey(key)) {
            return ArrayList()
        }

        val allReceipts = ensureReceiptList(key) ?: return ArrayList()

        val (pendingReceipts, verifyingReceipts) =
            allReceipts.partition { it.isCompleted() && it.getVerifyState() != VerifyState.CONSUME }

        // Stores a fresh list, so later edits to the map do not affect the returned pending list.
        receiptsByKey[key] = ArrayList(verifyingReceipts)
        saveReceipts(key)

        return pendingReceipts
    }

    fun hasReceipts(key: String): Boolean =
        ensureReceiptList(key)?.isNotEmpty() ?: false

    // True only when every stored list is empty.
    fun hasNoReceipts(): Boolean =
        receiptsByKey.all { it.value.isEmpty() }

    /**
     * Pending is searched first, so a match there hides a receipt with the same item ID under
     * gtVerifyReceipt.
     */
    fun findReceiptById(id: String): ReceiptInfo? {
        val local = ensureReceiptList("gtPendingReceipt")

        return local?.firstOrNull { it.getItemId() == id }
            ?: ensureReceiptList("gtVerifyReceipt")
                ?.firstOrNull { it.getItemId() == id }
    }

    /**
     * Picks the smallest getSortOrder among receipts not in CONSUME state; null when none qualify
     * or the key is invalid.
     */
    fun findEarliestReceipt(key: String): ReceiptInfo? {
        if (isInvalidKey(key)) {
            return null
        }

        val receipts = ensureReceiptList(key) ?: return null

        return receipts
            .filter { it.getVerifyState() != VerifyState.CONSUME }
            .minByOrNull { it.getSortOrder() }
    }

    /**
     * Falls back to the verify list only when no pending receipt matches, so one result never
     * mixes both lists.
     */
    fun getReceiptsForItems(itemIds: List<String>): List<ReceiptInfo> {
        val fromLocal = ensureReceiptList("gtPendingReceipt")
            ?.filter { it.getItemId() in itemIds }
        if (!fromLocal.isNullOrEmpty()) return fromLocal

        val fromVerify = ensureReceiptList("gtVerifyReceipt")
            ?.filter { it.getItemId() in itemIds }
            ?: emptyList()
        return fromVerify
    }

    /**
     * The index must lie in 0 until the list size; ArrayList.get throws otherwise.
     */
    fun getReceiptAt(key: String, index: Int): ReceiptInfo? {
        if (isInvalidKey(key)) {
            return null
        }
        return ensureReceiptList(key)?.get(index)
    }

    fun isStoredReceipt(receipt: ReceiptInfo): Boolean =
        containsReceipt("gtPendingReceipt", receipt) ||
                containsReceipt("gtVerifyReceipt", receipt)

    /**
     * Builds a receipt whose request holds only the item ID under productID, so the answer depends
     * on how ReceiptInfo defines equality.
     */
    fun containsItem(itemId: String): Boolean {
        val dummyReceipt = ReceiptInfo(
            request = hashMapOf("productID" to itemId)
        )
        return isStoredReceipt(dummyReceipt)
    }

    private fun removeReceiptEntry(key: String, receipt: ReceiptInfo, saveImmediately: Boolean) {
        ensureReceiptList(key)?.apply {
            if (!contains(receipt)) return@apply

            remove(receipt)
            receiptsByKey[key] = this
            if (saveImmediately) saveReceipts(key)
        }
    }

    private fun indexOfReceipt(key: String, receipt: ReceiptInfo): Int =
        ensureReceiptList(key)?.indexOf(receipt) ?: -1

    /**
     * Writes only the list for the given key; the update lambda reads the in-memory list when it
     * runs, not when this method is called.
     */
    private fun saveReceipts(key: String) {
        if (isInvalidKey(key)) return

        if (key == "gtPendingReceipt") {
            paymentConfigHolder.updateDataStore(
                update = { config ->
                    config.setLocalReceipts(ensureReceiptList(key))
                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.payment,
                        "Saved pending verify receipts: ${config.getLocalReceipts()}"
                    )
                    config
                }
            )
        } else if (key == "gtVerifyReceipt") {
            paymentConfigHolder.updateDataStore(
                update = { config ->
                    config.setVerifyReceipts(ensureReceiptList(key))
                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.payment,
                        "Saved verifying receipts: ${config.getVerifyReceipts()}"
                    )
                    config
                }
            )
        }
    }

    /**
     * getOrPut creates and stores an empty list on first access, so read-only calls such as
     * hasReceipts also add a map entry. An invalid key gets a new empty list that is not stored.
     */
    private fun ensureReceiptList(key: String): ArrayList<ReceiptInfo>? {
        if (isInvalidKey(key)) {
            return ArrayList()
        }
        return receiptsByKey.getOrPut(key) { ArrayList() }
    }

    private fun isInvalidKey(key: String): Boolean =
        StringUtils.isEmpty(key) || (key != "gtPendingReceipt" && key != "gtVerifyReceipt")
}

/** The name PurchaseHandler uses for the store of pending receipts. */
typealias ReceiptQueue = ReceiptStore
