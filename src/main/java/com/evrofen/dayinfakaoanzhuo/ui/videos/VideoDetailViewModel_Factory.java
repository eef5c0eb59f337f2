/*
 * Builds VideoDetailViewModel instances for Dagger. The constructor keeps a provider of
 * LiveCourseRepository. Each get() call asks that provider for a repository and passes it to
 * newInstance, so every call yields a new view model.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailViewModel_Factory implements Factory<VideoDetailViewModel> {
  private final Provider<LiveCourseRepository> repoProvider;

  public VideoDetailViewModel_Factory(Provider<LiveCourseRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VideoDetailViewModel get() {
    // The repository is fetched at call time rather than construction time. The provider therefore
    // decides whether successive view models share one repository.
    return newInstance(repoProvider.get());
  }

  public static VideoDetailViewModel_Factory create(Provider<LiveCourseRepository> repoProvider) {
    return new VideoDetailViewModel_Factory(repoProvider);
  }

  public static VideoDetailViewModel newInstance(LiveCourseRepository repo) {
    return new VideoDetailViewModel(repo);
  }
}
