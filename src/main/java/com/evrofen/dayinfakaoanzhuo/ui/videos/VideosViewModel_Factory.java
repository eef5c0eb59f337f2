/*
 * Creates VideosViewModel objects on demand. get() pulls a LiveCourseRepository from the stored
 * provider and hands it to newInstance, producing a fresh view model each time.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  private final Provider<LiveCourseRepository> repoProvider;

  public VideosViewModel_Factory(Provider<LiveCourseRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VideosViewModel get() {
    // Resolving the provider here, not in the constructor, defers any repository creation until a
    // view model is actually requested.
    return newInstance(repoProvider.get());
  }

  public static VideosViewModel_Factory create(Provider<LiveCourseRepository> repoProvider) {
    return new VideosViewModel_Factory(repoProvider);
  }

  public static VideosViewModel newInstance(LiveCourseRepository repo) {
    return new VideosViewModel(repo);
  }
}
