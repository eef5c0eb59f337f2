/*
 * Adds QuizHomeViewModel to Dagger's ViewModel map through BindsModule, keyed by its class.
 * KeyModule puts a true flag under the same class key in a second map, so the two maps have
 * matching entries.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizHomeViewModel_HiltModules {
  private QuizHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizHomeViewModel.class)
    public abstract ViewModel binds(QuizHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
