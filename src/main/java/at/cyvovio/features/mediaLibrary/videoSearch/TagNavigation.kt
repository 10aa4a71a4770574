/*
 * Function object that passes a clicked Tag, together with the stored NavController, to
 * handleTagNavigation.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.navigation.NavController
import at.cyvovio.business.model.data.Tag

internal class TagNavigation(
    private val navController: NavController,
) : Function1<Tag, kotlin.Unit> {
    override operator fun invoke(it: Tag) = handleTagNavigation(navController = navController, it = it)
}
