/*
 * Builds LegalSearchVM objects for Dagger. The constructor stores a LawRepository provider. Each
 * get call takes a repository from it and passes that to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalSearchVM_Factory implements Factory<LegalSearchVM> {
  private final Provider<LawRepository> repoProvider;

  public LegalSearchVM_Factory(Provider<LawRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LegalSearchVM get() {
    // Nothing is cached here, so every call builds a new LegalSearchVM.
    return newInstance(repoProvider.get());
  }

  public static LegalSearchVM_Factory create(Provider<LawRepository> repoProvider) {
    return new LegalSearchVM_Factory(repoProvider);
  }

  public static LegalSearchVM newInstance(LawRepository repo) {
    return new LegalSearchVM(repo);
  }
}
