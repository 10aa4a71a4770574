/*
 * Wraps ad content in a full-size Box and, when showPrivacy is true, draws a white badge with a
 * "Privacy" label and an info icon over it in the top end corner. Tapping the badge calls
 * onPrivacyTap; the content gets no tap handling here.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrolia.sdk_presentation.R

@Composable
fun RenderPrivacyContainer(
    showPrivacy: Boolean,
    onPrivacyTap: () -> Unit,
    content: @Composable () -> Unit
) {
    // TopStart positions the content; the badge sets its own TopEnd alignment instead.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the badge added after it in the Box is layered above it.
        content()
        // When false, only the content is shown and no tap target is added.
        if (showPrivacy) {
            // Privacy badge pinned to the top end corner, drawn over the content
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 6.dp))
                    .background(Color.White)
                    .clickable(onClick = onPrivacyTap),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Padded on the start side only, so the icon sits right after the label at the end
                // edge.
                Text(
                    text = "Privacy",
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 12.sp,
                    color = Color.Black
                )
                // The icon comes from the presentation module's resources, and its
                // contentDescription lets accessibility services announce it.
                Image(
                    painterResource(id = R.drawable.info),
                    contentDescription = "Info",
                    modifier = Modifier.size(21.dp)
                )
            }
        }
    }
}
