/*
 * Marks an answer option as not yet judged, correct or wrong.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

enum class OptionState { Idle, Correct, Wrong }
