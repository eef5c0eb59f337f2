/*
 * Orders subject accuracy records from lowest to highest accuracy, and counts a null accuracy as 0
 * so it sorts with the lowest.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectAccuracyDto

class AccuracyComparator : Comparator<SubjectAccuracyDto> {
    override fun compare(first: SubjectAccuracyDto, second: SubjectAccuracyDto): Int = compareValues(first.accuracy ?: 0, second.accuracy ?: 0)
}
