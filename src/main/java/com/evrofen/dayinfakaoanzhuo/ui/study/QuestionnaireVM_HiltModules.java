/*
 * Registers QuestionnaireVM under its lazy class key in two map multibindings. BindsModule
 * supplies the ViewModel value. KeyModule supplies true for the same key, so the class is present
 * as a known key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionnaireVM_HiltModules {
  private QuestionnaireVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body; the argument becomes the map value unchanged.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuestionnaireVM.class)
    public abstract ViewModel binds(QuestionnaireVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuestionnaireVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
