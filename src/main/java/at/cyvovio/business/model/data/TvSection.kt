/*
 * Common shape of TV sections: an id, a title and a type.
 */
package at.cyvovio.business.model.data

import kotlinx.serialization.Serializable

@Serializable
sealed class TvSection {
    abstract val id: String
    abstract val title: String
    abstract val type: TvSectionType
}
