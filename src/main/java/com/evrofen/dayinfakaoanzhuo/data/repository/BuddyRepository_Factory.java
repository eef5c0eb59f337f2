/*
 * Builds BuddyRepository objects for Dagger from a single ApiService provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuddyRepository_Factory implements Factory<BuddyRepository> {
  private final Provider<ApiService> apiProvider;

  public BuddyRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BuddyRepository get() {
    // Resolves the provider on every call and wraps the result in a new BuddyRepository.
    return newInstance(apiProvider.get());
  }

  public static BuddyRepository_Factory create(Provider<ApiService> apiProvider) {
    return new BuddyRepository_Factory(apiProvider);
  }

  /**
   * Bypasses the provider when the caller already holds an ApiService.
   */
  public static BuddyRepository newInstance(ApiService api) {
    return new BuddyRepository(api);
  }
}
