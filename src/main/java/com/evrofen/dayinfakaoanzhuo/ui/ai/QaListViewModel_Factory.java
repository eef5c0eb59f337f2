/*
 * Makes QaListViewModel instances for Dagger by taking an AiRepository from the stored provider
 * and handing it to the constructor via newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QaListViewModel_Factory implements Factory<QaListViewModel> {
  private final Provider<AiRepository> repoProvider;

  public QaListViewModel_Factory(Provider<AiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public QaListViewModel get() {
    // The repository is fetched from the provider on each call; this factory keeps no instance of
    // its own.
    return newInstance(repoProvider.get());
  }

  public static QaListViewModel_Factory create(Provider<AiRepository> repoProvider) {
    return new QaListViewModel_Factory(repoProvider);
  }

  /**
   * Direct path for callers that already hold a repository, skipping the provider.
   */
  public static QaListViewModel newInstance(AiRepository repo) {
    return new QaListViewModel(repo);
  }
}
