/*
 * Builds SubjectRepository objects for Dagger and takes the ApiService through a stored provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectRepository_Factory implements Factory<SubjectRepository> {
  private final Provider<ApiService> apiProvider;

  public SubjectRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SubjectRepository get() {
    // Constructs a new SubjectRepository on each call from the ApiService the provider currently
    // returns.
    return newInstance(apiProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider.
   */
  public static SubjectRepository_Factory create(Provider<ApiService> apiProvider) {
    return new SubjectRepository_Factory(apiProvider);
  }

  public static SubjectRepository newInstance(ApiService api) {
    return new SubjectRepository(api);
  }
}
