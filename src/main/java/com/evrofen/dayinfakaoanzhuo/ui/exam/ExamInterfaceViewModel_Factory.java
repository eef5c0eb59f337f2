/*
 * Supplies ExamInterfaceViewModel objects to Dagger, resolving a ZhuguantiRepository from the
 * stored provider each time get runs. The static create method builds the factory around a
 * provider, and newInstance constructs the view model directly from a resolved repository.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamInterfaceViewModel_Factory implements Factory<ExamInterfaceViewModel> {
  private final Provider<ZhuguantiRepository> repoProvider;

  public ExamInterfaceViewModel_Factory(Provider<ZhuguantiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ExamInterfaceViewModel get() {
    // No caching here: each get resolves the repository and returns a fresh view model.
    return newInstance(repoProvider.get());
  }

  public static ExamInterfaceViewModel_Factory create(Provider<ZhuguantiRepository> repoProvider) {
    return new ExamInterfaceViewModel_Factory(repoProvider);
  }

  public static ExamInterfaceViewModel newInstance(ZhuguantiRepository repo) {
    return new ExamInterfaceViewModel(repo);
  }
}
