/*
 * Builds PracticeRepository objects for Dagger from an ApiService and a TokenStore. The factory
 * keeps the two providers and waits until get() to resolve them.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticeRepository_Factory implements Factory<PracticeRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public PracticeRepository_Factory(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.apiProvider = apiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PracticeRepository get() {
    // Each call resolves both providers again and returns a separate PracticeRepository.
    return newInstance(apiProvider.get(), tokenStoreProvider.get());
  }

  /**
   * Wraps the given providers in a new factory without calling them.
   */
  public static PracticeRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new PracticeRepository_Factory(apiProvider, tokenStoreProvider);
  }

  public static PracticeRepository newInstance(ApiService api, TokenStore tokenStore) {
    return new PracticeRepository(api, tokenStore);
  }
}
