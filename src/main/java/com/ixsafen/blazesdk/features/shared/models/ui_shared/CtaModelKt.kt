package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Indicates whether the [CtaModel] has text content.
 */
internal fun CtaModel.hasText(): Boolean {
    // Whitespace-only text counts as no text.
    return this.text.isNotBlank()
}

/**
 * Indicates whether the [CtaModel] has swipe-up navigation enabled.
 */
internal fun CtaModel.hasSwipeUp(): Boolean {
    // Missing enhancements means swipe-up is off.
    return this.enhancements?.hasSwipeUp ?: false
}
