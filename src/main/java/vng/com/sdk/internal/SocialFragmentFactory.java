/*
 * Supplies a SocialViewModel by taking a SocialManager and a FragmentActivity from providers on
 * each get() and passing them to newInstance.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;

/**
 * Constructs SocialViewModel directly from a SocialManager and a FragmentActivity.
 */
public final class SocialFragmentFactory implements Factory<SocialViewModel> {
  private final Provider<SocialManager> socialManagerProvider;

  /**
   * Because the activity comes from a provider, the view model receives whichever FragmentActivity
   * that binding yields when get() runs.
   */
  private final Provider<FragmentActivity> activityProvider;

  public SocialFragmentFactory(Provider<SocialManager> socialManagerProvider,
      Provider<FragmentActivity> activityProvider) {
    this.socialManagerProvider = socialManagerProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialViewModel get() {
    return newInstance(socialManagerProvider.get(), activityProvider.get());
  }

  public static SocialFragmentFactory create(Provider<SocialManager> socialManagerProvider,
      Provider<FragmentActivity> activityProvider) {
    return new SocialFragmentFactory(socialManagerProvider, activityProvider);
  }

  public static SocialViewModel newInstance(SocialManager socialManager,
      FragmentActivity activity) {
    // Creates a new view model on every call; nothing is cached here.
    return new SocialViewModel(socialManager, activity);
  }
}
