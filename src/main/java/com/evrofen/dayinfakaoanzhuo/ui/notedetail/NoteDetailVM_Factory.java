/*
 * Builds NoteDetailVM instances for Dagger: get takes a NotesRepository from the provider stored
 * at construction and hands it to newInstance, which calls the constructor; create is a static
 * route to the same factory.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notedetail;

import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailVM_Factory implements Factory<NoteDetailVM> {
  private final Provider<NotesRepository> repoProvider;

  public NoteDetailVM_Factory(Provider<NotesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NoteDetailVM get() {
    // The provider is read on each call, so repository sharing follows the provider's binding.
    return newInstance(repoProvider.get());
  }

  public static NoteDetailVM_Factory create(Provider<NotesRepository> repoProvider) {
    return new NoteDetailVM_Factory(repoProvider);
  }

  public static NoteDetailVM newInstance(NotesRepository repo) {
    return new NoteDetailVM(repo);
  }
}
