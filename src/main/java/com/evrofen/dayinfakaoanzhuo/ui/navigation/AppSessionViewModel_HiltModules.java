/*
 * Registers AppSessionViewModel under a lazy class key in two Dagger map multibindings:
 * BindsModule maps the key to the injected instance typed as a ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppSessionViewModel_HiltModules {
  /**
   * The private constructors here and in both modules stop instantiation.
   */
  private AppSessionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppSessionViewModel.class)
    public abstract ViewModel binds(AppSessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppSessionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
