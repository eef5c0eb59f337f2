/*
 * Builds LawCategoriesVM objects for Dagger. The constructor stores a LawRepository provider. Each
 * get call takes a repository from it and passes that to newInstance, which calls the constructor.
 * create wraps a provider in a new factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LawCategoriesVM_Factory implements Factory<LawCategoriesVM> {
  private final Provider<LawRepository> repoProvider;

  public LawCategoriesVM_Factory(Provider<LawRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LawCategoriesVM get() {
    // Nothing is cached here, so every call builds a new LawCategoriesVM.
    return newInstance(repoProvider.get());
  }

  public static LawCategoriesVM_Factory create(Provider<LawRepository> repoProvider) {
    return new LawCategoriesVM_Factory(repoProvider);
  }

  public static LawCategoriesVM newInstance(LawRepository repo) {
    return new LawCategoriesVM(repo);
  }
}
