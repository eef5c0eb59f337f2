/*
 * Builds FortuneRecordsViewModel objects for Dagger. The constructor stores a FortuneRepository
 * provider. Each get call takes a repository from that provider and passes it to newInstance,
 * which calls the view model constructor. create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune;

import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FortuneRecordsViewModel_Factory implements Factory<FortuneRecordsViewModel> {
  private final Provider<FortuneRepository> repoProvider;

  public FortuneRecordsViewModel_Factory(Provider<FortuneRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FortuneRecordsViewModel get() {
    // Nothing is cached here, so every call builds a new view model.
    return newInstance(repoProvider.get());
  }

  public static FortuneRecordsViewModel_Factory create(Provider<FortuneRepository> repoProvider) {
    return new FortuneRecordsViewModel_Factory(repoProvider);
  }

  public static FortuneRecordsViewModel newInstance(FortuneRepository repo) {
    return new FortuneRecordsViewModel(repo);
  }
}
