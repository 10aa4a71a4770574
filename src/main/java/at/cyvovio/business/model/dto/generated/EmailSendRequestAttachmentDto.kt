package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An Email attachment object.
 */
@JsonClass(generateAdapter = true)
public data class EmailSendRequestAttachmentDto(
  /**
   * The content of the attachment.
   */
  @Json(name = "content")
  public val content: String,
  /**
   * The file name of the attachment as a String. Example: "icon.png"
   */
  @Json(name = "name")
  public val name: String,
  /**
   * The attachments's MIME type, as a String. Example: "image/gif".
   */
  @Json(name = "contentType")
  public val contentType: String? = null
)
