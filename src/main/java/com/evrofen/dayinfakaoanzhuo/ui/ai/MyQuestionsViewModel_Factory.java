/*
 * Creates MyQuestionsViewModel for Dagger by taking an AiRepository from the held provider and
 * handing it to the constructor through newInstance; create only wraps the provider.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyQuestionsViewModel_Factory implements Factory<MyQuestionsViewModel> {
  private final Provider<AiRepository> repoProvider;

  public MyQuestionsViewModel_Factory(Provider<AiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MyQuestionsViewModel get() {
    // The provider is asked at each get(), so this factory caches neither the repository nor the
    // view model.
    return newInstance(repoProvider.get());
  }

  public static MyQuestionsViewModel_Factory create(Provider<AiRepository> repoProvider) {
    return new MyQuestionsViewModel_Factory(repoProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static MyQuestionsViewModel newInstance(AiRepository repo) {
    return new MyQuestionsViewModel(repo);
  }
}
