/*
 * Holds composable lambdas for a segmented-control sample. lambda4 places lambda3 in a Surface,
 * and lambda3 shows a label above two SegmentedControl instances, each keeping its own remembered
 * selected index. lambda1 and lambda2 draw the segment labels through SegmentText.
 */
package at.cyvovio.ui.components.segmentedControl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSegmentedControlKt {
	/**
	 * Passes isSelected as false for every segment, so this lambda marks no label as selected.
	 */
	val lambda1: @Composable (String) -> Unit = { segment ->
		SegmentText(text = segment, isSelected = false)
	}

	val lambda2: @Composable (String) -> Unit = { segment ->
		SegmentText(text = segment, isSelected = false)
	}

	val lambda3: @Composable () -> Unit = {
		Column(
			modifier = Modifier.padding(16.dp),
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.spacedBy(16.dp)
		) {
			Text(text = "SEGMENTS", style = MaterialTheme.typography.labelMedium)
			run {
				// remember keeps the same list across recompositions.
				val segments = remember { listOf("Foo", "Bar") }
				// Starts on the first segment.
				var selectedTwoSegment by remember { mutableStateOf(0) }
				// A tap writes the reported index into selectedTwoSegment, which recomposes the
				// control with the new selectedItemIndex.
				SegmentedControl(
					items = segments,
					selectedItemIndex = selectedTwoSegment,
					onSegmentSelected = { selectedTwoSegment = it },
					content = lambda1
				)
				// The long third item gives segment texts of unequal length within one control.
				val threeSegments = remember { listOf("Foo", "Bar", "Some very long string") }
				// Separate state means a choice in one control leaves the other's index unchanged.
				var selectedThreeSegment by remember { mutableStateOf(0) }
				SegmentedControl(
					items = threeSegments,
					selectedItemIndex = selectedThreeSegment,
					onSegmentSelected = { selectedThreeSegment = it },
					content = lambda2
				)
			}
		}
	}

	val lambda4: @Composable () -> Unit = {
		Surface(content = lambda3)
	}
}
