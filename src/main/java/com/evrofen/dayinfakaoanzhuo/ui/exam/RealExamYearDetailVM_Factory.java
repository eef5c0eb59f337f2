/*
 * Produces RealExamYearDetailVM instances for Dagger, drawing a ZhuguantiRepository from the
 * provider field on each get and passing it to the constructor. create wraps a provider in a new
 * factory, and newInstance builds the view model from an already resolved repository.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealExamYearDetailVM_Factory implements Factory<RealExamYearDetailVM> {
  private final Provider<ZhuguantiRepository> repoProvider;

  public RealExamYearDetailVM_Factory(Provider<ZhuguantiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RealExamYearDetailVM get() {
    // The provider is resolved per call, so each get returns a distinct view model.
    return newInstance(repoProvider.get());
  }

  public static RealExamYearDetailVM_Factory create(Provider<ZhuguantiRepository> repoProvider) {
    return new RealExamYearDetailVM_Factory(repoProvider);
  }

  public static RealExamYearDetailVM newInstance(ZhuguantiRepository repo) {
    return new RealExamYearDetailVM(repo);
  }
}
