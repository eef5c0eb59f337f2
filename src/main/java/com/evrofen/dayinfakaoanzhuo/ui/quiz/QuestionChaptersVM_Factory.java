/*
 * Builds QuestionChaptersVM instances for Dagger. Each get call takes a SubjectRepository from the
 * stored provider and passes it to the constructor through newInstance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionChaptersVM_Factory implements Factory<QuestionChaptersVM> {
  private final Provider<SubjectRepository> repoProvider;

  public QuestionChaptersVM_Factory(Provider<SubjectRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public QuestionChaptersVM get() {
    // A fresh repository lookup and a new QuestionChaptersVM on every call. Nothing is cached in
    // this factory.
    return newInstance(repoProvider.get());
  }

  public static QuestionChaptersVM_Factory create(Provider<SubjectRepository> repoProvider) {
    return new QuestionChaptersVM_Factory(repoProvider);
  }

  public static QuestionChaptersVM newInstance(SubjectRepository repo) {
    return new QuestionChaptersVM(repo);
  }
}
