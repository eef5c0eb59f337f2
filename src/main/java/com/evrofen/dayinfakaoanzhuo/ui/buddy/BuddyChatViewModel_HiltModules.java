/*
 * Registers BuddyChatViewModel with Hilt. BindsModule binds it into the ViewModel map under its
 * lazily resolved class key, and KeyModule adds true under that key in a Boolean map.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuddyChatViewModel_HiltModules {
  private BuddyChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuddyChatViewModel.class)
    public abstract ViewModel binds(BuddyChatViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuddyChatViewModel.class)
    public static boolean provide() {
      // A constant, so only the key's presence counts.
      return true;
    }
  }
}
