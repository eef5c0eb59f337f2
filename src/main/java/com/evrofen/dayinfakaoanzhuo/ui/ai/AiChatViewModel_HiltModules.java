/*
 * Registers AiChatViewModel with Hilt's view-model lookup through two map entries keyed by the
 * same class: BindsModule maps it to the ViewModel instance, KeyModule maps it to a boolean
 * marker.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiChatViewModel_HiltModules {
  private AiChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; Dagger uses the injected AiChatViewModel itself as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
    public abstract ViewModel binds(AiChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
