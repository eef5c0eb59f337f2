/*
 * Builds FeedbackVM instances for Dagger. It stores providers for UserRepository and
 * AuthRepository, and each get call resolves both and passes them, user repository first, to the
 * FeedbackVM constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile;

import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackVM_Factory implements Factory<FeedbackVM> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AuthRepository> authRepoProvider;

  public FeedbackVM_Factory(Provider<UserRepository> userRepoProvider,
      Provider<AuthRepository> authRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public FeedbackVM get() {
    // Each call asks both providers again and returns a new FeedbackVM, so callers never share an
    // instance through this factory.
    return newInstance(userRepoProvider.get(), authRepoProvider.get());
  }

  public static FeedbackVM_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<AuthRepository> authRepoProvider) {
    return new FeedbackVM_Factory(userRepoProvider, authRepoProvider);
  }

  public static FeedbackVM newInstance(UserRepository userRepo, AuthRepository authRepo) {
    return new FeedbackVM(userRepo, authRepo);
  }
}
