/*
 * Creates ChapterDetailViewModel instances for the dependency graph. The SubjectRepository
 * provider is stored at construction, and each get fetches from it and passes the result to
 * newInstance. newInstance is the single place the view model's constructor runs.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterDetailViewModel_Factory implements Factory<ChapterDetailViewModel> {
  private final Provider<SubjectRepository> repoProvider;

  public ChapterDetailViewModel_Factory(Provider<SubjectRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChapterDetailViewModel get() {
    // The repository is fetched on every call rather than cached here, so any scoping comes from
    // the provider's own binding.
    return newInstance(repoProvider.get());
  }

  public static ChapterDetailViewModel_Factory create(Provider<SubjectRepository> repoProvider) {
    return new ChapterDetailViewModel_Factory(repoProvider);
  }

  public static ChapterDetailViewModel newInstance(SubjectRepository repo) {
    return new ChapterDetailViewModel(repo);
  }
}
