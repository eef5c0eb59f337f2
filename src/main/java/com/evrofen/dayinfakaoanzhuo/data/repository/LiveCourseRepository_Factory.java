/*
 * Builds LiveCourseRepository objects for Dagger from an ApiService fetched through an injected
 * provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveCourseRepository_Factory implements Factory<LiveCourseRepository> {
  private final Provider<ApiService> apiProvider;

  public LiveCourseRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LiveCourseRepository get() {
    // The provider is resolved on each call rather than once, and a new LiveCourseRepository wraps
    // the result.
    return newInstance(apiProvider.get());
  }

  public static LiveCourseRepository_Factory create(Provider<ApiService> apiProvider) {
    return new LiveCourseRepository_Factory(apiProvider);
  }

  /**
   * Constructs the repository from an ApiService the caller already holds.
   */
  public static LiveCourseRepository newInstance(ApiService api) {
    return new LiveCourseRepository(api);
  }
}
