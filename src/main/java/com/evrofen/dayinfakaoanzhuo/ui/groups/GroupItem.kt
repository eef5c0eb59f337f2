package com.evrofen.dayinfakaoanzhuo.ui.groups

/** 群组列表项 */
private data class GroupItem(val name: String, val description: String, val handle: String)
