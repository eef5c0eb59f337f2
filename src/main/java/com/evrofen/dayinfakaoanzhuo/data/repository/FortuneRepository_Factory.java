/*
 * Builds FortuneRepository objects for Dagger and takes the ApiService through one injected
 * provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FortuneRepository_Factory implements Factory<FortuneRepository> {
  private final Provider<ApiService> apiProvider;

  public FortuneRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FortuneRepository get() {
    // Every call asks the provider again, so each returned FortuneRepository is a separate object.
    return newInstance(apiProvider.get());
  }

  /**
   * Returns a new factory on each call, so no factory instance is shared.
   */
  public static FortuneRepository_Factory create(Provider<ApiService> apiProvider) {
    return new FortuneRepository_Factory(apiProvider);
  }

  public static FortuneRepository newInstance(ApiService api) {
    return new FortuneRepository(api);
  }
}
