/*
 * Registers FortunePredictionViewModel in Dagger multibinding maps keyed by its class. BindsModule
 * adds the view model itself to a map of ViewModel values. KeyModule adds the constant true to a
 * Boolean map under the same key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FortunePredictionViewModel_HiltModules {
  private FortunePredictionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * As a Binds method with no body, the map entry is the injected view model instance itself,
     * not a wrapper.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FortunePredictionViewModel.class)
    public abstract ViewModel binds(FortunePredictionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FortunePredictionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
