/*
 * Registers QaSquareViewModel in Hilt's class-keyed view-model maps, with BindsModule giving the
 * instance and KeyModule a true flag under the same key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QaSquareViewModel_HiltModules {
  private QaSquareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body: Dagger uses the injected QaSquareViewModel directly as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QaSquareViewModel.class)
    public abstract ViewModel binds(QaSquareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QaSquareViewModel.class)
    public static boolean provide() {
      // Constant marker; the class key carries the meaning.
      return true;
    }
  }
}
