/*
 * Registers PracticeAnalyticsViewModel in two class-keyed map multibindings. BindsModule exposes
 * the concrete type as a ViewModel entry. KeyModule adds a true flag under the same lazy class
 * key, so the type can be looked up by key alone.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PracticeAnalyticsViewModel_HiltModules {
  private PracticeAnalyticsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PracticeAnalyticsViewModel.class)
    public abstract ViewModel binds(PracticeAnalyticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PracticeAnalyticsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
