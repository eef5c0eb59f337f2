/*
 * Adds FeedbackVM to Dagger's ViewModel map through BindsModule. KeyModule adds a true flag under
 * the same FeedbackVM class key, so the two multibound maps have matching entries.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackVM_HiltModules {
  private FeedbackVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackVM.class)
    public abstract ViewModel binds(FeedbackVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
