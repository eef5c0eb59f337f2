/*
 * Builds McqPracticeViewModel instances for Dagger from three dependencies: a PracticeRepository,
 * a SubjectRepository and a NotesRepository, each drawn from its own provider stored at
 * construction. get reads all three and hands them to newInstance, which calls the view model
 * constructor; create and newInstance allow building the factory or the view model without going
 * through get.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice;

import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class McqPracticeViewModel_Factory implements Factory<McqPracticeViewModel> {
  private final Provider<PracticeRepository> practiceProvider;

  private final Provider<SubjectRepository> subjectProvider;

  private final Provider<NotesRepository> notesProvider;

  /**
   * The three providers must be given in practice, subject, notes order; create passes them
   * through in the same order.
   */
  public McqPracticeViewModel_Factory(Provider<PracticeRepository> practiceProvider,
      Provider<SubjectRepository> subjectProvider, Provider<NotesRepository> notesProvider) {
    this.practiceProvider = practiceProvider;
    this.subjectProvider = subjectProvider;
    this.notesProvider = notesProvider;
  }

  @Override
  public McqPracticeViewModel get() {
    // Providers are read practice first, then subject, then notes, on every call, and handed to
    // newInstance in the constructor's parameter order; if the constructor's parameters change,
    // this call, newInstance and the fields must change with it.
    return newInstance(practiceProvider.get(), subjectProvider.get(), notesProvider.get());
  }

  public static McqPracticeViewModel_Factory create(Provider<PracticeRepository> practiceProvider,
      Provider<SubjectRepository> subjectProvider, Provider<NotesRepository> notesProvider) {
    return new McqPracticeViewModel_Factory(practiceProvider, subjectProvider, notesProvider);
  }

  public static McqPracticeViewModel newInstance(PracticeRepository practice,
      SubjectRepository subject, NotesRepository notes) {
    return new McqPracticeViewModel(practice, subject, notes);
  }
}
