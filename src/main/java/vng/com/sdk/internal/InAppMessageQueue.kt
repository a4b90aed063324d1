/*
 * Holds pending in-app messages in a sorted list and hands them out one at a time to collectors of
 * messageFlow, gated by a display state. addMessage inserts a message under the mutex, then
 * tryEmitNextIfIdle takes the head when the state is IDLE, marks SHOWING_IN_APP_MESSAGE, records
 * it as current and emits it. The message stays in the list until onMessageHandled removes it and
 * resets the state, which starts the next emit. SHOWING_APP_INBOX blocks every emit until
 * setShowingState moves away from it. The mutex guards list and current-message changes, but
 * getShowingState, setShowingState and consumeCurrentMessage run without it.
 */
package vng.com.sdk.internal

import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

@Singleton
class InAppMessageQueue {

    /**
     * Mutex is not reentrant, so tryEmitNextIfIdle is called only after each withLock block has
     * closed; calling it inside one would suspend forever.
     */
    private val mutex = Mutex()
    /**
     * Kept sorted by priorityComparator; the message being shown stays in it until
     * onMessageHandled runs.
     */
    private val messageQueue = MutableStateFlow<List<InAppMessageModel>>(emptyList())
    /**
     * No replay and no buffer: emit suspends until current subscribers take the value, and with no
     * subscribers the value is not kept, though the state has already been set.
     */
    private val messageEmitter = MutableSharedFlow<InAppMessageModel>()
    /**
     * Default target of onMessageHandled and the message re-sent by a forced tryEmitNextIfIdle.
     */
    private val currentMessage = MutableStateFlow<InAppMessageModel?>(null)

    val messageFlow: SharedFlow<InAppMessageModel> = messageEmitter

    /**
     * IDLE lets tryEmitNextIfIdle emit the queue head, and SHOWING_APP_INBOX blocks all emits,
     * forced ones included.
     */
    private val showingState = MutableStateFlow(MessageDisplayState.IDLE)

    fun getShowingState(): MessageDisplayState {
        return showingState.value
    }

    /**
     * Called when an in-app message has been handled.
     * Removes the message from the queue and clears the current message.
     *
     * @param message The message that was handled.
     */
    suspend fun onMessageHandled(message: InAppMessageModel? = null) {
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udfe0 [onMessageHandled] Called"
        )

        mutex.withLock {
            SdkLogger.debug(
                LogCategory.APOLLO_IN_APP_MESSAGE,
                "\ud83d\udd12 [onMessageHandled] Acquired lock"
            )

            // Copies the list so that StateFlow gets a new instance; mutating and reassigning the
            // same list would compare equal and notify no collector.
            val updatedList = messageQueue.value.toMutableList()
            // Matches by msgId and removes only the first match. With no argument, the current
            // message is the one removed.
            val target = message ?: currentMessage.value
            // With no argument and no current message, nothing matches and nothing is removed.
            // Example: queue [A, B], current A, no argument: A is removed, leaving [B].
            val current = updatedList.firstOrNull { target != null && it.msgId == target.msgId }
            if (current != null) {
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\ud83d\uddd1\ufe0f [onMessageHandled] Removed message: ${current.msgId}"
                )
                updatedList.remove(current)
            } else {
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\u26a0\ufe0f [onMessageHandled] No message to remove"
                )
            }

            messageQueue.value = updatedList

            // Runs even when the removed message is not the current one, so handling B while A is
            // shown still clears A and resets to IDLE.
            consumeCurrentMessage()
            SdkLogger.debug(
                LogCategory.APOLLO_IN_APP_MESSAGE,
                "\ud83d\udced [onMessageHandled] Queue size after removal: ${messageQueue.value.size}"
            )
        }
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udd13 [onMessageHandled] Released lock, trying emit next if idle\u2026"
        )
        // Runs after the lock is released; another coroutine may take the lock in between.
        tryEmitNextIfIdle()

    }

    /**
     * Consumes the currently displayed message only if the showing state is SHOWING_IN_APP_MESSAGE.
     * Resets the showing state to IDLE and clears the current message.
     *
     * @return The consumed InAppMessageModel, or null if no in-app message is showing.
     */
    fun consumeCurrentMessage(): InAppMessageModel? {
        // From IDLE or SHOWING_APP_INBOX, this returns null and leaves currentMessage as it is.
        if (showingState.value == MessageDisplayState.SHOWING_IN_APP_MESSAGE) {
            setShowingState(MessageDisplayState.IDLE)
            return currentMessage.value.also {
                currentMessage.value = null
            }
        }
        return null
    }

    /**
     * No lock and no checks, so any transition is allowed. Setting IDLE emits nothing by itself
     * and leaves currentMessage set.
     */
    fun setShowingState(newState: MessageDisplayState) {
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udd04 [setShowingState] State changed to: $newState"
        )
        showingState.value = newState
    }

    suspend fun addMessage(message: InAppMessageModel) {
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udfe2 [addMessage] Incoming message: ${message.msgId}, type=${message.messageType}, priority=${message.priority}"
        )
        mutex.withLock {
            SdkLogger.debug(
                LogCategory.APOLLO_IN_APP_MESSAGE,
                "\ud83d\udd12 [addMessage] Acquired lock"
            )

            // Checks the whole list, including the message being shown. The return leaves
            // addMessage, so withLock still unlocks and tryEmitNextIfIdle is skipped.
            if (messageQueue.value.any { it.msgId == message.msgId }) {
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\u274c [addMessage] Skipped duplicate message ID: ${message.msgId}"
                )
                return
            }
            // sortWith is stable, so messages equal on all three keys keep arrival order. Example:
            // a queued H5_BANNER followed by an added NATIVE_FULL_MODAL gives the full modal first
            // (type rank 0 versus 4).
            val list = messageQueue.value.toMutableList().apply {
                add(message)
                sortWith(priorityComparator)
            }
            messageQueue.value = list

            SdkLogger.debug(
                LogCategory.APOLLO_IN_APP_MESSAGE,
                "\u2705 [addMessage] Added: ${message.msgId} (priority=${message.priority}) \u2192 Total messages: ${messageQueue.value.size}"
            )
        }
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udd13 [addMessage] Released lock, trying emit next if idle\u2026"
        )
        tryEmitNextIfIdle()
    }

    fun getQueueSize(): Int {
        val size = messageQueue.value.size
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83d\udce6 [getQueueSize] Current queue size: $size"
        )
        return size
    }

    suspend fun tryEmitNextIfIdle(forceShow: Boolean = false) {
        mutex.withLock {
            SdkLogger.debug(
                LogCategory.APOLLO_IN_APP_MESSAGE,
                "\ud83d\udd0d [tryEmitNextIfIdle] isForceShow=$forceShow, showingState=${showingState.value}, queueSize=${messageQueue.value.size}"
            )

            // Checked before forceShow, so the inbox blocks even a forced show.
            if (showingState.value == MessageDisplayState.SHOWING_APP_INBOX) {
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\ud83d\udeab [tryEmitNextIfIdle] Blocked by SHOWING_APP_INBOX state. Cannot show message."
                )
                return
            }

            // The second condition is always true at this point. With a null current message it
            // returns without emitting and does not fall through to the queue.
            if (forceShow && showingState.value != MessageDisplayState.SHOWING_APP_INBOX) {
                currentMessage.value?.let { current ->
                    SdkLogger.debug(
                        LogCategory.APOLLO_IN_APP_MESSAGE,
                        "\u26a1 [tryEmitNextIfIdle] Force emit current message: ${current.msgId}"
                    )
                    // emit suspends while the mutex is held, so other queue calls wait until
                    // subscribers take the message.
                    setShowingState(MessageDisplayState.SHOWING_IN_APP_MESSAGE)
                    messageEmitter.emit(current)
                }
                return
            }

            if (showingState.value != MessageDisplayState.IDLE) {
                val currentMsg = currentMessage.value?.msgId ?: "none"
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\u23f3 [tryEmitNextIfIdle] Already showing: $currentMsg"
                )
                return
            }

            // Reads the head but does not remove it. Setting IDLE and calling this again without
            // onMessageHandled emits the same message again.
            val nextMessage = messageQueue.value.firstOrNull()
            if (nextMessage != null) {
                setShowingState(MessageDisplayState.SHOWING_IN_APP_MESSAGE)
                // Set before emit, so the current message is known while emit is suspended.
                currentMessage.value = nextMessage

                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\ud83c\udfac [tryEmitNextIfIdle] Emitting next message: ${nextMessage.msgId}, priority=${nextMessage.priority}"
                )
                messageEmitter.emit(nextMessage)
            } else {
                SdkLogger.debug(
                    LogCategory.APOLLO_IN_APP_MESSAGE,
                    "\ud83d\udeab [tryEmitNextIfIdle] No pending message to show"
                )
            }
        }
    }

    // Orders by message type first, then by priority, then by timestamp
    private val priorityComparator = compareBy<InAppMessageModel>(
        { getTypePriority(it) },
        { it.priority },
        { it.timestamp.toLong() })

    /**
     * A lower rank sorts earlier, and types outside the five listed share rank 5. The comparator
     * calls this on every comparison, so each sort logs many times.
     */
    private fun getTypePriority(model: InAppMessageModel): Int {
        val priority = when (model.messageType) {
            LinkType.NATIVE_FULL_MODAL -> 0
            LinkType.NATIVE_HALF_MODAL -> 1
            LinkType.NATIVE_HEADER -> 2
            LinkType.H5_FULL_SCREEN -> 3
            LinkType.H5_BANNER -> 4
            else -> 5
        }
        SdkLogger.debug(
            LogCategory.APOLLO_IN_APP_MESSAGE,
            "\ud83e\udde9 [getTypePriority] type=${model.messageType}, priority=$priority"
        )
        return priority
    }
}
