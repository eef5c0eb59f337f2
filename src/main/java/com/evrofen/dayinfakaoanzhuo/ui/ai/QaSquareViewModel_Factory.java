/*
 * Produces QaSquareViewModel for Dagger: get() asks repoProvider for an AiRepository and passes it
 * through the static newInstance to the constructor.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QaSquareViewModel_Factory implements Factory<QaSquareViewModel> {
  private final Provider<AiRepository> repoProvider;

  public QaSquareViewModel_Factory(Provider<AiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public QaSquareViewModel get() {
    // The provider is queried again on each call, so reuse of the repository is set by its binding
    // rather than by this factory.
    return newInstance(repoProvider.get());
  }

  public static QaSquareViewModel_Factory create(Provider<AiRepository> repoProvider) {
    return new QaSquareViewModel_Factory(repoProvider);
  }

  /**
   * Allows building the view model from a repository already in hand, without a provider.
   */
  public static QaSquareViewModel newInstance(AiRepository repo) {
    return new QaSquareViewModel(repo);
  }
}
