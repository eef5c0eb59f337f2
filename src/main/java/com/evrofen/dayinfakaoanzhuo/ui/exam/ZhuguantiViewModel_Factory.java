/*
 * Creates ZhuguantiViewModel objects for Dagger by resolving a ZhuguantiRepository from the
 * provider field on each get and handing it to the constructor. create builds the factory around a
 * provider, and newInstance constructs the view model from a repository already resolved.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZhuguantiViewModel_Factory implements Factory<ZhuguantiViewModel> {
  private final Provider<ZhuguantiRepository> repoProvider;

  public ZhuguantiViewModel_Factory(Provider<ZhuguantiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ZhuguantiViewModel get() {
    // The provider is resolved on every call, so each get produces its own view model.
    return newInstance(repoProvider.get());
  }

  public static ZhuguantiViewModel_Factory create(Provider<ZhuguantiRepository> repoProvider) {
    return new ZhuguantiViewModel_Factory(repoProvider);
  }

  public static ZhuguantiViewModel newInstance(ZhuguantiRepository repo) {
    return new ZhuguantiViewModel(repo);
  }
}
