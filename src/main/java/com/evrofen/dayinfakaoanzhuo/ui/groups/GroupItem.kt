package com.evrofen.dayinfakaoanzhuo.ui.groups

/** 群组列表项 */
internal data class GroupItem(val name: String, val description: String, val handle: String)
