/*
 * Registers BookReaderViewModel with Hilt. BindsModule binds it into the ViewModel map under its
 * lazily resolved class key, and KeyModule places true under the same key in a Boolean map.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookReaderViewModel_HiltModules {
  private BookReaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookReaderViewModel.class)
    public abstract ViewModel binds(BookReaderViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookReaderViewModel.class)
    public static boolean provide() {
      // A constant, so only the key's presence matters.
      return true;
    }
  }
}
