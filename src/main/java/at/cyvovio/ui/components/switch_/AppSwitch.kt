/*
 * Wraps the Material 3 switch so every call site gets the same palette. It passes the checked
 * state and the change callback straight through, and the caller owns the state.
 */
package at.cyvovio.ui.components.switch_

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import at.cyvovio.ui.theme.colors

/**
 * On/off switch: tint track when on, grey track when off, white thumb in both.
 */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The transparent unchecked border removes the outline Material 3 draws around an off track.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.white,
            checkedTrackColor = MaterialTheme.colors.tint,
            uncheckedThumbColor = MaterialTheme.colors.white,
            uncheckedTrackColor = MaterialTheme.colors.systemGray4,
            uncheckedBorderColor = Color.Transparent,
        ),
    )
}
