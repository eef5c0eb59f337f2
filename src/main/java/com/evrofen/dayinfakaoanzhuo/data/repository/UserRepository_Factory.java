/*
 * Builds UserRepository objects for Dagger from an ApiService and a TokenStore, each supplied by a
 * provider that the factory keeps and resolves on demand.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public UserRepository_Factory(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.apiProvider = apiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves the API service before the token store and returns a new UserRepository every time.
    return newInstance(apiProvider.get(), tokenStoreProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new UserRepository_Factory(apiProvider, tokenStoreProvider);
  }

  /**
   * get() also constructs through this method, and the arguments follow the constructor's order.
   */
  public static UserRepository newInstance(ApiService api, TokenStore tokenStore) {
    return new UserRepository(api, tokenStore);
  }
}
