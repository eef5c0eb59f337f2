/*
 * Registers LegalSearchVM in Dagger multibinding maps keyed by its class. BindsModule adds the
 * view model to a map of ViewModel values. KeyModule adds the constant true to a Boolean map under
 * the same key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LegalSearchVM_HiltModules {
  private LegalSearchVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, this Binds method makes the map entry the injected LegalSearchVM itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LegalSearchVM.class)
    public abstract ViewModel binds(LegalSearchVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LegalSearchVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
