/*
 * Holds one video entry, the element type of BookSectionDto.videos; every field defaults to null,
 * so any subset of values builds a valid object.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * Nullable is_own and is_free give callers a third state, null, distinct from false.
 */
data class BookVideoDto(
    val id: Int? = null,
    val chapter_id: Int? = null,
    val section_id: Int? = null,
    val video_role: String? = null,
    val video_type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val bilibili_bvid: String? = null,
    val embed_html: String? = null,
    val share_url: String? = null,
    val author: String? = null,
    val author_note: String? = null,
    val thumbnail_url: String? = null,
    val duration_sec: Int? = null,
    val display_order: Int? = null,
    val is_own: Boolean? = null,
    val is_free: Boolean? = null,
)
