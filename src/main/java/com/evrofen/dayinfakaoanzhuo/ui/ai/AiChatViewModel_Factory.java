/*
 * Supplies AiChatViewModel objects to Dagger: get() pulls an AiRepository from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiChatViewModel_Factory implements Factory<AiChatViewModel> {
  private final Provider<AiRepository> repoProvider;

  public AiChatViewModel_Factory(Provider<AiRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AiChatViewModel get() {
    // The repository is requested anew on each call, so whether view models share one depends on
    // how that provider is bound.
    return newInstance(repoProvider.get());
  }

  public static AiChatViewModel_Factory create(Provider<AiRepository> repoProvider) {
    return new AiChatViewModel_Factory(repoProvider);
  }

  public static AiChatViewModel newInstance(AiRepository repo) {
    return new AiChatViewModel(repo);
  }
}
