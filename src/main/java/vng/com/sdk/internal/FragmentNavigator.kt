/*
 * Keeps its own stack of pushed fragments next to a FragmentManager and runs the transactions for
 * one container. pushFragment adds or replaces a fragment, records it with its add, hide and
 * animation settings, and makes it current. navigateBack pops that record and uses its flags to
 * show, re-add, replace and attach the fragment underneath. Listeners hear visibility changes on
 * pushes, pops and stack removals. Every commit allows state loss.
 */
package vng.com.sdk.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import java.util.Stack
import vng.com.sdk.internal.core.helper.SdkLogger

internal class FragmentNavigator(
    private var fragmentManager: FragmentManager,
    private val containerId: Int,
    private val rootFragment: Fragment? = null
) {
    /**
     * The top record is the current fragment, and its flags tell popFragment how to undo its push.
     */
    private val backStack = Stack<FragmentStack>()
    private val listeners: MutableList<FragmentListener> = mutableListOf()
    var currentFragment: Fragment? = null
        private set
    val stackSize: Int get() = backStack.size
    fun addListener(fragmentStackChangeListener: FragmentListener) {
        listeners.add(fragmentStackChangeListener)
    }

    /**
     * Later transactions use the new manager, while the stack and the current fragment are kept.
     */
    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation(),
        clearBackStack: Boolean = false
    ) {
        SdkLogger.debug(
            SdkLogger.LogCategory.ui,
            "Pushing fragment: $nextFragment, current: $currentFragment, stack: ${backStack.toArray()}"
        )
        val ft = fragmentManager.beginTransaction()
        // Clearing empties the stack and removes every fragment the manager holds, in the same
        // transaction as the new add or replace.
        if (clearBackStack) {
            backStack.clear()
            fragmentManager.fragments.filterNotNull().forEach { oldFragment ->
                ft.remove(oldFragment)
            }
            currentFragment = null
        }
        val bundle = Bundle().apply(init)
        // Merges the init values into any existing arguments, so init overwrites keys that are
        // already set.
        nextFragment.arguments?.apply { putAll(bundle) } ?: run { nextFragment.arguments = bundle }
        // The request key is stored in the new fragment's arguments. The listener is registered on
        // the current fragment, or with rootFragment as the owner when there is no current
        // fragment. A failure is only logged.
        navConfig.resultListener?.let { fragmentResult ->
            nextFragment.arguments?.putString("request_key", fragmentResult.requestKey)
            try {
                if (currentFragment != null) {
                    currentFragment?.setFragmentResultListener(fragmentResult.requestKey, fragmentResult.callback)
                } else {
                    rootFragment?.let { fragment ->
                        fragmentManager.setFragmentResultListener(fragmentResult.requestKey, fragment) { key, result ->
                            fragmentResult.callback.invoke(key, result)
                        }
                    }
                }
            } catch (t: Throwable) {
                logThrowable(t)
            }
        }
        // The block runs before setCustomAnimations, so operations it adds do not get these
        // animations.
        navAnimation.transactionBlock.invoke(ft)
        ft.setCustomAnimations(
            navAnimation.popEnterAnim,
            navAnimation.popExitAnim,
            navAnimation.enterAnim,
            navAnimation.exitAnim
        )
        currentFragment?.takeIf { navConfig.hidePrevious }?.let(ft::hide)
        // The tag is the class's simple name, so two fragments of the same class share a tag.
        if (navConfig.isAddFragment) ft.add(containerId, nextFragment, nextFragment::class.java.simpleName)
        else ft.replace(containerId, nextFragment, nextFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
        // Runs before currentFragment is reassigned, so it detaches the previous fragment in a
        // transaction separate from the replace.
        if (!navConfig.isAddFragment) {
            detachCurrent()
        }

        backStack.push(FragmentStack(nextFragment, navConfig.isAddFragment, navConfig.hidePrevious, navAnimation))
        listeners.forEach { it.onFragmentVisibility(nextFragment, true) }
        // cập nhật trạng thái hiện tại là fragment vừa push
        currentFragment = nextFragment

        // Only the stack record is dropped and the listeners told; the fragment itself stays in
        // the manager.
        navConfig.fragmentToRemove?.let { frag ->
            removeFromStack(frag)
        }
    }

    private fun removeFromStack(fragment: Fragment) {
        val iterator = backStack.iterator()
        var node: FragmentStack? = null
        // Keeps the last match, which is the one nearest the top because Stack iterates from the
        // bottom.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.fragmentRef == fragment) {
                node = item
            }
        }
        if (node != null) {
            backStack.remove(node)
            listeners.forEach { it.onFragmentVisibility(node.fragmentRef, false) }
        }
    }

    /**
     * @param backListener nếu bằng true thì bỏ qua `handleBackPress` của fragment hiện tại
     * @param saveState nếu bằng true thì thực thi ngay các transaction đang chờ sau khi pop
     */
    fun navigateBack(backListener: Boolean, saveState: Boolean = true): Boolean {
        // When backListener is false, the current fragment may consume the back press, and then
        // nothing is popped.
        if (!backListener && (currentFragment as? BaseFragment<*, *>)?.handleBackPress() == true) {
            (currentFragment as? BaseFragment<*, *>)?.onBackNavigated(backListener, saveState)
            return true
        }
        // The bottom record is never popped; with one fragment left this returns false as
        // unhandled.
        if (backStack.size <= 1) return false
        (currentFragment as? BaseFragment<*, *>)?.onNavigatedFrom()
        currentFragment?.let {
            // backStack.last() is the top record, so the fragment leaves with the animation it was
            // pushed with.
            hideFragmentDelayed(it, backStack.last().navAnimationRef)
        }
        currentFragment = popFragment(saveState)
        (currentFragment as? BaseFragment<*, *>)?.onNavigatedTo()
        return true
    }

    private fun hideFragmentDelayed(fragment: Fragment, navAnimation: NavAnimation) {
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(
            navAnimation.enterAnim,
            navAnimation.exitAnim,
            navAnimation.popEnterAnim,
            navAnimation.popExitAnim
        )
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
        // Removal waits on the main looper for the exit animation's duration, so the hide can play
        // before the fragment is removed.
        Handler(Looper.getMainLooper())
            .postDelayed(
                { removeHiddenFragment(fragment) },
                SdkCore.getInstance().contextSDK.animationDurationMs(navAnimation.exitAnim).toLong()
            )
    }

    private fun removeHiddenFragment(fragment: Fragment) {
        val ft = fragmentManager.beginTransaction()
        ft.remove(fragment)
        ft.commitAllowingStateLoss()
    }

    private fun popFragment(saveState: Boolean = true): Fragment {
        val nodePop = backStack.pop()
        listeners.forEach { it.onFragmentVisibility(nodePop.fragmentRef, false) }
        // navigateBack calls this only with two or more records, so a record remains under the
        // popped one.
        val node = backStack.peek()
        if (node != null) {
            val ft = fragmentManager.beginTransaction()
            ft.setCustomAnimations(
                nodePop.navAnimationRef.enterAnim,
                nodePop.navAnimationRef.exitAnim,
                nodePop.navAnimationRef.popEnterAnim,
                nodePop.navAnimationRef.popExitAnim
            )
            // If the popped fragment hid its predecessor, that predecessor is re-added when not
            // resumed, with its binding root made visible, and then shown. The cast here requires
            // a BaseFragment.
            if (nodePop.isHideFragmentFlag) {
                if (!node.fragmentRef.isResumed) {
                    ft.add(containerId, node.fragmentRef, node.fragmentRef::class.java.simpleName)
                    (node.fragmentRef as BaseFragment<*, *>).binding.root.isVisible = true
                }
                ft.show(node.fragmentRef)
            }
            // A push that replaced is undone by replacing back, and attach undoes the detach done
            // at push time.
            if (!nodePop.isAddFragmentFlag) {
                ft.replace(containerId, node.fragmentRef, node.fragmentRef::class.java.simpleName)
            }
            ft.attach(node.fragmentRef)
            if ((node.fragmentRef as? BaseFragment<*, *>)?.isViewRestored() == false) {
                (node.fragmentRef as? BaseFragment<*, *>)
                    ?.getParentFragment()
                    .let { it as? BaseFragment<*, *> }
                    ?.onParentRestored(isRestore = true)
            }
            ft.commitAllowingStateLoss()
            if (saveState) {
                fragmentManager.safeExecutePendingTransactions()
            }
        }
        // Returns the new top fragment, which navigateBack makes current.
        return node?.fragmentRef!!
    }

    /**
     * Replaces the container's content with the top record's fragment; an empty stack does
     * nothing.
     */
    fun restoreTop(saveState: Boolean = true) {
        if (backStack.size > 0) {
            val node = backStack.peek()
            if (node != null) {
                val ft = fragmentManager.beginTransaction()
                ft.replace(containerId, node.fragmentRef, node.fragmentRef::class.java.simpleName)
                ft.commitAllowingStateLoss()
                if (saveState) {
                    fragmentManager.safeExecutePendingTransactions()
                }
            }
        }
    }

    private fun detachCurrent() {
        currentFragment?.let { fragment ->
            fragmentManager.beginTransaction()
                .detach(fragment)
                .apply {
                    // mParentFragment is cleared through setFieldValue while the detach
                    // transaction is built, before it commits.
                    fragment::class.java.setFieldValue(
                        fieldName = "mParentFragment",
                        obj = fragment,
                        newValue = null
                    )
                }
                .commitAllowingStateLoss()
        }
    }
}
