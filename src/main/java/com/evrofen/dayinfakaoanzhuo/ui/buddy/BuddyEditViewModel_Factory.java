/*
 * Builds BuddyEditViewModel for Dagger. Each get() asks the stored BuddyRepository provider for a
 * value and passes it to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuddyEditViewModel_Factory implements Factory<BuddyEditViewModel> {
  private final Provider<BuddyRepository> repoProvider;

  public BuddyEditViewModel_Factory(Provider<BuddyRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BuddyEditViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static BuddyEditViewModel_Factory create(Provider<BuddyRepository> repoProvider) {
    return new BuddyEditViewModel_Factory(repoProvider);
  }

  /**
   * Static entry for callers that already hold the repository.
   */
  public static BuddyEditViewModel newInstance(BuddyRepository repo) {
    return new BuddyEditViewModel(repo);
  }
}
