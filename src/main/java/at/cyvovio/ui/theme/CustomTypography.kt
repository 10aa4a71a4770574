/*
 * Builds the app's text styles on one custom font family and hands them to composables as
 * MaterialTheme.textStyle, which returns whatever CustomTypography the enclosing theme provides
 * through localTypography. Base styles such as h1, title, body, text, subtitle, caption and label
 * each set size, family, line height and line-height handling, and most other entries copy a base
 * and change only weight or italic. Every TextStyle centers its glyphs in the line box and keeps
 * the padding on the first and last lines. For example, h1 draws 28sp text in a 39sp line, so the
 * extra 11sp is shared above and below the glyphs.
 */
package at.cyvovio.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import at.cyvovio.R

/**
 * Maps four weights (Normal, SemiBold, Bold and Black), each upright and italic, to eight font
 * resources, and a style's fontWeight and fontStyle select the face. Weights with no entry here,
 * such as Medium in bodyMedium or ExtraBold in bodyExtraBold, have no dedicated file, so Compose
 * font matching resolves them to one of the listed faces. Every style below uses this family, so
 * removing a pair here changes each style that asks for that weight.
 */
val montFontFamily = FontFamily(
    Font(R.font.mont_regular, FontWeight.Normal),
    Font(R.font.mont_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.mont_semi_bold, FontWeight.SemiBold),
    Font(R.font.mont_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.mont_bold, FontWeight.Bold),
    Font(R.font.mont_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.mont_heavy, FontWeight.Black),
    Font(R.font.mont_heavy_italic, FontWeight.Black, FontStyle.Italic)
)

/**
 * Accessor for [CustomTypography].
 */
val MaterialTheme.textStyle: CustomTypography
    @Composable
    @ReadOnlyComposable
    get() = localTypography.current

/**
 * Each derived default is an expression over an earlier constructor parameter, and Kotlin
 * evaluates these at construction in declaration order, so a variant must be declared after its
 * base. Overriding a base in the constructor carries into its variants: CustomTypography(title =
 * TextStyle(fontSize = 22.sp)) makes titleBold a 22sp bold style, but without the family or line
 * height the default title had. Calling copy(title = ...) on an existing instance does not
 * recompute the variants, so there titleBold keeps its 20sp.
 */
data class CustomTypography(
    // Plain material Typography, defaults to the Material 3 one
    val material: Typography = Typography(),

    val hugeHeadlineBlackItalic: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 38.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val hugeHeadlineBoldItalic: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 38.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val h1: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 39.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val h1Black: TextStyle = h1.copy(fontWeight = FontWeight.Black),
    val h1ItalicBlack: TextStyle = h1Black.copy(fontStyle = FontStyle.Italic),
    val title: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val titleBold: TextStyle = title.copy(fontWeight = FontWeight.Bold),
    val titleBoldItalic: TextStyle = titleBold.copy(fontStyle = FontStyle.Italic),
    val titleBlack: TextStyle = title.copy(fontWeight = FontWeight.Black),
    val titleBlackItalic: TextStyle = titleBlack.copy(fontStyle = FontStyle.Italic),
    val titleSemiboldItalic: TextStyle = title.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic),

    val largeTitleBoldItalic: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val largeTitleHeavyItalic: TextStyle = largeTitleBoldItalic.copy(fontWeight = FontWeight.Black),

    val videoLengthLargeBoldItalic: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 36.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),

    val headline: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 26.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val headlineBlack: TextStyle = headline.copy(fontWeight = FontWeight.Black),
    val headlineItalicBlack: TextStyle = headlineBlack.copy(fontStyle = FontStyle.Italic),
    val headlineSemiboldItalic: TextStyle = headlineBlack.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic),
    val headlineBoldItalic: TextStyle = headline.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),

    val body: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val bodyMedium: TextStyle = body.copy(fontWeight = FontWeight.Medium),
    val bodyItalic: TextStyle = body.copy(fontStyle = FontStyle.Italic),
    val bodySemiBold: TextStyle = body.copy(fontWeight = FontWeight.SemiBold),
    val bodyItalicSemiBold: TextStyle = body.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic),
    val bodyBold: TextStyle = body.copy(fontWeight = FontWeight.Bold),
    val bodyBoldItalic: TextStyle = bodyBold.copy(fontStyle = FontStyle.Italic),
    val bodyExtraBold: TextStyle = body.copy(fontWeight = FontWeight.ExtraBold),
    val bodyBlack: TextStyle = body.copy(fontWeight = FontWeight.Black),
    val bodyBlackItalic: TextStyle = bodyBlack.copy(fontWeight = FontWeight.Black, fontStyle = FontStyle.Italic),

    val heroNewsTitle: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val heroNewsTitleBlack: TextStyle = heroNewsTitle.copy(fontWeight = FontWeight.Black),

    val callout: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val calloutMedium: TextStyle = callout.copy(fontWeight = FontWeight.Medium),
    val calloutBoldItalic: TextStyle = callout.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),

    val buttonTextBlack: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = montFontFamily,
        lineHeight = 19.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val buttonTextCaptionItalicSemiBold: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val buttonTextCaptionItalicBlack: TextStyle = buttonTextCaptionItalicSemiBold.copy(fontWeight = FontWeight.Black),

    val text: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val textItalic: TextStyle = text.copy(fontStyle = FontStyle.Italic),
    val textSemiBold: TextStyle = text.copy(fontWeight = FontWeight.SemiBold),
    val textItalicSemiBold: TextStyle = textSemiBold.copy(fontStyle = FontStyle.Italic),
    val textBlack: TextStyle = text.copy(fontWeight = FontWeight.Black),
    val textItalicBlack: TextStyle = textBlack.copy(fontStyle = FontStyle.Italic),

    val subtitle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val subtitleItalic: TextStyle = subtitle.copy(fontStyle = FontStyle.Italic),
    val subtitleSemiBold: TextStyle = subtitle.copy(fontWeight = FontWeight.SemiBold),
    val subtitleSemiboldItalic: TextStyle = subtitleItalic.copy(fontWeight = FontWeight.SemiBold),
    val subtitleBoldItalic: TextStyle = subtitle.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
    val subtitleBold: TextStyle = subtitle.copy(fontWeight = FontWeight.Bold),
    val subtitleBlack: TextStyle = subtitle.copy(fontWeight = FontWeight.Black),
    val subtitleBlackItalic: TextStyle = subtitleBlack.copy(fontStyle = FontStyle.Italic),
    
    val onboardingTextSemiboldItalic: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),

    val caption: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 14.sp,
            lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val captionItalic: TextStyle = caption.copy(fontStyle = FontStyle.Italic),
    val captionSemiBold: TextStyle = caption.copy(fontWeight = FontWeight.SemiBold),
    val captionSemiBoldItalic: TextStyle = captionSemiBold.copy(fontStyle = FontStyle.Italic),
    val captionBold: TextStyle = caption.copy(fontWeight = FontWeight.Bold),
    val captionBoldItalic: TextStyle = captionBold.copy(fontStyle = FontStyle.Italic),
    val captionBlack: TextStyle = caption.copy(fontWeight = FontWeight.Black),
    val captionBlackItalic: TextStyle = captionBlack.copy(fontStyle = FontStyle.Italic),

    val comment: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 18.sp,
            lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val commentBlack: TextStyle = caption.copy(fontWeight = FontWeight.Black),

    val label: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = montFontFamily,
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val labelItalic: TextStyle = label.copy(fontStyle = FontStyle.Italic),
    val labelSemiBold: TextStyle = label.copy(fontWeight = FontWeight.SemiBold),
    val labelSemiBoldItalic: TextStyle = labelSemiBold.copy(fontStyle = FontStyle.Italic),
    val labelBold: TextStyle = label.copy(fontWeight = FontWeight.Bold),
    val labelBoldItalic: TextStyle = labelBold.copy(fontStyle = FontStyle.Italic),

    val videoLengthSmallBoldItalic: TextStyle = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontFamily = montFontFamily,
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val tinyCaptionBold: TextStyle = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFontFamily,
        lineHeight = 10.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    ),
    val tinyCaptionBoldItalic: TextStyle = tinyCaptionBold.copy(fontStyle = FontStyle.Italic)
)
