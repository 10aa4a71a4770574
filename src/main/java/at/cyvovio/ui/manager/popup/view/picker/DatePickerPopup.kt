/*
 * Shows a Material 3 date picker as an app popup and reports the picked date through a callback.
 * PopupContent creates the picker state from the initial date and the selectable-date rule, wraps
 * everything in a padded, rounded, themed card and hands the inner layout to DatePickerContent.
 * DatePickerContent restyles the picker with theme colors and adds Cancel and OK buttons. Both
 * buttons close the popup through onDismissComponent, but only OK reads the selection and forwards
 * it. The selection lives in composition state rather than in the popup object.
 */
package at.cyvovio.ui.manager.popup.view.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * As a data class, equals and hashCode use all three constructor values, and lambdas compare by
 * reference, so two popups built with separate lambda instances are unequal.
 */
data class DatePickerPopup(
    private val initialDateMillis: Long,
    private val onDateSelected: (dateMillis: Long) -> Unit,
    private val selectableDates: SelectableDates = DatePickerDefaults.AllDates,
) : AppPopup(priority = AppPriority.MEDIUM) {

    override val usePlatformDefaultWidth = false

    @Composable
    override fun PopupContent(navController: NavController) {
        // The initial date goes in positionally as the preselected date. The state is remembered,
        // so a different initialDateMillis on a later recomposition does not reset a selection
        // already made.
        val state = rememberDatePickerState(
            initialDateMillis,
            selectableDates = selectableDates,
        )
        val dimensions = MaterialTheme.dimensions
        // This outer padding spaces the card from the popup edges; the inner column adds its own
        // padding.
        val modifier = Modifier.padding(dimensions.spacingM)
        val colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colors.background,
        )
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius3S),
            colors = colors,
        ) {
            DatePickerContent(state)
        }
    }

    @Composable
    private fun ColumnScope.DatePickerContent(state: DatePickerState) {
        val dimensions = MaterialTheme.dimensions
        // The bottom padding is zero, so the button row sits at the card's bottom edge instead of
        // above a gap.
        val modifier = Modifier.padding(
            dimensions.spacingM,
            dimensions.spacingM,
            dimensions.spacingM,
            0.dp,
        )
        Column(modifier = modifier) {
            // copy overrides only the named slots and keeps Material defaults for the rest.
            // Selected days and years use tint as text on tint at 20% alpha, so the highlight
            // stays lighter than its label.
            val colors = DatePickerDefaults.colors().copy(
                containerColor = MaterialTheme.colors.background,
                titleContentColor = MaterialTheme.colors.tint,
                headlineContentColor = MaterialTheme.colors.primary,
                weekdayContentColor = MaterialTheme.colors.primary,
                subheadContentColor = MaterialTheme.colors.primary,
                navigationContentColor = MaterialTheme.colors.primary,
                yearContentColor = MaterialTheme.colors.primary,
                disabledYearContentColor = MaterialTheme.colors.secondary,
                selectedYearContentColor = MaterialTheme.colors.tint,
                disabledSelectedYearContentColor = MaterialTheme.colors.secondary,
                selectedYearContainerColor = MaterialTheme.colors.tint.copy(alpha = 0.2f),
                disabledSelectedYearContainerColor = MaterialTheme.colors.secondary,
                dayContentColor = MaterialTheme.colors.primary,
                disabledDayContentColor = MaterialTheme.colors.secondary,
                selectedDayContentColor = MaterialTheme.colors.tint,
                disabledSelectedDayContentColor = MaterialTheme.colors.white,
                selectedDayContainerColor = MaterialTheme.colors.tint.copy(alpha = 0.2f),
                disabledSelectedDayContainerColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                todayContentColor = MaterialTheme.colors.tint,
                todayDateBorderColor = MaterialTheme.colors.tint,
                dayInSelectionRangeContainerColor = MaterialTheme.colors.primary,
                dateTextFieldColors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colors.primary,
                    unfocusedTextColor = MaterialTheme.colors.primary,
                    disabledTextColor = MaterialTheme.colors.secondary,
                    errorTextColor = MaterialTheme.colors.primary,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    unfocusedLabelColor = MaterialTheme.colors.secondary,
                    focusedPlaceholderColor = MaterialTheme.colors.secondary,
                    unfocusedPlaceholderColor = MaterialTheme.colors.secondary,
                    disabledPlaceholderColor = MaterialTheme.colors.secondary,
                    errorPlaceholderColor = MaterialTheme.colors.secondary,
                ),
            )
            DatePicker(
                state = state,
                colors = colors,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel only closes the popup and never calls onDateSelected.
                TextButton(onClick = ::onDismissComponent) {
                    cancelButtonLabel()
                }
                // Keying on the state and the popup rebuilds the lambda only when one of them
                // changes, so recompositions reuse the same onClick.
                val confirmAction = remember(state, this@DatePickerPopup) {
                    {
                        // selectedDateMillis is null when no date is chosen, for example after the
                        // user clears it in text input. In that case the callback is skipped, but
                        // the popup still closes.
                        state.selectedDateMillis?.let { dateMillis ->
                            onDateSelected(dateMillis)
                        }
                        // Dismissal comes after the callback, so onDateSelected runs before the
                        // popup is removed.
                        onDismissComponent()
                    }
                }
                TextButton(onClick = confirmAction) {
                    okButtonLabel()
                }
            }
        }
    }
}
