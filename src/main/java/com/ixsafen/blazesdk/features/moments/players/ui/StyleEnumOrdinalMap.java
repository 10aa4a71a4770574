/*
 * Holds eight lookup tables that convert style enum ordinals into case numbers starting at 1. They
 * cover display mode, footer gradient end, heading and body text sources, CTA icon position,
 * bottom components alignment, and CTA positioning and horizontal alignment. All are filled once
 * in the static initializer, and each array is as long as its enum's values(), with any slot not
 * written staying 0. A caller reads table[constant.ordinal()] and branches on the number. Each
 * write is guarded by its own NoSuchFieldError catch, so a constant absent at run time just leaves
 * a 0.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerBodyTextStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaIconStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeadingTextStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public abstract class StyleEnumOrdinalMap {
    /**
     * Same contents as the display-mode table built in DisplayModeOrdinalMap.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;
    /**
     * Holds 1 when the footer gradient ends at the container bottom and 2 when it ends at the
     * player bottom.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerFooterGradientStyle$BlazeEndPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerHeadingTextStyle$BlazeContentSource;
    /**
     * Body text has three sources: TITLE 1, SUBTITLE 2, DESCRIPTION 3; the heading table above
     * maps only the first two.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerBodyTextStyle$BlazeContentSource;
    /**
     * Only START is mapped, to 1; every other icon position reads 0.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaIconStyle$BlazeIconPositioning;
    /**
     * Maps RELATIVE_TO_CONTAINER to 1, RELATIVE_TO_PLAYER to 2 and FIT_CTA_BELOW_PLAYER to 3.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerStyle$BlazeBottomComponentsAlignment;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAPositioning;
    /**
     * Maps START to 1, CENTER to 2, END to 3 and FULL_AVAILABLE_WIDTH to 4.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAHorizontalAlignment;

    static {
        int[] displayModeMap = new int[BlazePlayerDisplayMode.values().length];
        try {
            displayModeMap[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BlazePlayerDisplayMode mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16;
            // This slot is set by fixed index 2 rather than by an ordinal, so whichever constant
            // has ordinal 2 maps to 3.
            displayModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every write above has run.
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = displayModeMap;
        int[] endPositioningMap = new int[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.values().length];
        try {
            // Each block from here follows one pattern: allocate by value count, write 1, 2, 3 in
            // listed order at each constant's ordinal, then assign the finished array to its
            // static field.
            endPositioningMap[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            endPositioningMap[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerFooterGradientStyle$BlazeEndPositioning = endPositioningMap;
        int[] headingSourceMap = new int[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.values().length];
        try {
            // Heading text can come from TITLE (1) or SUBTITLE (2).
            headingSourceMap[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            headingSourceMap[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerHeadingTextStyle$BlazeContentSource = headingSourceMap;
        int[] bodySourceMap = new int[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.values().length];
        try {
            bodySourceMap[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bodySourceMap[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bodySourceMap[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerBodyTextStyle$BlazeContentSource = bodySourceMap;
        int[] iconPositioningMap = new int[BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.values().length];
        try {
            iconPositioningMap[BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaIconStyle$BlazeIconPositioning = iconPositioningMap;
        int[] bottomAlignmentMap = new int[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.values().length];
        try {
            bottomAlignmentMap[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.RELATIVE_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignmentMap[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.RELATIVE_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignmentMap[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.FIT_CTA_BELOW_PLAYER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerStyle$BlazeBottomComponentsAlignment = bottomAlignmentMap;
        int[] ctaPositioningMap = new int[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.values().length];
        try {
            // A CTA below the bottom buttons box maps to 1, and a CTA next to that box maps to 2.
            ctaPositioningMap[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaPositioningMap[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAPositioning = ctaPositioningMap;
        int[] ctaAlignmentMap = new int[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.values().length];
        try {
            ctaAlignmentMap[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignmentMap[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignmentMap[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: if FULL_AVAILABLE_WIDTH had ordinal 3, ctaAlignmentMap[3] would hold 4,
            // while a lookup for an alignment whose write failed reads 0 and matches no case
            // number.
            ctaAlignmentMap[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.FULL_AVAILABLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAHorizontalAlignment = ctaAlignmentMap;
    }
}
