/*
 * Declares two Dagger modules keyed by the VideoDetailViewModel class. One binds the view model
 * into a map of ViewModel. The other puts a boolean into a separate map under the same lazy class
 * key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoDetailViewModel_HiltModules {
  private VideoDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoDetailViewModel.class)
    public abstract ViewModel binds(VideoDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoDetailViewModel.class)
    public static boolean provide() {
      // Always true, so this map entry carries no information beyond the presence of its key.
      return true;
    }
  }
}
