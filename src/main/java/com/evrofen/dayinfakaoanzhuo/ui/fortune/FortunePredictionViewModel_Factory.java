/*
 * Builds FortunePredictionViewModel objects for Dagger. The constructor stores a FortuneRepository
 * provider. Each get call takes a repository from that provider and passes it to newInstance,
 * which calls the view model constructor. create is the static way to wrap a provider in a new
 * factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune;

import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FortunePredictionViewModel_Factory implements Factory<FortunePredictionViewModel> {
  private final Provider<FortuneRepository> repoProvider;

  public FortunePredictionViewModel_Factory(Provider<FortuneRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FortunePredictionViewModel get() {
    // Nothing is cached here, so every call builds a new view model.
    return newInstance(repoProvider.get());
  }

  public static FortunePredictionViewModel_Factory create(
      Provider<FortuneRepository> repoProvider) {
    return new FortunePredictionViewModel_Factory(repoProvider);
  }

  public static FortunePredictionViewModel newInstance(FortuneRepository repo) {
    return new FortunePredictionViewModel(repo);
  }
}
