/*
 * Builds ProfileViewModel instances for Dagger. It holds providers for UserRepository and
 * AuthRepository, and each get call resolves both and passes them to the ProfileViewModel
 * constructor through newInstance in that order.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile;

import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AuthRepository> authRepoProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<AuthRepository> authRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The providers are asked again on every call, so each get yields a separate ProfileViewModel.
    // The user repository must come first to match the constructor.
    return newInstance(userRepoProvider.get(), authRepoProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<AuthRepository> authRepoProvider) {
    return new ProfileViewModel_Factory(userRepoProvider, authRepoProvider);
  }

  public static ProfileViewModel newInstance(UserRepository userRepo, AuthRepository authRepo) {
    return new ProfileViewModel(userRepo, authRepo);
  }
}
