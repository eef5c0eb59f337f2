/*
 * Builds ScorePredictionViewModel instances for Dagger. It keeps one provider per constructor
 * dependency, and each get call takes a StatsRepository and an ApiService from them and passes
 * both to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScorePredictionViewModel_Factory implements Factory<ScorePredictionViewModel> {
  private final Provider<StatsRepository> statsProvider;

  private final Provider<ApiService> apiProvider;

  public ScorePredictionViewModel_Factory(Provider<StatsRepository> statsProvider,
      Provider<ApiService> apiProvider) {
    this.statsProvider = statsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ScorePredictionViewModel get() {
    // Both providers are asked again on every call, so each get returns a new view model. The
    // arguments must stay in the constructor's order: stats first, then api.
    return newInstance(statsProvider.get(), apiProvider.get());
  }

  public static ScorePredictionViewModel_Factory create(Provider<StatsRepository> statsProvider,
      Provider<ApiService> apiProvider) {
    return new ScorePredictionViewModel_Factory(statsProvider, apiProvider);
  }

  /**
   * Static entry point that builds the view model from already resolved dependencies, without
   * going through the providers.
   */
  public static ScorePredictionViewModel newInstance(StatsRepository stats, ApiService api) {
    return new ScorePredictionViewModel(stats, api);
  }
}
