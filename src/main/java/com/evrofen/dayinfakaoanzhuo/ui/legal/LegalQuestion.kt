package com.evrofen.dayinfakaoanzhuo.ui.legal

import kotlin.Pair

/**
 * Visible only in this file; each option is a pair of strings.
 */
private data class LegalQuestion(val id: String, val text: String, val options: List<Pair<String, String>>)
