/*
 * Builds HighlightStore objects for Dagger from a Context that it obtains through an injected
 * provider.
 */
package com.evrofen.dayinfakaoanzhuo.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightStore_Factory implements Factory<HighlightStore> {
  private final Provider<Context> contextProvider;

  public HighlightStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HighlightStore get() {
    // Asks the provider for a Context on every call and passes it to a new HighlightStore.
    return newInstance(contextProvider.get());
  }

  public static HighlightStore_Factory create(Provider<Context> contextProvider) {
    return new HighlightStore_Factory(contextProvider);
  }

  /**
   * Skips the providers, so callers supply the Context themselves.
   */
  public static HighlightStore newInstance(Context context) {
    return new HighlightStore(context);
  }
}
