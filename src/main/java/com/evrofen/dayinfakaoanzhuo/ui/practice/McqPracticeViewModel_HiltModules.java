/*
 * Registers McqPracticeViewModel in two Dagger map multibindings under a lazy class key:
 * BindsModule maps the key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class McqPracticeViewModel_HiltModules {
  /**
   * Private constructors prevent instantiating this holder or either module.
   */
  private McqPracticeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(McqPracticeViewModel.class)
    public abstract ViewModel binds(McqPracticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(McqPracticeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
