/*
 * Builds StatsRepository objects for Dagger from one ApiService provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsRepository_Factory implements Factory<StatsRepository> {
  private final Provider<ApiService> apiProvider;

  public StatsRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StatsRepository get() {
    // Resolves the provider on every call, so no StatsRepository is reused between calls.
    return newInstance(apiProvider.get());
  }

  public static StatsRepository_Factory create(Provider<ApiService> apiProvider) {
    return new StatsRepository_Factory(apiProvider);
  }

  /**
   * Takes the ApiService directly, with no provider involved.
   */
  public static StatsRepository newInstance(ApiService api) {
    return new StatsRepository(api);
  }
}
