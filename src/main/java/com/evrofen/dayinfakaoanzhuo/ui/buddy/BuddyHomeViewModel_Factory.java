/*
 * Builds BuddyHomeViewModel for Dagger from a BuddyRepository provider and a UserRepository
 * provider. Each get() takes one value from each, buddy repository first, and passes them to the
 * constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuddyHomeViewModel_Factory implements Factory<BuddyHomeViewModel> {
  private final Provider<BuddyRepository> repoProvider;

  private final Provider<UserRepository> userRepoProvider;

  public BuddyHomeViewModel_Factory(Provider<BuddyRepository> repoProvider,
      Provider<UserRepository> userRepoProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public BuddyHomeViewModel get() {
    // Returns a new view model per call, and whether the repositories are shared depends on how
    // their providers are scoped.
    return newInstance(repoProvider.get(), userRepoProvider.get());
  }

  public static BuddyHomeViewModel_Factory create(Provider<BuddyRepository> repoProvider,
      Provider<UserRepository> userRepoProvider) {
    return new BuddyHomeViewModel_Factory(repoProvider, userRepoProvider);
  }

  /**
   * Static path for callers that already hold both repositories.
   */
  public static BuddyHomeViewModel newInstance(BuddyRepository repo, UserRepository userRepo) {
    return new BuddyHomeViewModel(repo, userRepo);
  }
}
