package com.evrofen.dayinfakaoanzhuo.di;

import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor;
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

/**
 * Written by hand in the shape of Dagger's output (no annotation processor runs here): the
 * committed component calls only this static method.
 */
public final class NetworkModule_ProvideOkHttpFactory {
  private NetworkModule_ProvideOkHttpFactory() {
  }

  public static OkHttpClient provideOkHttp(AuthInterceptor auth, TokenAuthenticator tokenAuth) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttp(auth, tokenAuth));
  }
}
