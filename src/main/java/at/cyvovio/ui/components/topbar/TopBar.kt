/*
 * Builds the app's top bars and their icon buttons with Compose. The icon helpers feed the
 * navigation and action slots of the bar composables. Convenience overloads narrow down to the
 * slot-based AppTopBar, which stacks a centered app bar and an optional thin divider in a Column.
 * The back-button variant reads the back-press dispatcher from the composition and calls it on
 * click. The badged icon switches layout depending on whether the count is positive.
 */
package at.cyvovio.ui.components.topbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.shortenedOverOneHundredThousand
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

/**
 * Icon that acts as a button with no content description. Clicks pass through debounceClickable
 * using the given interval and enabled flag.
 */
@Composable
fun AppTopBarIcon(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = LocalContentColor.current,
    debounceInterval: Long = 1000L,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain. Clipping to a circle before adding the
    // clickable keeps the click feedback inside the round 32dp area.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .debounceClickable(
                enabled = enabled,
                debounceInterval = debounceInterval,
                onClick = onClick
            ),
        tint = tint
    )
}

/**
 * Back-arrow icon whose click action is supplied by the caller. By default it uses the theme tint
 * and a 1000 ms interval.
 */
@Composable
fun TopBarBackButton(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.tint,
    debounceInterval: Long = 1000L,
    onClick: () -> Unit
) {
    AppTopBarIcon(
        icon = R.drawable.ic_arrow_back,
        modifier = modifier,
        tint = tint,
        debounceInterval = debounceInterval,
        onClick = onClick
    )
}

/**
 * Same as the back button, but it draws the close icon.
 */
@Composable
fun TopBarCloseButton(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.tint,
    debounceInterval: Long = 1000L,
    onClick: () -> Unit
) {
    AppTopBarIcon(
        icon = R.drawable.ic_close,
        modifier = modifier,
        tint = tint,
        debounceInterval = debounceInterval,
        onClick = onClick
    )
}


/**
 * Slot-based bar that the other bar overloads in this file call into. Its background uses the
 * theme's background color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    showDivider: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CenterAlignedTopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colors.background
            )
        )

        // The divider is 0.25dp thick and uses the secondary color at half alpha. When showDivider
        // is false, only the app bar is emitted.
        if (showDivider) {
            AppHorizontalDivider(
                thickness = 0.25.dp,
                color = MaterialTheme.colors.secondary.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * Overload that turns a plain string into the title slot.
 */
@Composable
fun AppTopBar(
    title: String,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    showDivider: Boolean = true
) {
    // After the named title, the remaining arguments are passed by position. They only reach the
    // right parameters while the slot overload keeps the order navigationIcon, actions,
    // showDivider.
    AppTopBar(
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.textStyle.bodyBoldItalic
            )
        },
        navigationIcon,
        actions,
        showDivider
    )
}

@Composable
fun AppTopBarWithBackButton(
    title: String,
    debounceInterval: Long = 1000L,
    actions: @Composable RowScope.() -> Unit = {},
    showDivider: Boolean = true
) {
    // This is null when no dispatcher owner is provided in the composition. In that case the back
    // button still draws but its click does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Bar with a back arrow in the navigation slot. A click sends a back press through the
    // dispatcher, so registered back callbacks or the default back handling run.
    AppTopBar(
        title = title,
        navigationIcon = {
            TopBarBackButton(
                tint = MaterialTheme.colors.tint,
                debounceInterval = debounceInterval,
                onClick = { dispatcher?.onBackPressed() }
            )
        },
        actions = actions,
        showDivider = showDivider
    )
}

/**
 * Resolves the string resource and delegates to the string overload. It exposes no showDivider
 * parameter, so this variant always draws the divider.
 */
@Composable
fun AppTopBarWithBackButton(
    @StringRes titleRes: Int,
    debounceInterval: Long = 1000L,
    actions: @Composable RowScope.() -> Unit = {},
) {
    AppTopBarWithBackButton(
        title = stringResource(id = titleRes),
        debounceInterval = debounceInterval,
        actions = actions
    )
}

/**
 * Bar that shows the logo as its title. Unlike AppTopBar, it draws its divider unconditionally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppLogoTopBar(
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title slot shows the full app logo between the navigation icon and the actions.
        CenterAlignedTopAppBar(
            title = ComposableSingletonsTopBarKt.`lambda-9`,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colors.background)
        )

        AppHorizontalDivider(
            thickness = 0.25.dp,
            color = MaterialTheme.colors.secondary.copy(alpha = 0.5f)
        )
    }
}

/**
 * Icon with an optional count badge. A count of zero or less, including negatives, takes the plain
 * icon path.
 */
@Composable
fun AppTopBarIconWithBadge(
    @DrawableRes icon: Int,
    badgeCount: Int,
    modifier: Modifier = Modifier,
    badgeContainerColor: Color = MaterialTheme.colors.primaryLight,
    badgeContentColor: Color = MaterialTheme.colors.primary,
    tint: Color = LocalContentColor.current,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The IconButton has a fixed size of 60 by 28dp. The caller's modifier is applied to the inner
    // Icon, not to the button, and clicks go straight to onClick without debouncing.
    if (badgeCount > 0) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .width(60.dp)
                .height(28.dp),
            enabled = enabled
        ) {
            BadgedBox(
                badge = {
                    Badge(
                        modifier = Modifier.padding(end = 5.dp),
                        containerColor = badgeContainerColor,
                        contentColor = badgeContentColor
                    ) {
                        // The badge text is badgeCount.shortenedOverOneHundredThousand(), drawn in
                        // 8sp on one line. It is limited to 18dp wide so it fits inside the badge.
                        AutoSizeText(
                            text = badgeCount.shortenedOverOneHundredThousand(),
                            modifier = Modifier
                                .widthIn(max = 18.dp),
                            fontSize = 8.sp,
                            maxLines = 1
                        )
                    }
                }
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = modifier,
                    tint = tint
                )
            }
        }
    } else {
        // The plain path keeps the default 1000 ms debounce. Because height(28.dp) comes before
        // the icon's size(32.dp), the earlier height wins, so the icon ends up 32dp wide and 28dp
        // tall.
        AppTopBarIcon(
            icon = icon,
            modifier = modifier.height(28.dp),
            enabled = enabled,
            tint = tint,
            onClick = onClick
        )
    }
}
