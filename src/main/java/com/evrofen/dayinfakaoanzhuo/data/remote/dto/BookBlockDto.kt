/*
 * Holds one content block of a book section as received from the backend, with every field
 * nullable and defaulting to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * Property names are snake_case, so they match the JSON keys without name annotations.
 */
data class BookBlockDto(
    val id: Int? = null,
    val section_id: Int? = null,
    val block_order: Int? = null,
    val block_type: String? = null,
    val title: String? = null,
    val content: String? = null,
    val metadata: Map<String, Any>? = null,
    val heading_level: Int? = null,
    val indent_level: Int? = null,
    val source_book: String? = null,
    val source_page: String? = null
)
