/*
 * Creates ExamHistoryViewModel instances for Dagger by taking a ZhuguantiRepository from the held
 * provider on each get call and handing it to the constructor. create wraps a provider in a new
 * factory, and newInstance builds the view model from a repository already in hand.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam;

import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamHistoryViewModel_Factory implements Factory<ExamHistoryViewModel> {
  private final Provider<ZhuguantiRepository> repoProvider;

  public ExamHistoryViewModel_Factory(Provider<ZhuguantiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ExamHistoryViewModel get() {
    // The provider is asked again on every call, so each get yields a separate view model.
    return newInstance(repoProvider.get());
  }

  public static ExamHistoryViewModel_Factory create(Provider<ZhuguantiRepository> repoProvider) {
    return new ExamHistoryViewModel_Factory(repoProvider);
  }

  public static ExamHistoryViewModel newInstance(ZhuguantiRepository repo) {
    return new ExamHistoryViewModel(repo);
  }
}
