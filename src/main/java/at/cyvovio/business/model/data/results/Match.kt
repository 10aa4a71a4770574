/*
 * Describes the common shape of a match, plus helpers that decide whether a match concerns a Tag.
 * A match counts if the tag's id matches a competitor id, a competitor's name or team name matches
 * the tag's name, or the last segment of the tag's categorisation path matches the end of a
 * competitor id.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.tryFixBrokenNumericalId
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
sealed interface Match {
  val id: String
  val scheduled: OffsetDateTime
  val sport: Sport?
  val scoreResultData: ScoreResultData?
  val description: String?
  val status: MatchStatus
  val categorisation: String?
  val matchType: MatchType?
  val tags: MatchTags?
  val competitors: List<BaseCompetitor>?
  val isGameFieldAvailable: Boolean

  /**
   * Only a RegularMatch contributes ids; any other match, or null competitors, yields an empty
   * list.
   */
  fun getTagIds(): List<String> =
      (this as? RegularMatch)?.competitors
          ?.mapNotNull { it.getFormattedCompetitorId() }
          ?: emptyList()

  fun isRelatedToTag(tag: Tag): Boolean =
      getTagIds().contains(tag.id)
          || getTagIds().contains(tag.id.tryFixBrokenNumericalId())
          || competitors?.any { it.name == tag.name || it.teamName == tag.name } ?: false
          || competitors?.any {
        // Example: categorisation "a/b/12/" trims to "a/b/12", whose last segment is "12", so any
        // competitor id ending in ":12" matches.
        it.id.endsWith(":${tag.categorisation?.trimEnd('/')?.split("/")?.lastOrNull()}")
            || it.id.endsWith(":${tag.categorisation?.trimEnd('/')?.split("/")?.lastOrNull().tryFixBrokenNumericalId()}")
      } ?: false
}
