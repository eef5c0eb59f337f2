package com.evrofen.dayinfakaoanzhuo.ui.theme

// The capitalised spelling some screens import. It lives in its own file because a getter
// getBrandBlue() for both spellings in one file class would clash on the JVM.
val BrandBlue = brandBlue
val BrandBlueDark = brandBlueDark
val BrandGold = brandGold
val BrandGoldLight = brandGoldLight
