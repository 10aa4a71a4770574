package at.cyvovio;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppSettings extends GeneratedMessageLite<
    AppSettings, AppSettings.Builder> implements
    AppSettingsOrBuilder {
  private AppSettings() {
    email_ = "";
    cleverPushSubscriptionId_ = "";
    userId_ = "";
  }
  private int bitField0_;
  public static final int TOKEN_RESPONSE_FIELD_NUMBER = 1;
  private TokenResponse tokenResponse_;
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  public boolean hasTokenResponse() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  public TokenResponse getTokenResponse() {
    return tokenResponse_ == null ? TokenResponse.getDefaultInstance() : tokenResponse_;
  }
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  private void setTokenResponse(TokenResponse value) {
    value.getClass();
  tokenResponse_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  private void mergeTokenResponse(TokenResponse value) {
    value.getClass();
  if (tokenResponse_ != null &&
        tokenResponse_ != TokenResponse.getDefaultInstance()) {
      tokenResponse_ =
        TokenResponse.newBuilder(tokenResponse_).mergeFrom(value).buildPartial();
    } else {
      tokenResponse_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
   */
  private void clearTokenResponse() {  tokenResponse_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int PUSH_TOKEN_FIELD_NUMBER = 2;
  private StringValue pushToken_;
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  public boolean hasPushToken() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  public StringValue getPushToken() {
    return pushToken_ == null ? StringValue.getDefaultInstance() : pushToken_;
  }
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  private void setPushToken(StringValue value) {
    value.getClass();
  pushToken_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  private void mergePushToken(StringValue value) {
    value.getClass();
  if (pushToken_ != null &&
        pushToken_ != StringValue.getDefaultInstance()) {
      pushToken_ =
        StringValue.newBuilder(pushToken_).mergeFrom(value).buildPartial();
    } else {
      pushToken_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional google.protobuf.StringValue push_token = 2;</code>
   */
  private void clearPushToken() {  pushToken_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 3;
  private StringValue deviceId_;
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  public StringValue getDeviceId() {
    return deviceId_ == null ? StringValue.getDefaultInstance() : deviceId_;
  }
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  private void setDeviceId(StringValue value) {
    value.getClass();
  deviceId_ = value;
    bitField0_ |= 0x00000004;
    }
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  private void mergeDeviceId(StringValue value) {
    value.getClass();
  if (deviceId_ != null &&
        deviceId_ != StringValue.getDefaultInstance()) {
      deviceId_ =
        StringValue.newBuilder(deviceId_).mergeFrom(value).buildPartial();
    } else {
      deviceId_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>optional google.protobuf.StringValue device_id = 3;</code>
   */
  private void clearDeviceId() {  deviceId_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int EMAIL_FIELD_NUMBER = 4;
  private String email_;
  /**
   * <code>optional string email = 4;</code>
   */
  public boolean hasEmail() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string email = 4;</code>
   */
  public String getEmail() {
    return email_;
  }
  /**
   * <code>optional string email = 4;</code>
   */
  public ByteString
      getEmailBytes() {
    return ByteString.copyFromUtf8(email_);
  }
  /**
   * <code>optional string email = 4;</code>
   */
  private void setEmail(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    email_ = value;
  }
  /**
   * <code>optional string email = 4;</code>
   */
  private void clearEmail() {
    bitField0_ = (bitField0_ & ~0x00000008);
    email_ = getDefaultInstance().getEmail();
  }
  /**
   * <code>optional string email = 4;</code>
   */
  private void setEmailBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    email_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int SHOW_APP_START_POPUP_FIELD_NUMBER = 5;
  private boolean showAppStartPopup_;
  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  public boolean hasShowAppStartPopup() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  public boolean getShowAppStartPopup() {
    return showAppStartPopup_;
  }
  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  private void setShowAppStartPopup(boolean value) {
    bitField0_ |= 0x00000010;
    showAppStartPopup_ = value;
  }
  /**
   * <code>optional bool show_app_start_popup = 5;</code>
   */
  private void clearShowAppStartPopup() {
    bitField0_ = (bitField0_ & ~0x00000010);
    showAppStartPopup_ = false;
  }

  public static final int COMPLETED_ONBOARDING_FIELD_NUMBER = 6;
  private boolean completedOnboarding_;
  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  public boolean hasCompletedOnboarding() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  public boolean getCompletedOnboarding() {
    return completedOnboarding_;
  }
  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  private void setCompletedOnboarding(boolean value) {
    bitField0_ |= 0x00000020;
    completedOnboarding_ = value;
  }
  /**
   * <code>optional bool completed_onboarding = 6;</code>
   */
  private void clearCompletedOnboarding() {
    bitField0_ = (bitField0_ & ~0x00000020);
    completedOnboarding_ = false;
  }

  public static final int CLEVER_PUSH_SUBSCRIPTION_ID_FIELD_NUMBER = 8;
  private String cleverPushSubscriptionId_;
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  public boolean hasCleverPushSubscriptionId() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  public String getCleverPushSubscriptionId() {
    return cleverPushSubscriptionId_;
  }
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  public ByteString
      getCleverPushSubscriptionIdBytes() {
    return ByteString.copyFromUtf8(cleverPushSubscriptionId_);
  }
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  private void setCleverPushSubscriptionId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000040;
    cleverPushSubscriptionId_ = value;
  }
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  private void clearCleverPushSubscriptionId() {
    bitField0_ = (bitField0_ & ~0x00000040);
    cleverPushSubscriptionId_ = getDefaultInstance().getCleverPushSubscriptionId();
  }
  /**
   * <code>optional string clever_push_subscription_id = 8;</code>
   */
  private void setCleverPushSubscriptionIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cleverPushSubscriptionId_ = value.toStringUtf8();
    bitField0_ |= 0x00000040;
  }

  public static final int LAST_DAILY_ACTIVE_TIMESTAMP_FIELD_NUMBER = 9;
  private double lastDailyActiveTimestamp_;
  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  public boolean hasLastDailyActiveTimestamp() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  public double getLastDailyActiveTimestamp() {
    return lastDailyActiveTimestamp_;
  }
  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  private void setLastDailyActiveTimestamp(double value) {
    bitField0_ |= 0x00000080;
    lastDailyActiveTimestamp_ = value;
  }
  /**
   * <code>optional double last_daily_active_timestamp = 9;</code>
   */
  private void clearLastDailyActiveTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000080);
    lastDailyActiveTimestamp_ = 0D;
  }

  public static final int USERID_FIELD_NUMBER = 10;
  private String userId_;
  /**
   * <code>optional string userId = 10;</code>
   */
  public boolean hasUserId() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <code>optional string userId = 10;</code>
   */
  public String getUserId() {
    return userId_;
  }
  /**
   * <code>optional string userId = 10;</code>
   */
  public ByteString
      getUserIdBytes() {
    return ByteString.copyFromUtf8(userId_);
  }
  /**
   * <code>optional string userId = 10;</code>
   */
  private void setUserId(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000100;
    userId_ = value;
  }
  /**
   * <code>optional string userId = 10;</code>
   */
  private void clearUserId() {
    bitField0_ = (bitField0_ & ~0x00000100);
    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * <code>optional string userId = 10;</code>
   */
  private void setUserIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();
    bitField0_ |= 0x00000100;
  }

  public static AppSettings parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppSettings parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppSettings parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppSettings parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppSettings parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppSettings parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppSettings parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppSettings parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppSettings parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppSettings parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppSettings parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppSettings parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppSettings prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code at.cyvovio.AppSettings}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppSettings, Builder> implements
      AppSettingsOrBuilder {
    // Construct using at.cyvovio.AppSettings.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public boolean hasTokenResponse() {
      return instance.hasTokenResponse();
    }
    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public TokenResponse getTokenResponse() {
      return instance.getTokenResponse();
    }
    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public Builder setTokenResponse(TokenResponse value) {
      copyOnWrite();
      instance.setTokenResponse(value);
      return this;
      }
    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public Builder setTokenResponse(
        TokenResponse.Builder builderForValue) {
      copyOnWrite();
      instance.setTokenResponse(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public Builder mergeTokenResponse(TokenResponse value) {
      copyOnWrite();
      instance.mergeTokenResponse(value);
      return this;
    }
    /**
     * <code>optional .at.cyvovio.AppSettings.TokenResponse token_response = 1;</code>
     */
    public Builder clearTokenResponse() {  copyOnWrite();
      instance.clearTokenResponse();
      return this;
    }

    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public boolean hasPushToken() {
      return instance.hasPushToken();
    }
    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public StringValue getPushToken() {
      return instance.getPushToken();
    }
    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public Builder setPushToken(StringValue value) {
      copyOnWrite();
      instance.setPushToken(value);
      return this;
      }
    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public Builder setPushToken(
        StringValue.Builder builderForValue) {
      copyOnWrite();
      instance.setPushToken(builderForValue.build());
      return this;
    }
    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public Builder mergePushToken(StringValue value) {
      copyOnWrite();
      instance.mergePushToken(value);
      return this;
    }
    /**
     * <code>optional google.protobuf.StringValue push_token = 2;</code>
     */
    public Builder clearPushToken() {  copyOnWrite();
      instance.clearPushToken();
      return this;
    }

    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public boolean hasDeviceId() {
      return instance.hasDeviceId();
    }
    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public StringValue getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public Builder setDeviceId(StringValue value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
      }
    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public Builder setDeviceId(
        StringValue.Builder builderForValue) {
      copyOnWrite();
      instance.setDeviceId(builderForValue.build());
      return this;
    }
    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public Builder mergeDeviceId(StringValue value) {
      copyOnWrite();
      instance.mergeDeviceId(value);
      return this;
    }
    /**
     * <code>optional google.protobuf.StringValue device_id = 3;</code>
     */
    public Builder clearDeviceId() {  copyOnWrite();
      instance.clearDeviceId();
      return this;
    }

    /**
     * <code>optional string email = 4;</code>
     */
    public boolean hasEmail() {
      return instance.hasEmail();
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public String getEmail() {
      return instance.getEmail();
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public ByteString
        getEmailBytes() {
      return instance.getEmailBytes();
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public Builder setEmail(
        String value) {
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public Builder clearEmail() {
      copyOnWrite();
      instance.clearEmail();
      return this;
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public Builder setEmailBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEmailBytes(value);
      return this;
    }

    /**
     * <code>optional bool show_app_start_popup = 5;</code>
     */
    public boolean hasShowAppStartPopup() {
      return instance.hasShowAppStartPopup();
    }
    /**
     * <code>optional bool show_app_start_popup = 5;</code>
     */
    public boolean getShowAppStartPopup() {
      return instance.getShowAppStartPopup();
    }
    /**
     * <code>optional bool show_app_start_popup = 5;</code>
     */
    public Builder setShowAppStartPopup(boolean value) {
      copyOnWrite();
      instance.setShowAppStartPopup(value);
      return this;
    }
    /**
     * <code>optional bool show_app_start_popup = 5;</code>
     */
    public Builder clearShowAppStartPopup() {  copyOnWrite();
      instance.clearShowAppStartPopup();
      return this;
    }

    /**
     * <code>optional bool completed_onboarding = 6;</code>
     */
    public boolean hasCompletedOnboarding() {
      return instance.hasCompletedOnboarding();
    }
    /**
     * <code>optional bool completed_onboarding = 6;</code>
     */
    public boolean getCompletedOnboarding() {
      return instance.getCompletedOnboarding();
    }
    /**
     * <code>optional bool completed_onboarding = 6;</code>
     */
    public Builder setCompletedOnboarding(boolean value) {
      copyOnWrite();
      instance.setCompletedOnboarding(value);
      return this;
    }
    /**
     * <code>optional bool completed_onboarding = 6;</code>
     */
    public Builder clearCompletedOnboarding() {  copyOnWrite();
      instance.clearCompletedOnboarding();
      return this;
    }

    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public boolean hasCleverPushSubscriptionId() {
      return instance.hasCleverPushSubscriptionId();
    }
    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public String getCleverPushSubscriptionId() {
      return instance.getCleverPushSubscriptionId();
    }
    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public ByteString
        getCleverPushSubscriptionIdBytes() {
      return instance.getCleverPushSubscriptionIdBytes();
    }
    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public Builder setCleverPushSubscriptionId(
        String value) {
      copyOnWrite();
      instance.setCleverPushSubscriptionId(value);
      return this;
    }
    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public Builder clearCleverPushSubscriptionId() {
      copyOnWrite();
      instance.clearCleverPushSubscriptionId();
      return this;
    }
    /**
     * <code>optional string clever_push_subscription_id = 8;</code>
     */
    public Builder setCleverPushSubscriptionIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCleverPushSubscriptionIdBytes(value);
      return this;
    }

    /**
     * <code>optional double last_daily_active_timestamp = 9;</code>
     */
    public boolean hasLastDailyActiveTimestamp() {
      return instance.hasLastDailyActiveTimestamp();
    }
    /**
     * <code>optional double last_daily_active_timestamp = 9;</code>
     */
    public double getLastDailyActiveTimestamp() {
      return instance.getLastDailyActiveTimestamp();
    }
    /**
     * <code>optional double last_daily_active_timestamp = 9;</code>
     */
    public Builder setLastDailyActiveTimestamp(double value) {
      copyOnWrite();
      instance.setLastDailyActiveTimestamp(value);
      return this;
    }
    /**
     * <code>optional double last_daily_active_timestamp = 9;</code>
     */
    public Builder clearLastDailyActiveTimestamp() {  copyOnWrite();
      instance.clearLastDailyActiveTimestamp();
      return this;
    }

    /**
     * <code>optional string userId = 10;</code>
     */
    public boolean hasUserId() {
      return instance.hasUserId();
    }
    /**
     * <code>optional string userId = 10;</code>
     */
    public String getUserId() {
      return instance.getUserId();
    }
    /**
     * <code>optional string userId = 10;</code>
     */
    public ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    /**
     * <code>optional string userId = 10;</code>
     */
    public Builder setUserId(
        String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * <code>optional string userId = 10;</code>
     */
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    /**
     * <code>optional string userId = 10;</code>
     */
    public Builder setUserIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:at.cyvovio.AppSettings)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "tokenResponse_",
            "pushToken_",
            "deviceId_",
            "email_",
            "showAppStartPopup_",
            "completedOnboarding_",
            "cleverPushSubscriptionId_",
            "lastDailyActiveTimestamp_",
            "userId_",
          };
          String info =
              "\u0000\t\u0000\u0001\u0001\n\t\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009" +
              "\u0001\u0003\u1009\u0002\u0004\u1208\u0003\u0005\u1007\u0004\u0006\u1007\u0005" +
              "\b\u1208\u0006\t\u1000\u0007\n\u1208\b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AppSettings> parser = PARSER;
        if (parser == null) {
          synchronized (AppSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:at.cyvovio.AppSettings)
  private static final AppSettings DEFAULT_INSTANCE;
  static {
    AppSettings defaultInstance = new AppSettings();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AppSettings.class, defaultInstance);
  }

  public static AppSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AppSettings> PARSER;

  public static Parser<AppSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Protobuf type {@code at.cyvovio.AppSettings.TokenResponse}
   */
  public static final class TokenResponse extends
      GeneratedMessageLite<
        TokenResponse, TokenResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:at.cyvovio.AppSettings.TokenResponse)
      TokenResponseOrBuilder {
    private TokenResponse() {
      idToken_ = "";
      refreshToken_ = "";
    }
    public static final int ID_TOKEN_FIELD_NUMBER = 1;
    private String idToken_;
    /**
     * <code>string id_token = 1;</code>
     */
    public String getIdToken() {
      return idToken_;
    }
    /**
     * <code>string id_token = 1;</code>
     */
    public ByteString
        getIdTokenBytes() {
      return ByteString.copyFromUtf8(idToken_);
    }
    /**
     * <code>string id_token = 1;</code>
     */
    private void setIdToken(
        String value) {
      value.getClass();
    idToken_ = value;
    }
    /**
     * <code>string id_token = 1;</code>
     */
    private void clearIdToken() {
      idToken_ = getDefaultInstance().getIdToken();
    }
    /**
     * <code>string id_token = 1;</code>
     */
    private void setIdTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      idToken_ = value.toStringUtf8();
      
    }

    public static final int REFRESH_TOKEN_FIELD_NUMBER = 2;
    private String refreshToken_;
    /**
     * <code>string refresh_token = 2;</code>
     */
    public String getRefreshToken() {
      return refreshToken_;
    }
    /**
     * <code>string refresh_token = 2;</code>
     */
    public ByteString
        getRefreshTokenBytes() {
      return ByteString.copyFromUtf8(refreshToken_);
    }
    /**
     * <code>string refresh_token = 2;</code>
     */
    private void setRefreshToken(
        String value) {
      value.getClass();
    refreshToken_ = value;
    }
    /**
     * <code>string refresh_token = 2;</code>
     */
    private void clearRefreshToken() {
      refreshToken_ = getDefaultInstance().getRefreshToken();
    }
    /**
     * <code>string refresh_token = 2;</code>
     */
    private void setRefreshTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      refreshToken_ = value.toStringUtf8();
      
    }

    public static TokenResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TokenResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TokenResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TokenResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TokenResponse parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TokenResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TokenResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TokenResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TokenResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TokenResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TokenResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TokenResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TokenResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code at.cyvovio.AppSettings.TokenResponse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TokenResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:at.cyvovio.AppSettings.TokenResponse)
        TokenResponseOrBuilder {
      // Construct using at.cyvovio.AppSettings.TokenResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string id_token = 1;</code>
       */
      public String getIdToken() {
        return instance.getIdToken();
      }
      /**
       * <code>string id_token = 1;</code>
       */
      public ByteString
          getIdTokenBytes() {
        return instance.getIdTokenBytes();
      }
      /**
       * <code>string id_token = 1;</code>
       */
      public Builder setIdToken(
          String value) {
        copyOnWrite();
        instance.setIdToken(value);
        return this;
      }
      /**
       * <code>string id_token = 1;</code>
       */
      public Builder clearIdToken() {
        copyOnWrite();
        instance.clearIdToken();
        return this;
      }
      /**
       * <code>string id_token = 1;</code>
       */
      public Builder setIdTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdTokenBytes(value);
        return this;
      }

      /**
       * <code>string refresh_token = 2;</code>
       */
      public String getRefreshToken() {
        return instance.getRefreshToken();
      }
      /**
       * <code>string refresh_token = 2;</code>
       */
      public ByteString
          getRefreshTokenBytes() {
        return instance.getRefreshTokenBytes();
      }
      /**
       * <code>string refresh_token = 2;</code>
       */
      public Builder setRefreshToken(
          String value) {
        copyOnWrite();
        instance.setRefreshToken(value);
        return this;
      }
      /**
       * <code>string refresh_token = 2;</code>
       */
      public Builder clearRefreshToken() {
        copyOnWrite();
        instance.clearRefreshToken();
        return this;
      }
      /**
       * <code>string refresh_token = 2;</code>
       */
      public Builder setRefreshTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRefreshTokenBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:at.cyvovio.AppSettings.TokenResponse)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TokenResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "idToken_",
              "refreshToken_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<TokenResponse> parser = PARSER;
          if (parser == null) {
            synchronized (TokenResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TokenResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


      // @@protoc_insertion_point(class_scope:at.cyvovio.AppSettings.TokenResponse)
    private static final TokenResponse DEFAULT_INSTANCE;
    static {
      TokenResponse defaultInstance = new TokenResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TokenResponse.class, defaultInstance);
    }

    public static TokenResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TokenResponse> PARSER;

    public static Parser<TokenResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TokenResponseOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>string id_token = 1;</code>
     */
    String getIdToken();
    /**
     * <code>string id_token = 1;</code>
     */
    ByteString
        getIdTokenBytes();

    /**
     * <code>string refresh_token = 2;</code>
     */
    String getRefreshToken();
    /**
     * <code>string refresh_token = 2;</code>
     */
    ByteString
        getRefreshTokenBytes();
  }
}
