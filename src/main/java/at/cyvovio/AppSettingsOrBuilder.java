// The read interface of the AppSettings message (implemented by AppSettings and its Builder), written in protoc-javalite's shape.
package at.cyvovio;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.StringValue;

/**
 * Each optional field pairs a has method, true only once a value was set (even a value equal to
 * the default), with a get method that returns the field's default when unset: an empty string,
 * false, 0.0, or the default instance for the message-typed fields. String fields also get a Bytes
 * getter that returns the same text as UTF-8 bytes. On the wire, fields are identified by their
 * tag numbers, not their names, so an existing tag must never change.
 */
public interface AppSettingsOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  boolean hasTokenResponse();
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  AppSettings.TokenResponse getTokenResponse();

  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  boolean hasPushToken();
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  StringValue getPushToken();

  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  boolean hasDeviceId();
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  StringValue getDeviceId();

  /**
   * <code>optional string email = 4;</code>
   */
  boolean hasEmail();
  /**
   * <code>optional string email = 4;</code>
   */
  String getEmail();
  /**
   * <code>optional string email = 4;</code>
   */
  ByteString getEmailBytes();

  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  boolean hasShowAppStartPopup();
  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  boolean getShowAppStartPopup();

  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  boolean hasCompletedOnboarding();
  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  boolean getCompletedOnboarding();

  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  boolean hasCleverPushSubscriptionId();
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  String getCleverPushSubscriptionId();
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  ByteString getCleverPushSubscriptionIdBytes();

  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  boolean hasLastDailyActiveTimestamp();
  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  double getLastDailyActiveTimestamp();

  /**
   * <code>optional string userId = 10;</code>
   */
  boolean hasUserId();
  /**
   * <code>optional string userId = 10;</code>
   */
  String getUserId();
  /**
   * <code>optional string userId = 10;</code>
   */
  ByteString getUserIdBytes();
}
