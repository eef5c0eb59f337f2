package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * Scalars may be null; blocks and videos default to empty lists instead of null.
 */
data class BookSectionDto(
    val id: Int? = null,
    val chapter_id: Int? = null,
    val section_number: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val exam_tag: String? = null,
    val importance: Int? = null,
    val estimated_min: Int? = null,
    val knowledge_level: String? = null,
    /** doc / video / exam: the colour and fallback label of the section's pill. */
    val type: String? = null,
    val blocks: List<BookBlockDto> = emptyList(),
    val videos: List<BookVideoDto> = emptyList(),
)
