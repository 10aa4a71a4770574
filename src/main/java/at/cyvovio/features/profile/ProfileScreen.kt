/*
 * Builds the account screen: a Winzone teaser when contests exist, either a sign-in button or the
 * signed-in user's account links, and fixed "More" and "Legal" link groups. ProfileScreen gets
 * ProfileViewModel through Hilt, collects its UiState and hands that state and the view model's
 * onEvent to the stateless Content, which the preview also calls with plain state. Sign-in goes
 * round the view model: the button sends InitiateOAuthLogin, a non-null loginIntent in the state
 * is launched for a result, and that result returns as OAuthLoginResultReceived. ProfileSection
 * draws each link group as one card, and WinzoneSection adds an active-contest badge.
 */
package at.cyvovio.features.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.rememberAnalytics
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.Contest
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.openAppStore
import at.cyvovio.extensions.openUri
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Entry composable for the account route; it owns the view model, the activity-result launcher and
 * the login side effect, and leaves all layout to Content.
 */
@Composable
fun ProfileScreen(navController: NavController) {
    val model: ProfileViewModel = hiltViewModel()
    // collectAsState turns the view model's state flow into Compose state, so each new UiState
    // recomposes the screen and can restart the login effect below.
    val uiState by model.uiState.collectAsState()
    val onEvent = model::onEvent

    // Reports this screen to analytics as ScreenView.Account through trackScreen.
    trackScreen(ScreenView.Account)

    // The launcher is registered during composition so it exists before any intent is launched;
    // whatever ActivityResult comes back, including a cancelled one, is passed to the view model
    // unchanged.
    val oauthLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            model.onEvent(ProfileViewModel.UiEvent.OAuthLoginResultReceived(it))
        }
    )

    // Only state and the event callback go down, which keeps Content free of the view model and
    // callable from the preview.
    Content(navController, uiState, onEvent)

    // Keyed on loginIntent, so the block runs again only when that value changes; a null intent
    // passes through the let without launching anything.
    LaunchedEffect(key1 = uiState.loginIntent) {
        uiState.loginIntent?.let { intent ->
            oauthLauncher.launch(intent)
            // Sent right after launching so the view model can drop the pending intent; otherwise
            // it stays in state, and a later equal intent would not change the key or trigger a
            // new launch.
            onEvent(ProfileViewModel.UiEvent.ClearLoginIntent)
        }
    }
}

/**
 * Stateless screen body: every user action either navigates, opens an external page or app store,
 * or becomes a UiEvent for the caller.
 */
@Composable
private fun Content(
    navController: NavController,
    uiState: ProfileViewModel.UiState,
    onEvent: (ProfileViewModel.UiEvent) -> Unit
) {
    // Captured once here so the link lambdas below can call openUri and openAppStore on the
    // current context.
    val context = LocalContext.current
    // Used only by the Winzone click, which records the event before it navigates.
    val analytics = rememberAnalytics()
    // Only the scaffold's top padding is applied; verticalScroll comes before the padding
    // modifiers, so the spacing sits inside the scrolling content and moves with it.
    Scaffold(
        topBar = profileTopBar,
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = paddings.calculateTopPadding())
                .padding(
                    start = MaterialTheme.dimensions.spacingM,
                    end = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacingXL,
                    bottom = MaterialTheme.dimensions.spacingL
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXL)
        ) {

            // WINZONE
            if (uiState.contests.isNotEmpty()) {
                // The section is skipped when the contest list is empty; its click first logs a
                // WINZONE_WIDGET click event with no third value, then opens the Winzone list.
                WinzoneSection(uiState.contests) {
                    analytics.trackEvent(
                        AnalyticsEvent(
                            category = AnalyticsCategory.WINZONE_WIDGET,
                            action = AnalyticsAction.CLICK,
                            null
                        )
                    )
                    // Navigation runs after tracking, so the event is recorded even if this screen
                    // leaves composition.
                    navController.navigate(ScreenRoutes.WinzoneList)
                }
            }

            // SIGN IN BUTTON (if needed)
            if (uiState.user == null) {
                // Shown only while uiState.user is null; signed-in users get the account section
                // instead, so exactly one of the two appears.
                AppPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.btn_register),
                    onClick = { onEvent(ProfileViewModel.UiEvent.InitiateOAuthLogin) }
                )
            } else {
                // PROFILE SECTION
                ProfileSection(
                    items = listOf(
                        ProfileSectionItem(
                            iconRes = R.drawable.ic_profile_outlined,
                            nameRes = R.string.profile_settings,
                            onClick = {
                                navController.navigate(ScreenRoutes.ProfileSettings)
                            },
                        ),
                        ProfileSectionItem(
                            iconRes = R.drawable.ic_bell,
                            nameRes = R.string.push_notifications,
                            onClick = {
                                navController.navigate(ScreenRoutes.PushSettings)
                            },
                        ),
                        ProfileSectionItem(
                            iconRes = R.drawable.ic_star,
                            nameRes = R.string.my_favorites,
                            onClick = {
                                navController.navigate(ScreenRoutes.ProfileFavorites)
                            }
                        ),
                        ProfileSectionItem(
                            iconRes = R.drawable.ic_text_bubble,
                            nameRes = R.string.my_comments,
                            onClick = null,
                        ),
                        ProfileSectionItem(
                            iconRes = R.drawable.ic_newsletter,
                            nameRes = R.string.my_newsletter,
                            onClick = {
                                navController.navigate(ScreenRoutes.ProfileNewsletter)
                            },
                        )
                    )
                )
            }

            // More
            ProfileSection(
                title = stringResource(R.string.more),
                items = listOf(
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_feedback,
                        nameRes = R.string.give_feedback,
                        onClick = {
                            context.openUri("https://www.sportportal.example/de/footer/footermenue/unternehmen/kontakt/")
                        },
                    ),
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_like_outlined,
                        nameRes = R.string.rate_the_app,
                        onClick = {
                            context.openAppStore()
                        },
                    )
                )
            )

            // Legal
            ProfileSection(
                title = stringResource(R.string.legal),
                items = listOf(
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_privacy_policy,
                        nameRes = R.string.privacy_policy,
                        onClick = {
                            context.openUri("https://www.sportportal.example/de/s/dsgvo/datenschutz-verteilseite/")
                        },
                    ),
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_privacy_settings,
                        nameRes = R.string.privacy_settings,
                        onClick = {
                            onEvent(ProfileViewModel.UiEvent.ShowTruendoPopup)
                        },
                    ),
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_terms_of_use,
                        nameRes = R.string.terms_of_use,
                        onClick = {
                            context.openUri("https://www.sportportal.example/de/footer/footermenue/unternehmen/agb/nutzungsbedingungen/")
                        },
                    ),
                    ProfileSectionItem(
                        iconRes = R.drawable.ic_license_info,
                        nameRes = R.string.license_information,
                        onClick = null,
                    )
                )
            )
        }
    }
}

/**
 * Draws an optional uppercased title above a card that stacks the given items; an item whose
 * onClick is null still shows, dimmed and not clickable.
 */
@Composable
private fun ProfileSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    items: List<ProfileSectionItem>
) {
    // The modifier applies to the outer column only; cards inside always fill the width the caller
    // gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title draws no heading, as for the signed-in account section; the More and Legal
        // groups pass one.
        if (title != null) {
            Text(
                modifier = Modifier.padding(
                    start = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacingS
                ),
                text = title.uppercase(),
                style = MaterialTheme.textStyle.titleBlackItalic,
                color = MaterialTheme.colors.primary,
            )
        }

        // All items share one rounded card, so dividers rather than gaps separate the rows.
        Card(
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colors.backgroundGroupedSecondary
            ),
            content = {
                items.forEachIndexed { index, it ->
                    val isEnabled = it.onClick != null
                    // Enabled state comes only from onClick being non-null: the row drops to 0.4
                    // alpha and debounceClickable is turned off; the safe call on invoke keeps the
                    // lambda valid for disabled rows too.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isEnabled) 1f else 0.4f)
                            .debounceClickable(
                                enabled = isEnabled,
                                onClick = { it.onClick?.invoke() }
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 48 dp minimum height keeps each row at least that tall even when its
                        // text is short.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .padding(horizontal = MaterialTheme.dimensions.spacingM),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Both icons are decorative, with a null contentDescription, so only
                            // the label text names the row for accessibility.
                            Icon(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(it.iconRes),
                                contentDescription = null,
                                tint = MaterialTheme.colors.primary
                            )
                            // Weight 1f lets the label take all space left between the two fixed
                            // 20 dp icons, pushing the chevron to the row's end.
                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = MaterialTheme.dimensions.spacingM,
                                        vertical = MaterialTheme.dimensions.spacingXS
                                    )
                                    .weight(1f),
                                text = stringResource(it.nameRes),
                                style = MaterialTheme.textStyle.callout,
                                color = MaterialTheme.colors.primary
                            )
                            // Every row shows the chevron, including disabled ones, where it dims
                            // with the rest of the row.
                            Icon(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(R.drawable.ic_chevron_right),
                                contentDescription = null,
                                tint = MaterialTheme.colors.secondary
                            )
                        }

                        // A divider follows every row except the last, so five items give four
                        // dividers; the spacing4XL start inset keeps it off the icon column.
                        if (index != items.lastIndex) {
                            AppHorizontalDivider(
                                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacing4XL),
                                color = MaterialTheme.colors.dividerOnGrayBackground
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Shows the Winzone heading with a count badge and a clickable card whose content is
 * WinzoneCardItem; the click handling comes from the caller.
 */
@Composable
private fun WinzoneSection(
    list: List<Contest>,
    onClick: () -> Unit
) {
    // Counts only contests whose isContestActive() returns true; with three contests and two
    // active, the badge reads 2.
    val activeContestsCount = list.filter { it.isContestActive() }.size

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(
                start = MaterialTheme.dimensions.spacingM,
                bottom = MaterialTheme.dimensions.spacingS
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.winzone).uppercase(),
                style = MaterialTheme.textStyle.titleBlackItalic,
                color = MaterialTheme.colors.primary,
            )
            // No badge is drawn when no contest is active, though the heading and card still show
            // as long as the list is not empty.
            if (activeContestsCount > 0) {
                // The Box centres the count text over the badge image, with Crop scaling for the
                // image.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(R.drawable.badge_background),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = "$activeContestsCount",
                        color = Color.White,
                        style = MaterialTheme.textStyle.captionBold
                    )
                }
            }
        }
        // Unlike the profile rows, the whole card is always enabled, so any tap on it runs
        // onClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .debounceClickable(enabled = true, onClick = onClick),
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colors.backgroundGroupedSecondary
            ),
            content = {
                WinzoneCardItem()
            }
        )
    }
}

/**
 * -------------------------------------------------------------------------------------------------
 * PREVIEWS
 * -------------------------------------------------------------------------------------------------
*/

@Composable
private fun ProfileScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: ProfileViewModel.UiState
) {
    // Theme wraps the preview so the MaterialTheme extension values used by Content resolve
    // outside the app.
    Theme {
        // Content is called directly with a fresh NavController and a no-op event handler, so each
        // UiState from UiStateProvider draws without a view model.
        Content(rememberNavController(), uiState) {}
    }
}
