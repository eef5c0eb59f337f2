/*
 * Builds TokenAuthenticator objects for Dagger from a TokenStore and a SessionEventBus supplied by
 * providers. The factory stores the two providers when it is constructed and resolves them on each
 * get(), so every call yields a new authenticator.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.interceptor;

import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus;
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SessionEventBus> busProvider;

  public TokenAuthenticator_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> busProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.busProvider = busProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(tokenStoreProvider.get(), busProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> busProvider) {
    return new TokenAuthenticator_Factory(tokenStoreProvider, busProvider);
  }

  /**
   * Takes ready instances, so callers can construct a TokenAuthenticator without going through the
   * providers.
   */
  public static TokenAuthenticator newInstance(TokenStore tokenStore, SessionEventBus bus) {
    return new TokenAuthenticator(tokenStore, bus);
  }
}
