/*
 * Builds HomeViewModel objects for Dagger from five dependencies. The constructor stores one
 * provider each for the auth, stats, subject and user repositories and for the API service. get
 * resolves all five and hands them to newInstance, which calls the view model constructor. create
 * builds the factory from the same five providers.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<StatsRepository> statsRepoProvider;

  private final Provider<SubjectRepository> subjectRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ApiService> apiProvider;

  public HomeViewModel_Factory(Provider<AuthRepository> authRepoProvider,
      Provider<StatsRepository> statsRepoProvider, Provider<SubjectRepository> subjectRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<ApiService> apiProvider) {
    this.authRepoProvider = authRepoProvider;
    this.statsRepoProvider = statsRepoProvider;
    this.subjectRepoProvider = subjectRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call resolves the five providers in turn, from auth to API, and builds a new
    // HomeViewModel. The order of arguments has to match the parameter order of newInstance.
    return newInstance(authRepoProvider.get(), statsRepoProvider.get(), subjectRepoProvider.get(), userRepoProvider.get(), apiProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AuthRepository> authRepoProvider,
      Provider<StatsRepository> statsRepoProvider,
      Provider<SubjectRepository> subjectRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<ApiService> apiProvider) {
    return new HomeViewModel_Factory(authRepoProvider, statsRepoProvider, subjectRepoProvider, userRepoProvider, apiProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the objects can build a
   * HomeViewModel without going through providers.
   */
  public static HomeViewModel newInstance(AuthRepository authRepo, StatsRepository statsRepo,
      SubjectRepository subjectRepo, UserRepository userRepo, ApiService api) {
    return new HomeViewModel(authRepo, statsRepo, subjectRepo, userRepo, api);
  }
}
