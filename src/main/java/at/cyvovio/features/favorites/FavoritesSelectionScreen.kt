/*
 * Implements a Compose screen for picking favorite tags. FavoritesSelectionScreen gets its view
 * model through Hilt, collects its UiState and passes that state and the model's onEvent into the
 * stateless Content. Content lays out a bottom sheet scaffold with three parts: a top bar holding
 * a back title, a continue action and a search field; a lazy list of tags; and a sheet that shows
 * the chosen favorites six to a row, each with a remove button. Search text changes are sent as
 * SearchTags events. Back navigation goes as a round trip: a GoBack event is sent, and the back
 * stack is popped only when the state's navigateBack flag turns true.
 */
package at.cyvovio.features.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AppOutlinedTextField
import at.cyvovio.ui.components.text.AppTextFieldDefaults
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.system.AppearanceStatusBars
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest
import io.morfly.compose.bottomsheet.material3.BottomSheetScaffold
import io.morfly.compose.bottomsheet.material3.rememberBottomSheetScaffoldState
import io.morfly.compose.bottomsheet.material3.rememberBottomSheetState
import io.morfly.compose.bottomsheet.material3.sheetVisibleHeightDp

/**
 * Entry composable for the route. It wires the view model to Content and handles back navigation
 * through the state flag instead of popping directly.
 */
@Composable
fun FavoritesSelectionScreen(
    navController: NavController,
    isOnboardingFlow: Boolean,
) {
    val model: FavoritesSelectionViewModel = hiltViewModel()
    // Each UiState the model emits triggers recomposition, and state.value is read fresh on each
    // pass.
    val state = model.uiState.collectAsState()

    // The effect is keyed on the flag, so it reruns whenever navigateBack changes.
    // ClearNavigateBack resets the flag after popping. If the flag stayed true, the key would not
    // change and a later request to go back would never start the effect again.
    LaunchedEffect(state.value.navigateBack) {
        if (state.value.navigateBack) {
            navController.popBackStack()
            model.onEvent(FavoritesSelectionViewModel.UiEvent.ClearNavigateBack)
        }
    }

    // Intercepts the system back gesture and sends GoBack rather than popping. Leaving the screen
    // therefore passes through the view model and the navigateBack effect above.
    BackHandler {
        model.onEvent(FavoritesSelectionViewModel.UiEvent.GoBack)
    }

    // Navigation bar and IME padding keep the scaffold, including the search field and sheet,
    // clear of the system bar and the keyboard.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.backgroundSecondary)
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content receives a plain snapshot of the state plus the model's onEvent, so it holds no
        // reference to the view model and can run in previews.
        Content(
            controller = navController,
            uiState = state.value,
            isOnboardingFlow = isOnboardingFlow,
            onEvent = model::onEvent,
        )
    }
}

/**
 * Renders one UiState. The only state it keeps is the remembered search text field and the sheet
 * position; everything else comes from uiState.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
private fun Content(
    controller: NavController,
    uiState: FavoritesSelectionViewModel.UiState,
    isOnboardingFlow: Boolean,
    onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit
) {
    // Screen size in dp drives two values: the expanded sheet height and the size of the favorite
    // circles.
    val configuration = LocalConfiguration.current
    // When currentTags is null, the list is built from Tag.fixtures(7) instead of being left
    // empty.
    val tags = uiState.currentTags ?: Tag.fixtures(7)
    val searchTextFieldState = rememberTextFieldState()
    // Two anchors are defined. Hidden is given a 170dp height and Expanded is 80% of the screen
    // height, e.g. 640dp on an 800dp-tall screen. The sheet starts at Hidden.
    val sheetState = rememberBottomSheetState(
        initialValue = SheetValue.Hidden,
        defineValues = {
            at(
                SheetValue.Hidden,
                height(170.dp)
            )
            at(
                SheetValue.Expanded,
                height((configuration.screenHeightDp * 0.8).dp)
            )
        }
    )
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(sheetState)
    // When there are no favorites, the sheet content and drag handle compose nothing, but the
    // sheet itself stays in the scaffold.
    val showBottomSheet = uiState.favorites.isNotEmpty()

    AppearanceStatusBars(true)

    // Keyed on the field's text, so this runs once on first composition with the initial text and
    // again after every edit. The view model receives the full current query each time.
    LaunchedEffect(searchTextFieldState.text) {
        onEvent(FavoritesSelectionViewModel.UiEvent.SearchTags(searchTextFieldState.text.toString()))
    }

    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetContent = {
            if (showBottomSheet) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            horizontal = MaterialTheme.dimensions.spacingM,
                            vertical = MaterialTheme.dimensions.spacingM
                        )
                        .navigationBarsPadding(),
                ) {
                    // Header with the favorite count, formatted through the you_follow_x string
                    // and upper-cased.
                    Text(
                        text = stringResource(R.string.you_follow_x, uiState.favorites.size).uppercase(),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.textStyle.headlineItalicBlack,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingM))
                    // Splits favorites into rows of six. For example, eight favorites become one
                    // row of six and one row of two.
                    uiState.favorites.chunked(6).forEach { favoritePage ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
                        ) {
                            // Pads each row to six cells with nulls so every cell has the same
                            // weight. A final row of two gets four empty cells, which keeps its
                            // circles the same size as those in full rows.
                            val nullPadded = favoritePage + List(6 - favoritePage.size) {
                                null
                            }
                            nullPadded.forEach {
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(
                                            vertical = MaterialTheme.dimensions.spacing3S
                                        ),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // Null padding cells render as an empty weighted column and
                                    // only take up space.
                                    if (it != null) {
                                        // Uses integer division of the screen width. A 360dp
                                        // screen gives 60dp minus 24dp, so 36dp. On a 400dp
                                        // screen, 400/6 truncates to 66, giving 42dp.
                                        val circleSize =
                                            (configuration.screenWidthDp / 6).dp - 24.dp // 6 per row
                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .width(circleSize)
                                                .padding(MaterialTheme.dimensions.spacingXXS)
                                                .aspectRatio(1f)
                                                .background(
                                                    color = MaterialTheme.colors.border.copy(alpha = 0.3f),
                                                    shape = CircleShape
                                                ), contentAlignment = Alignment.Center
                                        ) {

                                            // Chooses the tag image for the current light or dark
                                            // system theme. If there is none, a filled star icon
                                            // is drawn in the circle instead.
                                            val imageUrl =
                                                it.getThemeSpecificImage(isSystemInDarkTheme())
                                            if (imageUrl != null) {
                                                AppAsyncImage(
                                                    model = ImageRequest.Builder(LocalContext.current)
                                                        .data(imageUrl)
                                                        .crossfade(true)
                                                        .build(),
                                                    scale = ContentScale.Fit,
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .clip(CircleShape)
                                                        .padding(9.dp),
                                                )
                                            } else {
                                                Icon(
                                                    painterResource(id = R.drawable.ic_star_filled),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .clip(CircleShape)
                                                        .padding(9.dp),
                                                    tint = MaterialTheme.colors.primary,
                                                )
                                            }

                                            // Size and offset of the remove icon scale with the
                                            // circle. A 36dp circle gives a 12dp icon, moved 2.4dp
                                            // right and 2.4dp up so it overlaps the circle's
                                            // top-end edge.
                                            val crossPadding = circleSize / 3f
                                            // The modifier chain is built inside the scope of a
                                            // TagDebounceClickable made from true, 500L, onEvent
                                            // and this tag. Its invoke() is applied after the
                                            // background, and the inner padding is added outside
                                            // that scope.
                                            Icon(
                                                painterResource(R.drawable.ic_close),
                                                contentDescription = null,
                                                modifier = with(TagDebounceClickable(true, 500L, onEvent, it)) {
                                                    Modifier
                                                    .align(Alignment.TopEnd)
                                                    .offset(
                                                        crossPadding / 5,
                                                        -crossPadding / 5
                                                    )
                                                    .size(crossPadding)
                                                    .clip(CircleShape)
                                                    .background(
                                                        color = MaterialTheme.colors.systemGray4,
                                                        shape = CircleShape,
                                                    )
                                                    .invoke()
                                                }
                                                    .padding(MaterialTheme.dimensions.spacingXXS),
                                                tint = MaterialTheme.colors.primary,
                                            )
                                        }
                                        // Tag name under the circle, limited to 56dp wide on a
                                        // single line and ellipsized when it is too long.
                                        Text(
                                            text = it.name,
                                            modifier = Modifier
                                                .padding(top = MaterialTheme.dimensions.spacingM)
                                                .widthIn(max = 56.dp),
                                            color = MaterialTheme.colors.primary,
                                            style = MaterialTheme.textStyle.caption,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

        },
        sheetBackgroundColor = MaterialTheme.colors.backgroundGroupedSecondary,
        sheetDragHandle = {
            if (showBottomSheet) {
                // The drag handle appears only while favorites exist: a 40 by 4dp rounded bar
                // centered with 8dp vertical padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(4.dp)
                            .background(
                                MaterialTheme.colors.border,
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
        topBar = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.background)
            ) {
                // The title comes from uiState.title.asString(). The trailing lambda composes the
                // continue action, which receives the nav controller, the onboarding flag and the
                // event callback.
                AppTopBarWithBackButton(
                    title = uiState.title.asString(),
                    100L,
                    {
                        ContinueTopBarAction(
                            uiState = uiState,
                            isOnboardingFlow = isOnboardingFlow,
                            navController = controller,
                            onEvent = onEvent,
                        ).run { invoke() }
                    },
                )

                // The field is bound to searchTextFieldState, so typing here feeds the SearchTags
                // effect above. The IME action is set to Search.
                AppOutlinedTextField(
                    state = searchTextFieldState,
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.spacingS,
                            end = MaterialTheme.dimensions.spacingS,
                            bottom = MaterialTheme.dimensions.spacingM
                        )
                        .fillMaxWidth()
                        .height(40.dp),
                    placeholder = lambda1,
                    leadingIconId = R.drawable.ic_search,
                    paddingValues = PaddingValues(
                        top = MaterialTheme.dimensions.spacingS,
                        end = MaterialTheme.dimensions.spacingM,
                        bottom = MaterialTheme.dimensions.spacingS,
                    ),
                    colors = AppTextFieldDefaults.outlinedTextFieldColors(),
                    iconTint = MaterialTheme.colors.secondary,
                    textStyle = MaterialTheme.textStyle.body,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search
                    )
                )

                // Hairline divider separating the top bar from the list.
                AppHorizontalDivider(
                    thickness = 0.25f.dp,
                    color = MaterialTheme.colors.secondary.copy(alpha = 0.5f)
                )
            }

        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(MaterialTheme.dimensions.spacingM)
                .padding(
                    bottom = sheetState.sheetVisibleHeightDp
                )
                .background(MaterialTheme.colors.backgroundSecondary),
        ) {
            // The parent column adds bottom padding equal to the sheet's current visible height.
            // As the sheet moves, the list's bottom edge moves with it, so the sheet never covers
            // the last tags.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The first list item is always the placeholder built from uiState, and one item
                // per tag follows it.
                item {
                    EmptyTagsPlaceholder(uiState).run { invoke() }
                }
                // Item count comes from the resolved tags, either the real ones or the fixtures.
                // Each row is composed by calling TagItemContent with the item scope and index,
                // and contentType comes from TagItemAccessor over the same list.
                items(count = tags.size, contentType = TagItemAccessor(tags)) { index ->
                    TagItemContent(tags, uiState, tags, onEvent)(this, index)
                }
            }
        }
    }
}

/**
 * Renders Content for each state from UiStateProvider, using a throwaway nav controller, the
 * onboarding flag set to true and a no-op event handler.
 */
@Preview
@Composable
private fun FavoritesSelectionScreenPreview(
    @PreviewParameter(UiStateProvider::class)
    uiState: FavoritesSelectionViewModel.UiState
) {
    // Wrapped in the app Theme so that MaterialTheme.colors, dimensions and textStyle resolve in
    // the preview.
    Theme {
        Content(
            controller = rememberNavController(),
            uiState = uiState,
            isOnboardingFlow = true,
            onEvent = {},
        )
    }
}
