/*
 * Renders ContestView with a Contest fixture as sample data.
 */
package at.cyvovio.features.profile.winzone

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Contest

@Composable
fun GroupContestViewPreview() = ContestView(Contest.fixture())
