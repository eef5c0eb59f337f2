/*
 * Creates NotesViewModel instances for Dagger: get reads a NotesRepository from the provider kept
 * since construction and passes it to newInstance, which runs the constructor; the static create
 * builds the factory itself.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes;

import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesViewModel_Factory implements Factory<NotesViewModel> {
  private final Provider<NotesRepository> repoProvider;

  public NotesViewModel_Factory(Provider<NotesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NotesViewModel get() {
    // Every call goes back to the provider, so whether view models share a repository follows the
    // provider's binding.
    return newInstance(repoProvider.get());
  }

  public static NotesViewModel_Factory create(Provider<NotesRepository> repoProvider) {
    return new NotesViewModel_Factory(repoProvider);
  }

  public static NotesViewModel newInstance(NotesRepository repo) {
    return new NotesViewModel(repo);
  }
}
