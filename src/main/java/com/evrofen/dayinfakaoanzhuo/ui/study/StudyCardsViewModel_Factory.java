/*
 * Supplies StudyCardsViewModel to the dependency graph. A SubjectRepository provider is stored at
 * construction, and each get fetches from it and hands the result to newInstance. newInstance can
 * also be called directly with an existing repository.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyCardsViewModel_Factory implements Factory<StudyCardsViewModel> {
  private final Provider<SubjectRepository> repoProvider;

  public StudyCardsViewModel_Factory(Provider<SubjectRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public StudyCardsViewModel get() {
    // A new view model is built each time, so callers never share one through this factory.
    return newInstance(repoProvider.get());
  }

  public static StudyCardsViewModel_Factory create(Provider<SubjectRepository> repoProvider) {
    return new StudyCardsViewModel_Factory(repoProvider);
  }

  public static StudyCardsViewModel newInstance(SubjectRepository repo) {
    return new StudyCardsViewModel(repo);
  }
}
