/*
 * Registers LawListVM in Dagger multibinding maps keyed by its class. BindsModule adds the view
 * model to a map of ViewModel values. KeyModule adds the constant true to a Boolean map under the
 * same key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LawListVM_HiltModules {
  private LawListVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, this Binds method makes the map entry the injected LawListVM itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LawListVM.class)
    public abstract ViewModel binds(LawListVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LawListVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
