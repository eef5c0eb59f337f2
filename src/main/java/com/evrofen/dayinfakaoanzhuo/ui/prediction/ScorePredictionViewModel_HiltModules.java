/*
 * Registers ScorePredictionViewModel with Dagger multibindings under its class key. BindsModule
 * puts the instance into the ViewModel map. KeyModule puts a true flag into a second map under the
 * same class key, so the two entries can be matched by key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScorePredictionViewModel_HiltModules {
  private ScorePredictionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScorePredictionViewModel.class)
    public abstract ViewModel binds(ScorePredictionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScorePredictionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
