/*
 * Builds NotesRepository objects for Dagger from an ApiService and a TokenStore, both held as
 * providers and resolved only when get() runs.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesRepository_Factory implements Factory<NotesRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public NotesRepository_Factory(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.apiProvider = apiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public NotesRepository get() {
    // Fetches the API service, then the token store, and builds a new NotesRepository on each
    // call.
    return newInstance(apiProvider.get(), tokenStoreProvider.get());
  }

  public static NotesRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new NotesRepository_Factory(apiProvider, tokenStoreProvider);
  }

  /**
   * The parameters follow the constructor's order, so callers holding both objects can skip the
   * providers.
   */
  public static NotesRepository newInstance(ApiService api, TokenStore tokenStore) {
    return new NotesRepository(api, tokenStore);
  }
}
