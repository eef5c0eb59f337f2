/*
 * Builds AuthInterceptor objects for Dagger from a TokenStore and a SessionEventBus, each fetched
 * through its own provider. get() resolves both providers and hands them to newInstance(), which
 * calls the constructor. create() only wraps the two providers in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.interceptor;

import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus;
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SessionEventBus> busProvider;

  public AuthInterceptor_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> busProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Resolves tokenStoreProvider before busProvider, in the same order as the constructor's
    // arguments.
    return newInstance(tokenStoreProvider.get(), busProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> busProvider) {
    return new AuthInterceptor_Factory(tokenStoreProvider, busProvider);
  }

  public static AuthInterceptor newInstance(TokenStore tokenStore, SessionEventBus bus) {
    return new AuthInterceptor(tokenStore, bus);
  }
}
