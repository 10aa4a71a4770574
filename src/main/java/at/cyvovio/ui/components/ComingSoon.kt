/*
 * Shows a placeholder for a feature that is not available yet: a tinted icon, a title, an
 * explanatory text and an optional back button. ComingSoon is the reusable centred body.
 * ComingSoonScreen puts it in a Scaffold where both the top bar's back arrow and the body's button
 * call navController.navigateUp(). Two previews render each variant inside Theme.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.components.topbar.TopBarBackButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The Back button is shown only when onBack is non-null, so callers without navigation get just
 * the message. The given modifier goes on the outer Box, which adds spacingL padding and centres
 * the column.
 */
@Composable
fun ComingSoon(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier.padding(MaterialTheme.dimensions.spacingL),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
        ) {
            // The icon has a null contentDescription, so screen readers skip it and the title
            // carries the meaning. The primary tint matches the icon to the text colour.
            Image(
                painter = painterResource(id = R.drawable.ic_construction),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
            )
            Text(
                text = "Coming Soon",
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.textStyle.titleBlack,
            )
            Text(
                text = "This is feature is currently being developed. It will be available in a future app version.",
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.textStyle.body,
            )
            if (onBack != null) {
                // This Spacer adds to the column's spacedBy gap, so the button sits 2 × spacingM
                // below the text while the other items are spacingM apart.
                Spacer(Modifier.height(MaterialTheme.dimensions.spacingM))
                AppPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Back",
                    onClick = onBack,
                )
            }
        }
    }
}

@Composable
fun ComingSoonScreen(navController: NavController) {
    // The Scaffold's paddingValues are applied after fillMaxSize so the body is not drawn under
    // the top bar. The top bar's title is empty.
    Scaffold(
        topBar = { AppTopBar(title = "", navigationIcon = { TopBarBackButton(onClick = { navController.navigateUp() }) }) },
        content = { paddingValues ->
            ComingSoon(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                onBack = { navController.navigateUp() },
            )
        }
    )
}

@Preview
@Composable
private fun ComingSoonScreenPreview() {
    Theme {
        // A fresh controller from rememberNavController fills the required parameter so the full
        // screen can render in preview.
        ComingSoonScreen(navController = rememberNavController())
    }
}

@Preview
@Composable
private fun ComingSoonPreview() {
    Theme {
        // No onBack is passed, so this preview shows the variant without the Back button.
        ComingSoon()
    }
}
