/*
 * Builds StudyPlanVM from an ApiService and a UserRepository, each stored as a provider. get
 * resolves both providers and passes the results to newInstance, which is the only place the
 * constructor runs. create and the public constructor take the same two providers in the same
 * order.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPlanVM_Factory implements Factory<StudyPlanVM> {
  private final Provider<ApiService> apiProvider;

  private final Provider<UserRepository> userRepoProvider;

  public StudyPlanVM_Factory(Provider<ApiService> apiProvider,
      Provider<UserRepository> userRepoProvider) {
    this.apiProvider = apiProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public StudyPlanVM get() {
    // The API service is resolved first, then the repository, matching the constructor's parameter
    // order. Both are resolved again on every call.
    return newInstance(apiProvider.get(), userRepoProvider.get());
  }

  public static StudyPlanVM_Factory create(Provider<ApiService> apiProvider,
      Provider<UserRepository> userRepoProvider) {
    return new StudyPlanVM_Factory(apiProvider, userRepoProvider);
  }

  public static StudyPlanVM newInstance(ApiService api, UserRepository userRepo) {
    // The parameters have different types, so swapping them fails to compile.
    return new StudyPlanVM(api, userRepo);
  }
}
