/*
 * Builds LawDetailVM objects for Dagger. The constructor stores a LawRepository provider. Each get
 * call takes a repository from it and passes that to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LawDetailVM_Factory implements Factory<LawDetailVM> {
  private final Provider<LawRepository> repoProvider;

  public LawDetailVM_Factory(Provider<LawRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LawDetailVM get() {
    // Nothing is cached here, so every call builds a new LawDetailVM.
    return newInstance(repoProvider.get());
  }

  public static LawDetailVM_Factory create(Provider<LawRepository> repoProvider) {
    return new LawDetailVM_Factory(repoProvider);
  }

  public static LawDetailVM newInstance(LawRepository repo) {
    return new LawDetailVM(repo);
  }
}
