/*
 * Builds QuizHomeViewModel instances for Dagger from four dependencies: SubjectRepository,
 * StatsRepository, UserRepository and ApiService. The constructor stores one provider for each. On
 * every get call the factory resolves all four and hands them to the view model's constructor
 * through the static newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizHomeViewModel_Factory implements Factory<QuizHomeViewModel> {
  private final Provider<SubjectRepository> subjectRepoProvider;

  private final Provider<StatsRepository> statsRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ApiService> apiProvider;

  public QuizHomeViewModel_Factory(Provider<SubjectRepository> subjectRepoProvider,
      Provider<StatsRepository> statsRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<ApiService> apiProvider) {
    this.subjectRepoProvider = subjectRepoProvider;
    this.statsRepoProvider = statsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public QuizHomeViewModel get() {
    // The providers are resolved left to right: subject, stats, user, then api. This order must
    // match the constructor's parameter order, because the arguments are passed by position. If
    // any provider throws, the remaining providers are not called and no view model is built.
    return newInstance(subjectRepoProvider.get(), statsRepoProvider.get(), userRepoProvider.get(), apiProvider.get());
  }

  public static QuizHomeViewModel_Factory create(Provider<SubjectRepository> subjectRepoProvider,
      Provider<StatsRepository> statsRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<ApiService> apiProvider) {
    return new QuizHomeViewModel_Factory(subjectRepoProvider, statsRepoProvider, userRepoProvider, apiProvider);
  }

  /**
   * Creates the view model directly from resolved dependencies. Code that already holds the four
   * objects can call it without building a factory or providers.
   */
  public static QuizHomeViewModel newInstance(SubjectRepository subjectRepo,
      StatsRepository statsRepo, UserRepository userRepo, ApiService api) {
    return new QuizHomeViewModel(subjectRepo, statsRepo, userRepo, api);
  }
}
