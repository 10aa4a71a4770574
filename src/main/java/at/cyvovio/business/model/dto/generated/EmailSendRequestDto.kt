package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request parameters for sending emails.
 */
@JsonClass(generateAdapter = true)
public data class EmailSendRequestDto(
  /**
   * The email subject to send.
   */
  @Json(name = "subject")
  public val subject: String,
  /**
   * The unique set of email addresses to send the email to.
   */
  @Json(name = "emails")
  public val emails: Set<EmailDto>,
  /**
   * The email address to use for the email sender.
   */
  @Json(name = "from")
  public val from: String? = null,
  /**
   * An HTML formatted variant of the email body.
   */
  @Json(name = "htmlBody")
  public val htmlBody: String? = null,
  /**
   * A text formatted variant of the email body.
   */
  @Json(name = "textBody")
  public val textBody: String? = null,
  /**
   * A dictionary of properties for the email.
   */
  @Json(name = "params")
  public val params: Map<String, String>? = null,
  /**
   * An array of attachments to send.
   */
  @Json(name = "attachments")
  public val attachments: List<EmailSendRequestAttachmentDto>? = null,
  /**
   * A dictionary of headers for the email.
   */
  @Json(name = "headers")
  public val headers: Map<String, String>? = null
)
