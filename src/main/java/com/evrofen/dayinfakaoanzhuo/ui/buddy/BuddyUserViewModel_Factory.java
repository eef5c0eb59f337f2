/*
 * Builds BuddyUserViewModel for Dagger. Each get() asks the stored BuddyRepository provider for a
 * value and passes it to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuddyUserViewModel_Factory implements Factory<BuddyUserViewModel> {
  private final Provider<BuddyRepository> repoProvider;

  public BuddyUserViewModel_Factory(Provider<BuddyRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BuddyUserViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static BuddyUserViewModel_Factory create(Provider<BuddyRepository> repoProvider) {
    return new BuddyUserViewModel_Factory(repoProvider);
  }

  /**
   * Static entry for callers that already hold the repository.
   */
  public static BuddyUserViewModel newInstance(BuddyRepository repo) {
    return new BuddyUserViewModel(repo);
  }
}
