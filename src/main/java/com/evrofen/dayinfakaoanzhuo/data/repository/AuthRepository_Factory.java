/*
 * Builds AuthRepository objects for Dagger from three inputs: an ApiService, a TokenStore and an
 * Android Context, each held as a provider. get() resolves all three in constructor order and
 * passes them to newInstance(). create() wraps the providers in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import android.content.Context;

import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Nothing is cached here, so each call yields a new AuthRepository built from whatever the
    // three providers return at that moment.
    return newInstance(apiProvider.get(), tokenStoreProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Context> contextProvider) {
    return new AuthRepository_Factory(apiProvider, tokenStoreProvider, contextProvider);
  }

  public static AuthRepository newInstance(ApiService api, TokenStore tokenStore,
      Context context) {
    return new AuthRepository(api, tokenStore, context);
  }
}
