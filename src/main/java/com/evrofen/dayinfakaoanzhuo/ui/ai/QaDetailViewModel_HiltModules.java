/*
 * Lists QaDetailViewModel in Hilt's view-model maps under one class key, binding the instance in
 * BindsModule and a true flag in KeyModule.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QaDetailViewModel_HiltModules {
  private QaDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the injected QaDetailViewModel as the map value, so the method needs no
     * body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QaDetailViewModel.class)
    public abstract ViewModel binds(QaDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QaDetailViewModel.class)
    public static boolean provide() {
      // A fixed true; only the presence of the class key matters.
      return true;
    }
  }
}
