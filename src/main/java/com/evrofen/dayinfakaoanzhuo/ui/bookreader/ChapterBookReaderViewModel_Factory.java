/*
 * Builds ChapterBookReaderViewModel for Dagger from three providers: ApiService, SubjectRepository
 * and UserRepository. get() draws one value from each in that order and passes them to the
 * constructor through newInstance, while create() only wraps the providers without calling them.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterBookReaderViewModel_Factory implements Factory<ChapterBookReaderViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<SubjectRepository> subjectRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  public ChapterBookReaderViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<SubjectRepository> subjectRepoProvider,
      Provider<UserRepository> userRepoProvider) {
    this.apiProvider = apiProvider;
    this.subjectRepoProvider = subjectRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ChapterBookReaderViewModel get() {
    // The argument order must match the constructor: api first, then the subject repository, then
    // the user repository.
    return newInstance(apiProvider.get(), subjectRepoProvider.get(), userRepoProvider.get());
  }

  /**
   * No provider is called here, so building the factory builds none of its dependencies.
   */
  public static ChapterBookReaderViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<SubjectRepository> subjectRepoProvider, Provider<UserRepository> userRepoProvider) {
    return new ChapterBookReaderViewModel_Factory(apiProvider, subjectRepoProvider, userRepoProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the view model directly.
   */
  public static ChapterBookReaderViewModel newInstance(ApiService api,
      SubjectRepository subjectRepo, UserRepository userRepo) {
    return new ChapterBookReaderViewModel(api, subjectRepo, userRepo);
  }
}
