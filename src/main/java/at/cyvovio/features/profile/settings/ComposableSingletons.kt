/*
 * Holds three fixed composable lambdas for the profile settings screen: a top bar with a back
 * button titled from a string resource, and two caption labels for the username and email fields.
 * As vals of an object, each lambda is created once, when the object is first used.
 */
package at.cyvovio.features.profile.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

internal object ComposableSingletons {
    object ProfileSettingsScreenKt {
        // Start of Composable lambdas
        internal val lambda_1: @Composable () -> Unit = {
            AppTopBarWithBackButton(
                titleRes = R.string.profile_settings
            )
        }

        /**
         * Shares its color and style with lambda_3, so changing how one label looks means editing
         * both.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.username),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionBoldItalic,
            )
        }

        internal val lambda_3: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.email),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionBoldItalic,
            )
        }
    }
}
