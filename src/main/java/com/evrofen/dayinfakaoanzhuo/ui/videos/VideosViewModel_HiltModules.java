/*
 * Registers VideosViewModel with Dagger through two modules. One adds it to a map of ViewModel by
 * class key, and the other adds a true flag under the same lazy class key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideosViewModel_HiltModules {
  private VideosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideosViewModel.class)
    public abstract ViewModel binds(VideosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideosViewModel.class)
    public static boolean provide() {
      // The value never varies, so only the key's presence in the boolean map is meaningful.
      return true;
    }
  }
}
