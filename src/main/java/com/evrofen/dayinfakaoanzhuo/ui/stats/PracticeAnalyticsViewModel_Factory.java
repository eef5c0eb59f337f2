/*
 * Supplies PracticeAnalyticsViewModel to the dependency graph from an ApiService provider. get
 * fetches the service and delegates to newInstance. create and the public constructor both wrap a
 * given provider. newInstance skips providers for callers that already have an ApiService.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticeAnalyticsViewModel_Factory implements Factory<PracticeAnalyticsViewModel> {
  private final Provider<ApiService> apiProvider;

  public PracticeAnalyticsViewModel_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PracticeAnalyticsViewModel get() {
    // A new view model is built on every call; the ApiService comes from whatever the provider
    // returns at that moment.
    return newInstance(apiProvider.get());
  }

  public static PracticeAnalyticsViewModel_Factory create(Provider<ApiService> apiProvider) {
    return new PracticeAnalyticsViewModel_Factory(apiProvider);
  }

  public static PracticeAnalyticsViewModel newInstance(ApiService api) {
    return new PracticeAnalyticsViewModel(api);
  }
}
