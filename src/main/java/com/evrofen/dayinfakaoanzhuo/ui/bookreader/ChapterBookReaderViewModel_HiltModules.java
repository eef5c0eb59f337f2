/*
 * Registers ChapterBookReaderViewModel with Hilt. BindsModule binds the instance into the
 * ViewModel map keyed by its class, and KeyModule adds true under that same key in a Boolean map.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChapterBookReaderViewModel_HiltModules {
  private ChapterBookReaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChapterBookReaderViewModel.class)
    public abstract ViewModel binds(ChapterBookReaderViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChapterBookReaderViewModel.class)
    public static boolean provide() {
      // A fixed marker value, because the class key is what identifies the entry.
      return true;
    }
  }
}
