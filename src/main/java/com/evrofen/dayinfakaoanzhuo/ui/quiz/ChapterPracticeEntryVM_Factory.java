/*
 * Builds ChapterPracticeEntryVM instances for Dagger from a SubjectRepository provider. Each get
 * call resolves the repository and passes it to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterPracticeEntryVM_Factory implements Factory<ChapterPracticeEntryVM> {
  private final Provider<SubjectRepository> repoProvider;

  public ChapterPracticeEntryVM_Factory(Provider<SubjectRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChapterPracticeEntryVM get() {
    // The provider is asked again on each call, so every get returns a new ChapterPracticeEntryVM.
    return newInstance(repoProvider.get());
  }

  public static ChapterPracticeEntryVM_Factory create(Provider<SubjectRepository> repoProvider) {
    return new ChapterPracticeEntryVM_Factory(repoProvider);
  }

  public static ChapterPracticeEntryVM newInstance(SubjectRepository repo) {
    return new ChapterPracticeEntryVM(repo);
  }
}
