package com.evrofen.dayinfakaoanzhuo.data.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The tokens and the signed-in user's fields (TokenStore); a file of its own, apart from the highlights.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "dy_auth")
