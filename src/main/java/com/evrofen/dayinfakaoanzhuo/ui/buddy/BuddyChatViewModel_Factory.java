/*
 * Builds BuddyChatViewModel for Dagger by asking the stored BuddyRepository provider for a value
 * on each get() and passing it to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuddyChatViewModel_Factory implements Factory<BuddyChatViewModel> {
  private final Provider<BuddyRepository> repoProvider;

  public BuddyChatViewModel_Factory(Provider<BuddyRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BuddyChatViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static BuddyChatViewModel_Factory create(Provider<BuddyRepository> repoProvider) {
    return new BuddyChatViewModel_Factory(repoProvider);
  }

  /**
   * Static entry for callers that already have the repository.
   */
  public static BuddyChatViewModel newInstance(BuddyRepository repo) {
    return new BuddyChatViewModel(repo);
  }
}
