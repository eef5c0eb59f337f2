/*
 * Builds LawRepository objects for Dagger and reads the ApiService from a stored provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LawRepository_Factory implements Factory<LawRepository> {
  private final Provider<ApiService> apiProvider;

  public LawRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LawRepository get() {
    // Creates a new LawRepository on each call from whatever ApiService the provider returns.
    return newInstance(apiProvider.get());
  }

  public static LawRepository_Factory create(Provider<ApiService> apiProvider) {
    return new LawRepository_Factory(apiProvider);
  }

  /**
   * get() uses this method, and callers can also call it directly with an existing ApiService.
   */
  public static LawRepository newInstance(ApiService api) {
    return new LawRepository(api);
  }
}
