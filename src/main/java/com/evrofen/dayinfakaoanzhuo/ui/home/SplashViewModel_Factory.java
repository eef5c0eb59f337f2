/*
 * Builds SplashViewModel objects for Dagger. The constructor stores an AuthRepository provider.
 * Each get call takes a repository from it and passes that to newInstance, which calls the view
 * model constructor. create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home;

import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthRepository> repoProvider;

  public SplashViewModel_Factory(Provider<AuthRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SplashViewModel get() {
    // Nothing is cached here, so every call builds a new view model.
    return newInstance(repoProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AuthRepository> repoProvider) {
    return new SplashViewModel_Factory(repoProvider);
  }

  public static SplashViewModel newInstance(AuthRepository repo) {
    return new SplashViewModel(repo);
  }
}
