/*
 * Builds DailyCheckInViewModel from two dependencies, an ApiService and a UserRepository, each
 * held as a provider. get fetches both and passes them to newInstance. create is a static
 * shorthand for the constructor, and newInstance lets callers pass ready instances without
 * providers.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyCheckInViewModel_Factory implements Factory<DailyCheckInViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<UserRepository> userRepoProvider;

  public DailyCheckInViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<UserRepository> userRepoProvider) {
    this.apiProvider = apiProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public DailyCheckInViewModel get() {
    // The ApiService is fetched before the UserRepository, matching the constructor's parameter
    // order. Both are fetched again on every call, so a fresh view model may receive different
    // instances depending on the providers' bindings.
    return newInstance(apiProvider.get(), userRepoProvider.get());
  }

  public static DailyCheckInViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<UserRepository> userRepoProvider) {
    return new DailyCheckInViewModel_Factory(apiProvider, userRepoProvider);
  }

  public static DailyCheckInViewModel newInstance(ApiService api, UserRepository userRepo) {
    // The two parameter types differ, so passing the arguments in the wrong order fails to
    // compile.
    return new DailyCheckInViewModel(api, userRepo);
  }
}
