/*
 * Builds ZhuguantiRepository objects for Dagger from an ApiService obtained through one injected
 * provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZhuguantiRepository_Factory implements Factory<ZhuguantiRepository> {
  private final Provider<ApiService> apiProvider;

  public ZhuguantiRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ZhuguantiRepository get() {
    // Every call resolves the provider again and wraps the result in a new ZhuguantiRepository.
    return newInstance(apiProvider.get());
  }

  public static ZhuguantiRepository_Factory create(Provider<ApiService> apiProvider) {
    return new ZhuguantiRepository_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold an ApiService skip the provider.
   */
  public static ZhuguantiRepository newInstance(ApiService api) {
    return new ZhuguantiRepository(api);
  }
}
