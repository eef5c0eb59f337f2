/*
 * Makes ZhuguantiDetailViewModel instances for Dagger by resolving a ZhuguantiRepository from the
 * provider it holds whenever get is called. The static create method wraps a provider in a
 * factory, and newInstance calls the constructor directly with a repository the caller already
 * has.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZhuguantiDetailViewModel_Factory implements Factory<ZhuguantiDetailViewModel> {
  private final Provider<ZhuguantiRepository> repoProvider;

  public ZhuguantiDetailViewModel_Factory(Provider<ZhuguantiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ZhuguantiDetailViewModel get() {
    // Each call goes back to the provider, so each call gets a new view model, while the
    // repository is reused only if the provider returns the same one.
    return newInstance(repoProvider.get());
  }

  public static ZhuguantiDetailViewModel_Factory create(
      Provider<ZhuguantiRepository> repoProvider) {
    return new ZhuguantiDetailViewModel_Factory(repoProvider);
  }

  public static ZhuguantiDetailViewModel newInstance(ZhuguantiRepository repo) {
    return new ZhuguantiDetailViewModel(repo);
  }
}
