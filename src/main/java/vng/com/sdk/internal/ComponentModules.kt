package vng.com.sdk.internal

import dagger.Module

/**
 * The module of the screens' component (FragmentSubcomponent), which BaseActivity and BaseFragment
 * hand to its builder. It adds no binding of its own: the screens get the activity given to the
 * builder, and their view models and saved state from the child component newFragmentComponent
 * makes.
 */
@Module
object ComponentModules
