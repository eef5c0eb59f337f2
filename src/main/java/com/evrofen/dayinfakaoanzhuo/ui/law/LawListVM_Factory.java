/*
 * Builds LawListVM objects for Dagger. The constructor stores a LawRepository provider. Each get
 * call takes a repository from it and passes that to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LawListVM_Factory implements Factory<LawListVM> {
  private final Provider<LawRepository> repoProvider;

  public LawListVM_Factory(Provider<LawRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LawListVM get() {
    // Nothing is cached here, so every call builds a new LawListVM.
    return newInstance(repoProvider.get());
  }

  public static LawListVM_Factory create(Provider<LawRepository> repoProvider) {
    return new LawListVM_Factory(repoProvider);
  }

  public static LawListVM newInstance(LawRepository repo) {
    return new LawListVM(repo);
  }
}
