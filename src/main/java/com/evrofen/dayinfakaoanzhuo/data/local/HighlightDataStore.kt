/*
 * Exposes a single Preferences DataStore file named dy_highlights on any Context, shared through
 * the preferencesDataStore delegate.
 */
package com.evrofen.dayinfakaoanzhuo.data.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.highlightDataStore: DataStore<Preferences> by preferencesDataStore(name = "dy_highlights")
