/*
 * A question with its text and selectable options as string pairs.
 */
package com.evrofen.dayinfakaoanzhuo.ui.legal

import kotlin.Pair

data class LegalQuestion(val id: String, val text: String, val options: List<Pair<String, String>>)
