/*
 * Constructs QaDetailViewModel for Dagger: get() resolves an AiRepository from repoProvider and
 * delegates construction to the static newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QaDetailViewModel_Factory implements Factory<QaDetailViewModel> {
  private final Provider<AiRepository> repoProvider;

  public QaDetailViewModel_Factory(Provider<AiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public QaDetailViewModel get() {
    // A new lookup on the provider happens per call; sharing of the repository is decided by its
    // binding, not here.
    return newInstance(repoProvider.get());
  }

  public static QaDetailViewModel_Factory create(Provider<AiRepository> repoProvider) {
    return new QaDetailViewModel_Factory(repoProvider);
  }

  /**
   * Lets callers that already have a repository build the view model without a provider.
   */
  public static QaDetailViewModel newInstance(AiRepository repo) {
    return new QaDetailViewModel(repo);
  }
}
