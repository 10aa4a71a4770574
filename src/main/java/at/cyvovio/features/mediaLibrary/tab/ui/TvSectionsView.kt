/*
 * Renders the media library's TV sections as a vertical column and picks a layout for each section
 * type. There are four kinds of titled lane: a tag slider, a large video list, a horizontal video
 * slider and a compact video list. The two WSC section types are drawn by their own components.
 * Every video tap first stores the Video in the current back stack entry's saved state under
 * "video", then navigates to the video detail route by id. Tag taps open the show detail, and a
 * slider lane with a tag gets a title click that opens that tag's videos tab. One loading flag is
 * passed down to every lane and item, where it disables clicks and feeds the placeholder
 * modifiers.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.model.data.TvTagSliderSection
import at.cyvovio.business.model.data.TvVideoListCompactSection
import at.cyvovio.business.model.data.TvVideoListSection
import at.cyvovio.business.model.data.TvVideoSliderSection
import at.cyvovio.business.model.data.TvWscClipsSection
import at.cyvovio.business.model.data.TvWscStoriesSection
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.components.wsc.WscMomentsSectionView
import at.cyvovio.ui.components.wsc.WscStoriesSectionView
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import coil.request.ImageRequest

import java.time.OffsetDateTime

/**
 * Draws the sections in list order, spaced by spacingM. The extra value is handed unchanged to the
 * two WSC views only. The WSC views are not wrapped in a lane, so they get no lane background or
 * SectionTitle from here.
 */
@Composable
fun TvSectionsView(
    navController: NavController,
    tvSections: List<TvSection>,
    loading: Boolean = false,
    firstSectionTitle: String? = null,
    extra: Any? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
        horizontalAlignment = Alignment.Start
    ) {
        tvSections.forEach { tvSection ->
            when (tvSection) {
                is TvTagSliderSection -> {
                    TvLaneSection(title = tvSection.title, loading = loading) {
                        TagSliderSection(
                            tags = tvSection.tags,
                            loading = loading
                        ) { tag ->
                            navController.navigate(ScreenRoutes.ShowDetail(tag))
                        }
                    }
                }

                is TvVideoListSection -> {
                    // firstSectionTitle replaces the title of any video-list section whose id
                    // equals the first section's id, and otherwise has no effect. With sections
                    // [list id 5, slider id 7], lane 5 shows firstSectionTitle. With [slider id 7,
                    // list id 5], lane 5 keeps its own title. If firstSectionTitle is null, the
                    // matching lane gets a null title.
                    TvLaneSection(
                        title = if (tvSection.id == tvSections.firstOrNull()?.id) firstSectionTitle else tvSection.title,
                        loading = loading
                    ) {
                        VideoListSection(
                            videos = tvSection.videos,
                            loading = loading
                        ) { video ->
                            navController.currentBackStackEntry?.savedStateHandle?.set("video",video)
                            // Only the id travels in the route, as a string; the full Video goes
                            // through the saved state handle set just before. The handle must be
                            // written before navigate, because afterwards currentBackStackEntry is
                            // the detail destination rather than this screen.
                            navController.navigate(ScreenRoutes.VideoDetail(video.id.toString()))
                        }
                    }
                }
                is TvVideoSliderSection -> {
                    // onClick is a lambda only when the section has a tag. With no tag, null is
                    // passed and the title gets no click action.
                    TvLaneSection(
                        title = tvSection.title,
                        loading = loading,
                        onClick = tvSection.tag?.let { {
                            // Here it is the tag captured by the outer let. The tab is passed as
                            // the simple class name of TagDetailTab.Videos.
                            navController.navigate(
                                ScreenRoutes.TagDetail(
                                    it,
                                    TagDetailTab.Videos::class.simpleName
                                )
                            )
                        } }
                        ) {
                        VideoSliderSection(
                            videos = tvSection.videos,
                            loading = loading
                        ) { video ->
                            navController.currentBackStackEntry?.savedStateHandle?.set("video",video)
                            navController.navigate(ScreenRoutes.VideoDetail(video.id.toString()))
                        }
                    }
                }
                is TvVideoListCompactSection -> {
                    TvLaneSection(title = tvSection.title, loading = loading) {
                        // Same tap flow as the other video lanes: store the Video on the current
                        // entry, then navigate by id.
                        VideoListCompactSection(
                            videos = tvSection.videos,
                            loading = loading
                        ) { video ->
                            navController.currentBackStackEntry?.savedStateHandle?.set("video",video)
                            navController.navigate(ScreenRoutes.VideoDetail(video.id.toString()))
                        }
                    }
                }
                is TvWscClipsSection -> WscMomentsSectionView(tvSection.title, tvSection.label, loading, extra)
                is TvWscStoriesSection -> WscStoriesSectionView(tvSection.title, tvSection.label, loading, extra)
            }
        }
    }
}

/**
 * Full-width column on the grouped secondary background, with the title above the content. The
 * title is padded by spacingM on top, start and end but not bottom, so the gap under it comes from
 * the content's own padding. A null onClick is forwarded as is.
 */
@Composable
private fun TvLaneSection(
    title: String?,
    loading: Boolean,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            Modifier.padding(
                top = MaterialTheme.dimensions.spacingM,
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM
            ),
            title,
            loading,
            onClick = onClick
        )
        content()
    }
}

/**
 * Stacks large video rows, choosing padding by comparing each video's id with the first and last
 * ids. The first row gets top spacingM and bottom spacingS. Middle rows get top spacing3S and
 * bottom spacingS. The last row gets top spacing3S and bottom spacing2S.
 */
@Composable
private fun VideoListSection(videos: List<Video>, loading: Boolean, onVideoClick: (Video) -> Unit) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        videos.forEach { video ->
            val paddingValues = when (video.id) {
                // The first-id branch is checked before the last-id branch, so a single-video list
                // gets the first-row padding. Any video sharing the first video's id also takes
                // this branch.
                videos.firstOrNull()?.id -> PaddingValues(
                    start = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacingM,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacingS
                )

                videos.lastOrNull()?.id -> PaddingValues(
                    start = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacing3S,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacing2S
                )

                else -> PaddingValues(
                    start = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacing3S,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacingS
                )
            }
            MediaLibraryVideoView(
                Modifier.padding(paddingValues),
                video,
                VideoViewLayoutType.Large, loading, { onVideoClick(video) }
            )
            // A divider follows every video whose id differs from the last video's id. The final
            // row therefore has none, and neither does any row that shares the last id. An empty
            // list draws nothing.
            if (video.id != videos.lastOrNull()?.id) {
                AppHorizontalDivider(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM))
            }
        }
    }
}

/**
 * Compact variant where every row gets uniform spacingM padding and the Compact layout type.
 */
@Composable
private fun VideoListCompactSection(videos: List<Video>, loading: Boolean, onVideoClick: (Video) -> Unit) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        videos.forEachIndexed { index, video ->
            MediaLibraryVideoView(
                Modifier.padding(MaterialTheme.dimensions.spacingM),
                video,
                VideoViewLayoutType.Compact, loading, { onVideoClick(video) }
            )
            // The divider check uses position rather than id, so exactly the last row goes without
            // a divider, even when ids repeat.
            if (index < videos.lastIndex) {
                AppHorizontalDivider(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM))
            }
        }
    }
}

/**
 * Horizontal lazy row padded by spacingM with spacingS gaps between items. The item count is
 * tags.size. The content type and item content are built from the tag list, the loading flag and
 * the tap callback.
 */
@Composable
private fun TagSliderSection(modifier: Modifier = Modifier, tags: List<Tag>, loading: Boolean, onTagClick: (Tag) -> Unit) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(MaterialTheme.dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        items(
            count = tags.size,
            contentType = TagSliderContentType(TagSliderNoKey, tags),
            itemContent = TagSliderItemContent(tags, loading, onTagClick)
        )
    }
}

/**
 * Fixed 176dp square tile clipped to cornerRadiusS, with the tag image cropped to fill it. Taps
 * are disabled while loading.
 */
@Composable
internal fun TagSliderItem(
    modifier: Modifier = Modifier,
    tag: Tag,
    loading: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .size(176.dp)
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
            .debounceClickable(enabled = !loading, onClick = onClick)
            .defaultPlaceholder(loading),
        contentAlignment = Alignment.TopStart
    ) {
        AppAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(tag.image)
                .crossfade(true)
                .build(),
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Crop
        )
    }
}

/**
 * Same lazy-row layout as the tag slider, built from the video list instead.
 */
@Composable
private fun VideoSliderSection(modifier: Modifier = Modifier, videos: List<Video>, loading: Boolean, onVideoClick: (Video) -> Unit) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(MaterialTheme.dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        items(
            count = videos.size,
            contentType = VideoSliderContentType(VideoSliderNoKey, videos),
            itemContent = VideoSliderItemContent(videos, loading, onVideoClick)
        )
    }
}

/**
 * A tile 173dp wide. Livestreams get 180dp of height instead of 164dp, to fit the extra date line.
 * Top to bottom it holds a 97dp thumbnail, an spacingS gap, the title, the optional date, an
 * spacingXS gap and a 14dp metadata row. The placeholder uses the same rounded shape as the
 * thumbnail, and taps are disabled while loading.
 */
@Composable
internal fun VideoSliderItem(
    modifier: Modifier = Modifier,
    video: Video,
    loading: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .width(173.dp)
            .height(if (video.isLivestream) 180.dp else 164.dp)
            .debounceClickable(enabled = !loading, onClick = onClick)
            .defaultPlaceholder(loading, shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
        ,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(97.dp)
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)),
            contentAlignment = Alignment.TopStart
        ) {
            AppAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(video.image)
                    .crossfade(true)
                    .build(),
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.Crop
            )

            // A live video shows only the uppercase now-live badge at top start. The play icon and
            // length badge appear only when the video is not live.
            if (video.isLive) {
                Text(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(MaterialTheme.dimensions.spacingS)
                        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                        .background(MaterialTheme.colors.tint)
                        .padding(
                            horizontal = MaterialTheme.dimensions.spacing2XS,
                            vertical = MaterialTheme.dimensions.spacingXXS
                        ),
                    text = stringResource(id = R.string.now_live).uppercase(),
                    color = Color.White,
                    style = MaterialTheme.textStyle.videoLengthSmallBoldItalic
                )
            } else {
                Image(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_play_circle),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.white),
                    contentDescription = null
                )

                // The length badge sits at bottom end and is skipped when formattedVideoLength is
                // null.
                video.formattedVideoLength?.let { videoLength ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                            .background(Color.Black.copy(alpha = 0.66f))
                            .padding(
                                horizontal = MaterialTheme.dimensions.spacingS,
                                vertical = MaterialTheme.dimensions.spacingXXS
                            ),
                        text = videoLength,
                        color = Color.White,
                        style = MaterialTheme.textStyle.videoLengthSmallBoldItalic
                    )
                }
            }
        }
        Spacer(Modifier
            .fillMaxWidth()
            .height(MaterialTheme.dimensions.spacingS))

        // weight(1f) gives the title whatever height the fixed parts leave over, which pins the
        // metadata row to the tile's bottom. Longer titles are cut to two lines with an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f
            ),
            text = video.title,
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.textItalicBlack,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // The date line needs both isLivestream and a non-null liveAt. It is auto-sized on one
        // line, between 8sp and the caption font size.
        if(video.isLivestream) {
            video.liveAt?.let {
                DefaultFormats.formatLivestreamDateTime(it)
            }?.let {
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.dimensions.spacingXXS))
                AutoSizeText(
                    text = it,
                    color = MaterialTheme.colors.secondary,
                    minTextSize = 8.sp,
                    maxTextSize = MaterialTheme.textStyle.caption.fontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.caption
                )
            }
        }

        Spacer(Modifier
            .fillMaxWidth()
            .height(MaterialTheme.dimensions.spacingXS))

        // The row is 14dp tall, matching the sport icon. The icon appears only for a sport that is
        // neither null nor UNDEFINED.
        Row(
            modifier = Modifier
                .height(14.dp),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if(video.videoSport != null && video.videoSport != Sport.UNDEFINED) {
                Image(
                    painter = painterResource(video.videoSport.imageResource),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                )
            }
            // Falls back to the sport name when no category is set
            val videoCategory = video.videoCategory.ifEmpty {
                // videoCategory becomes nullable here. A non-empty category is shown as is. An
                // empty category with a real sport shows the enum constant's name, not a localized
                // label. An empty category with no usable sport yields null, and no text is drawn.
                if (video.videoSport == null || video.videoSport == Sport.UNDEFINED) {
                    null
                } else {
                    video.videoSport.name
                }
            }
            videoCategory?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.textStyle.caption
                )
            }
        }
    }
}

@Preview
@Composable
private fun TvSectionsViewPreview() {
    // Two live slider items. The first is a livestream, so it gets the taller tile. The second has
    // liveAt set but isLivestream false, so it shows no date line.
    val videoSliderItem = TvVideoSliderSection.fixture(
        "Livestreams",
        videos = listOf(
            Video.fixture(
                  isLive = true,
                  isLivestream = true
            ),
            Video.fixture(
                isLive = true,
                isLivestream = false,
                liveAt = OffsetDateTime.now()
            )
        )
    )

    Theme {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingL),
            horizontalAlignment = Alignment.Start
        ) {
            // Because the first section is the slider, the custom first title reaches a video-list
            // lane only if that lane's id equals the slider's id.
            TvSectionsView(
                navController = rememberNavController(),
                tvSections = listOf(videoSliderItem) + TvLane.fixture().sections,
                firstSectionTitle = "Custom First Section Title"
            )
        }
    }
}

@Preview
@Composable
private fun TvSectionsViewPreviewLoading() {
    Theme {
    }
}
