/*
 * Registers BuddyEditViewModel with Hilt. BindsModule binds it into the ViewModel map under its
 * class key, and KeyModule places true under the same key in a Boolean map.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuddyEditViewModel_HiltModules {
  private BuddyEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuddyEditViewModel.class)
    public abstract ViewModel binds(BuddyEditViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuddyEditViewModel.class)
    public static boolean provide() {
      // A fixed marker, because the key carries the meaning.
      return true;
    }
  }
}
