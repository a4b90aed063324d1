package vng.com.sdk.internal

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

/**
 * Holds exactly expectedCount tasks. Tasks can only be added before the group is full, and
 * listeners can only be attached once it is full, so every listener covers every task. With
 * expectedCount 0 the group is full from the start.
 */
class TaskGroup(private val expectedCount: Int) {

    /**
     * List of tasks inside the group
     */
    private val tasks = mutableListOf<Task<*>>()

    /**
     * Whether the task group is locked, i.e. the expected number of tasks has been reached
     */
    private val mLocked: Boolean
        get() = tasks.size == expectedCount

    /**
     * Get a task taskSource that can be used to receive results and is tracked internally for failure/cancel state changes.
     */
    @Synchronized
    fun createTaskSource(): TaskCompletionSource<*> {
        // Throws once expectedCount tasks exist, whether they were added here or through addTask.
        if (mLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }
        check(tasks.size != expectedCount) { "All tasks have been created" }
        // The returned source's task is the tracked one, so completing the source is what triggers
        // the group's listeners.
        val taskSource = TaskCompletionSource<Any>() // Task status change tracking

        with(taskSource.task) {
            // Add current task
            // so we can detect the state change
            tasks.add(this)
        }
        return taskSource
    }

    /**
     * Add a failure listener to the task group. This method fails if the task group is not locked.
     * Only after you have created the number of expected tasks, then you can lock it.
     * Listener will be called when a failure occurs.
     * @return The multiple task completion source for the task creation chain
     */
    @Synchronized
    fun addFailureListener(failureListener: (Task<*>, Exception) -> Unit): TaskGroup {
        if (!mLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a failure listener.")
        } else {
            // Called once per failing task, with that task and its exception.
            tasks.forEach {
                it.addOnFailureListener { e ->
                    failureListener(it, e)
                }
            }
        }
        return this
    }

    /**
     * Add an existing task to the group so its state changes are tracked.
     */
    @Synchronized
    fun addTask(task: Task<*>) {
        if (mLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }
        check(tasks.size != expectedCount) { "All tasks have been created" }
        tasks.add(task)
    }

    /**
     * Add a success listener to the task group `TaskGroup`. This method fails if the task group is not locked.
     * Only after you have created the number of expected tasks, then you can lock it.
     * Listener will be called for each task that succeeds.
     * @return The multiple task completion source for adding listen to call chain
     */
    @Synchronized
    fun addSuccessListener(successListener: (Any) -> Unit): TaskGroup {
        if (!mLocked) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a cancel listener.")
        } else {
            tasks.forEach {
                // Called once per successful task with that task's result, not once for the whole
                // group.
                (it as Task<Any>).addOnSuccessListener(SuccessListener(successListener))
            }
        }
        return this
    }

    @Synchronized
    fun addCompleteListener(completeListener: (Boolean, String?) -> Unit): TaskGroup {
        if (!mLocked)
        {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a complete listener." )


        } else {
            // Each call gets its own flag, counter and message, so several complete listeners each
            // fire once.
            val isSuccess = AtomicBoolean(true)
            val completed = AtomicInteger(0)
            // Shared by all listeners so the failure messages of every task are collected
            val msg = Ref.ObjectRef<String?>()
            msg.element = ""
            tasks.forEach {
                it.addOnCompleteListener (CompleteListener(isSuccess, completed, this, completeListener, msg))
            }
        }
        return this
    }

    class SuccessListener(private val listener: (Any) -> Unit) :
        (Any) -> Unit {


        fun notifySuccess(result: Any) {
            listener(result)
        }

        override fun invoke(p1: Any) {
            notifySuccess(p1)
        }

    }

    class CompleteListener<TResult>(private val allSucceeded: AtomicBoolean,
                           private val completedCount: AtomicInteger,
                           private val group: TaskGroup,
                           private val listener: (Boolean, String?) -> Unit,
                           private val message: Ref.ObjectRef<String?>) :
        OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            // Once any task fails the flag stays false, so the listener receives true only when
            // every task succeeded.
            val isSuccess = allSucceeded.get() && task.isSuccessful
            allSucceeded.set(isSuccess)
            task.exception?.message
                ?.let {
                    // Blank or missing exception messages are skipped, so a failed group can still
                    // report an empty message.
                    if (it.trim().isNotEmpty()) {
                        // Failure messages are joined with ", ". For example, tasks failing with
                        // "timeout" and then "denied" give "timeout, denied".
                        message.element = (message.element
                            ?.takeIf { msg -> msg.trim().isNotEmpty() }
                            ?.let { "$it, " }
                            ?: "") +
                                it
                    }
                }
            // Fires only when the last task completes. Here tasks.size equals expectedCount,
            // because listeners can only be added to a full group.
            if (completedCount.incrementAndGet() == group.tasks.size) {
                listener(allSucceeded.get(), message.element)
            }
        }
    }
}

/** The name GooglePlayBilling uses for a group of purchase tasks. */
typealias PurchaseTaskGroup = TaskGroup
