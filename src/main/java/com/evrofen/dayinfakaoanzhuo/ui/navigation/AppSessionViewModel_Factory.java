/*
 * Builds AppSessionViewModel instances for Dagger: get pulls a SessionEventBus and an ApiService
 * from the two providers stored at construction and passes them to newInstance, which calls the
 * view model constructor. The static create and newInstance let callers build the factory or the
 * view model directly.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation;

import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSessionViewModel_Factory implements Factory<AppSessionViewModel> {
  private final Provider<SessionEventBus> busProvider;

  private final Provider<ApiService> apiProvider;

  public AppSessionViewModel_Factory(Provider<SessionEventBus> busProvider,
      Provider<ApiService> apiProvider) {
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppSessionViewModel get() {
    // Both providers are asked again on every call, bus before api, so whether instances are
    // shared between view models depends on how those providers are bound.
    return newInstance(busProvider.get(), apiProvider.get());
  }

  public static AppSessionViewModel_Factory create(Provider<SessionEventBus> busProvider,
      Provider<ApiService> apiProvider) {
    return new AppSessionViewModel_Factory(busProvider, apiProvider);
  }

  public static AppSessionViewModel newInstance(SessionEventBus bus, ApiService api) {
    return new AppSessionViewModel(bus, api);
  }
}
