/*
 * Adds QaListViewModel to Hilt's view-model maps, keyed by the class: BindsModule supplies the
 * instance and KeyModule supplies a true marker.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QaListViewModel_HiltModules {
  private QaListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Without a body, Dagger uses the injected QaListViewModel itself as the ViewModel entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QaListViewModel.class)
    public abstract ViewModel binds(QaListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QaListViewModel.class)
    public static boolean provide() {
      // A fixed marker; the entry's class key is what matters.
      return true;
    }
  }
}
