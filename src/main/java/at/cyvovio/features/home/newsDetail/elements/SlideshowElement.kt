/*
 * Shows a paged image slideshow built from config.pages, with arrows over each image, a page
 * indicator with an optional photo credit, back and continue buttons around a page counter, and
 * the current slide's title and HTML text underneath. A single PagerState drives everything. The
 * arrows and buttons request page changes through animateScrollToPage, launched in a remembered
 * coroutine scope. The caption area reads currentPage, which is derived from that same state, and
 * every change of currentPage also calls onPageChanged. Most children pass isLoading to
 * defaultPlaceholder.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.pageIndicator.AppPageIndicator
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.components.webview.WebDisplayMode
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import kotlinx.coroutines.launch

@Composable
fun SlideshowElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.SlideshowConfig,
    isLoading: Boolean,
    onPageChanged: () -> Unit
) {
    // The pager has one page per slide, so an empty pages list gives a pager with no pages.
    val pagerState = rememberPagerState(pageCount = { config.pages.size })
    // Slide images are sized from the screen width rather than the pager's measured width. The
    // height is 0.56 of that width, so a 360dp-wide screen gives a 360 by 201.6dp image.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes the composables that read currentPage recompose only when the page
    // index itself changes, not on every scroll offset change.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // The effect is keyed on currentPage, so it runs once on first composition (page 0) and again
    // after every page change. onPageChanged is called synchronously, so cancelling the previous
    // effect cannot interrupt it.
    LaunchedEffect(currentPage) {
        onPageChanged()
    }

    // Each slide can have a title and text of a different length, or none at all, so the column's
    // height change is animated instead of jumping.
    Column(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        HorizontalPager(
            modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.dimensions.spacingS)
                .defaultPlaceholder(isLoading),
            state = pagerState
        ) {
            // Any index outside the pages list renders an empty page instead of throwing.
            val slide = config.pages.getOrNull(it) ?: return@HorizontalPager
            // The arrow boxes are children of this Box, so they overlay the image and align to its
            // vertical centre.
            Box {
                AppAsyncImage(
                    slide.image, modifier = Modifier.size(screenWidthDp, screenWidthDp.times(0.56f)),
                    scale = ContentScale.Crop
                )
                // The left arrow is hidden on the first slide. It navigates relative to this
                // page's own index `it`, not to currentPage, so tapping it on slide 3 always goes
                // to slide 2.
                if (it != 0) {
                    // clip comes before clickable and background, so both the touch ripple and the
                    // translucent fill follow the rounded inner edge.
                    Box(
                        modifier = Modifier.align(Alignment.CenterStart)
                            .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(it - 1)
                                }
                            }
                            .background(MaterialTheme.colors.background.copy(alpha = 0.6f))
                            .padding(MaterialTheme.dimensions.spacingXS)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_chevron_left),
                            contentDescription = null,
                            modifier = Modifier.height(16.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                        )
                    }
                }
                // The right arrow is hidden on the last slide. With a single slide, `it` equals
                // lastIndex 0 and the 0 check above also holds, so neither arrow appears.
                if (it != config.pages.lastIndex) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd)
                            .clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(it + 1)
                                }
                            }
                            .background(MaterialTheme.colors.background.copy(alpha = 0.6f))
                            .padding(MaterialTheme.dimensions.spacingXS)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_chevron_right),
                            contentDescription = null,
                            modifier = Modifier.height(16.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                        )
                    }
                }
            }
        }
        // With no slides, the indicator, credit, buttons and counter are all skipped, so a counter
        // reading "1 of 0" is never shown.
        if (config.pages.isNotEmpty()) {
            // This can be null if currentPage lies past the end of pages. In that case the credit
            // text is skipped, while the indicator still draws.
            val current = config.pages.getOrNull(currentPage)
            Column(
                modifier = Modifier.padding(top = MaterialTheme.dimensions.spacing3S),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The minimum height of 16dp keeps this row from collapsing when there is no
                // credit text to give it height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 16.dp)
                ) {
                    // The indicator is centred and the credit is aligned to the end of the same
                    // Box, so the two share one row without a separate layout.
                    AppPageIndicator(
                        modifier = Modifier.align(Alignment.Center).defaultPlaceholder(isLoading),
                        pagerState = pagerState
                    )
                    val image = current
                    if (image != null && !image.imageCopyright.isNullOrBlank()) {
                        Text(
                            color = MaterialTheme.colors.darkGray,
                            text = stringResource(R.string.foto_c_x, image.imageCopyright),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.textStyle.labelSemiBold,
                            modifier = Modifier.align(Alignment.CenterEnd)
                                .padding(end = MaterialTheme.dimensions.spacingM)
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            top = MaterialTheme.dimensions.spacingXS,
                            start = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingM,
                            bottom = MaterialTheme.dimensions.spacingS
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button is disabled on page 0, so currentPage - 1 in its click handler
                    // never goes below 0.
                    AppPrimaryButton(
                        modifier = Modifier.widthIn(max = 100.dp).defaultPlaceholder(isLoading),
                        text = stringResource(R.string.btn_back),
                        style = MaterialTheme.textStyle.buttonTextCaptionItalicBlack,
                        startIconRes = R.drawable.ic_chevron_left_thick,
                        iconSpacing = MaterialTheme.dimensions.spacingXS,
                        shape = RoundedCornerShape(10.dp),
                        minHeight = 35.dp,
                        contentPadding = PaddingValues(
                            horizontal = MaterialTheme.dimensions.spacingM
                        ),
                        enabled = currentPage > 0,
                        onClick = {
                            coroutineScope.launch {
                                // This lambda is rebuilt on each recomposition, so it uses the
                                // currentPage value from the latest composition.
                                pagerState.animateScrollToPage(currentPage - 1)
                            }
                        }
                    )
                    // The counter is one-based: on page index 2 of 5 pages, it passes 3 and 5 to
                    // the x_of_y string.
                    Text(
                        color = MaterialTheme.colors.darkGray,
                        text = stringResource(R.string.x_of_y, currentPage + 1, pagerState.pageCount),
                        style = MaterialTheme.textStyle.subtitleBlack,
                        modifier = Modifier.defaultPlaceholder(isLoading)
                    )
                    // The button is enabled only while currentPage < pageCount - 1. With 5 pages
                    // it works on indices 0 to 3 and is disabled on index 4.
                    AppPrimaryButton(
                        modifier = Modifier.widthIn(max = 100.dp).defaultPlaceholder(isLoading),
                        text = stringResource(R.string.btn_continue),
                        style = MaterialTheme.textStyle.buttonTextCaptionItalicBlack,
                        endIconRes = R.drawable.ic_chevron_right_thick,
                        iconSpacing = MaterialTheme.dimensions.spacingXS,
                        shape = RoundedCornerShape(10.dp),
                        minHeight = 35.dp,
                        contentPadding = PaddingValues(
                            horizontal = MaterialTheme.dimensions.spacingM
                        ),
                        enabled = currentPage < pagerState.pageCount - 1,
                        onClick = {
                            coroutineScope.launch {
                                // Because of the enabled check above, currentPage + 1 is at most
                                // pageCount - 1.
                                pagerState.animateScrollToPage(currentPage + 1)
                            }
                        }
                    )
                }
            }
        }
        // A missing slide or a null title becomes an empty string through orEmpty, and a blank
        // result hides the title entirely.
        val title = config.pages.getOrNull(currentPage)?.title.orEmpty()
        if (title.isNotBlank()) {
            // The title uses the body style switched to italic, drawn in the primary colour, and
            // is inset to match the button row's horizontal padding.
            Text(
                color = MaterialTheme.colors.primary,
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimensions.spacingM)
                    .defaultPlaceholder(isLoading),
                textAlign = TextAlign.Start,
                style = MaterialTheme.textStyle.bodyBlack.copy(fontStyle = FontStyle.Italic),
            )
        }
        // The slide text is treated as HTML and rendered only when it is non-blank; like the
        // title, it follows currentPage.
        val text = config.pages.getOrNull(currentPage)?.text.orEmpty()
        if (text.isNotBlank()) {
            // The font size passed here is the body style's size value truncated to an Int, so a
            // 15.5sp body size would be passed as 15. newsId is used as the webViewKey for every
            // slide of this element.
            LaolaWebView(
                htmlContent = text,
                mode = WebDisplayMode.TEXT,
                fontSize = MaterialTheme.textStyle.body.fontSize.value.toInt(),
                webViewKey = newsId,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.dimensions.spacingM,
                        end = MaterialTheme.dimensions.spacingM,
                        bottom = MaterialTheme.dimensions.spacingM
                    )
                    .defaultPlaceholder(isLoading)
            )
        }

    }
}

@Preview(showBackground = false)
@Composable
private fun SlideshowElementPreview() {
    Theme {

    }
}
