/*
 * AppStepper draws a minus and a plus button in a row, and each one reports amount minus or plus
 * one through onAmountChanged. It keeps no state, so the caller must store the new amount and pass
 * it back before the stepper changes. StepperButton wraps a Material3 Button around a single icon
 * and maps AppButtonColors onto its container and icon colors.
 */
package at.cyvovio.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.ui.theme.dimensions

@Composable
fun AppStepper(
	modifier: Modifier = Modifier,
	values: PaddingValues = PaddingValues(
		horizontal = MaterialTheme.dimensions.spacing3S,
		vertical = 0.dp
	),
	enabled: Boolean = true,
	amount: Int,
	minAmount: Int = 1,
	maxAmount: Int = Int.MAX_VALUE,
	onAmountChanged: (Int) -> Unit,
) {
	// Minus turns off as soon as amount is at or below minAmount. With the default minimum of 1
	// and amount 1, the caller is never asked for 0.
	val minusEnabled = enabled && amount > minAmount
	

	Row(
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
		verticalAlignment = Alignment.CenterVertically,
		modifier = modifier
	) {
		StepperButton(
			icon = R.drawable.ic_remove,
			iconSize = 25.dp,
			enabled = minusEnabled,
			onClick = { onAmountChanged(amount - 1) },
			colors = AppButtonDefaults.grayButtonColors(),
			values = values
		)
		
		// Plus turns off once amount reaches maxAmount. With the default Int.MAX_VALUE, amount + 1
		// is therefore never computed at the limit and cannot overflow.
		val plusEnabled = enabled && amount < maxAmount
		
		StepperButton(
			icon = R.drawable.ic_add,
			iconSize = 25.dp,
			enabled = plusEnabled,
			onClick = { onAmountChanged(amount + 1) },
			colors = AppButtonDefaults.grayButtonColors(),
			values = values
		)
	}
}

@Composable
private fun StepperButton(
	modifier: Modifier = Modifier,
	@DrawableRes icon: Int,
	iconSize: Dp = 22.dp,
	enabled: Boolean = true,
	onClick: () -> Unit,
	shape: Shape = RectangleShape,
	colors: AppButtonColors = AppButtonDefaults.tintButtonColors(),
	values: PaddingValues = PaddingValues(
		horizontal = MaterialTheme.dimensions.spacing3S,
		vertical = 0.dp
	),
) {
	// Loading is always false here, so the icon tint follows only the enabled state.
	val textColor: State<Color> = colors.textColor(loading = false, enabled = enabled)
	
	Button(
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		shape = shape,
		colors = ButtonDefaults.buttonColors(
			containerColor = colors.containerColor,
			disabledContainerColor = colors.containerColorDisabled
		),
		contentPadding = values
	) {
		Box(contentAlignment = Alignment.Center) {
			Icon(
				painter = painterResource(id = icon),
				contentDescription = null,
				modifier = Modifier.size(iconSize),
				tint = textColor.value
			)
		}
	}
}

@Preview
@Composable
private fun AppStepperPreview() {
	// With amount 1, the default minimum of 1 and a maximum of 2, the preview shows minus disabled
	// and plus enabled.
	AppStepper(
		amount = 1,
		maxAmount = 2,
		onAmountChanged = {}
	)
}
