package at.cyvovio;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static final int black = 0x7f060021;

    public static final int ic_launcher_background = 0x7f0600aa;

    public static final int tint = 0x7f060351;

    public static final int white = 0x7f060356;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int badge_background = 0x7f08007c;

    public static final int calendar = 0x7f0800b6;

    public static final int card_yellow_red = 0x7f0800b7;

    public static final int circle = 0x7f0800b8;

    public static final int circle_fill = 0x7f0800b9;

    public static final int clock = 0x7f0800ba;

    public static final int flag_austria = 0x7f080129;

    public static final int goal = 0x7f08012a;

    public static final int ic_add = 0x7f08012d;

    public static final int ic_add_circle = 0x7f08012e;

    public static final int ic_aid = 0x7f08012f;

    public static final int ic_american_football = 0x7f080130;

    public static final int ic_arrow_back = 0x7f080131;

    public static final int ic_basketball = 0x7f080134;

    public static final int ic_beach_volleyball = 0x7f080135;

    public static final int ic_bell = 0x7f080136;

    public static final int ic_camera = 0x7f08013d;

    public static final int ic_card = 0x7f08013e;

    public static final int ic_card_red = 0x7f08013f;

    public static final int ic_card_yellow = 0x7f080140;

    public static final int ic_check = 0x7f080141;

    public static final int ic_checkmark_circle = 0x7f080142;

    public static final int ic_chevron_left = 0x7f080143;

    public static final int ic_chevron_left_thick = 0x7f080144;

    public static final int ic_chevron_right = 0x7f080145;

    public static final int ic_chevron_right_thick = 0x7f080146;

    public static final int ic_clips = 0x7f080148;

    public static final int ic_close = 0x7f08014a;

    public static final int ic_close_circle = 0x7f08014b;

    public static final int ic_cloud_off = 0x7f08014c;

    public static final int ic_construction = 0x7f08014d;

    public static final int ic_darts = 0x7f08014e;

    public static final int ic_dot = 0x7f08014f;

    public static final int ic_drag_handle = 0x7f080150;

    public static final int ic_edit = 0x7f080151;

    public static final int ic_eishockey = 0x7f080152;

    public static final int ic_error = 0x7f080153;

    public static final int ic_exclamation_triangle = 0x7f080154;

    public static final int ic_eye_closed = 0x7f080155;

    public static final int ic_eye_open = 0x7f080156;

    public static final int ic_favorite = 0x7f080157;

    public static final int ic_feedback = 0x7f080158;

    public static final int ic_fight = 0x7f080159;

    public static final int ic_filter = 0x7f08015a;

    public static final int ic_filter_results = 0x7f08015b;

    public static final int ic_flag = 0x7f08015c;

    public static final int ic_flag_filled = 0x7f08015d;

    public static final int ic_forward = 0x7f08015e;

    public static final int ic_fussball = 0x7f08015f;

    public static final int ic_goal = 0x7f080160;

    public static final int ic_golf = 0x7f080161;

    public static final int ic_halftime = 0x7f080162;

    public static final int ic_handball = 0x7f080163;

    public static final int ic_ice_hockey = 0x7f080164;

    public static final int ic_image = 0x7f080165;

    public static final int ic_info = 0x7f080166;

    public static final int ic_injury = 0x7f080167;

    public static final int ic_launcher_background = 0x7f080169;

    public static final int ic_launcher_foreground = 0x7f08016a;

    public static final int ic_license_info = 0x7f08016b;

    public static final int ic_like = 0x7f08016c;

    public static final int ic_like_outlined = 0x7f08016d;

    public static final int ic_like_selected = 0x7f08016e;

    public static final int ic_list = 0x7f08016f;

    public static final int ic_logo = 0x7f080170;

    public static final int ic_logo_dark = 0x7f080171;

    public static final int ic_mail_fill = 0x7f080175;

    public static final int ic_motorsport = 0x7f080176;

    public static final int ic_navigate = 0x7f08017b;

    public static final int ic_newsletter = 0x7f08017c;

    public static final int ic_newspaper = 0x7f08017d;

    public static final int ic_offside = 0x7f08017e;

    public static final int ic_penalty = 0x7f08017f;

    public static final int ic_placeholder = 0x7f080180;

    public static final int ic_play_circle = 0x7f080181;

    public static final int ic_play_rectangle = 0x7f080182;

    public static final int ic_privacy_policy = 0x7f080183;

    public static final int ic_privacy_settings = 0x7f080184;

    public static final int ic_profile = 0x7f080185;

    public static final int ic_profile_outlined = 0x7f080186;

    public static final int ic_quote = 0x7f080187;

    public static final int ic_remove = 0x7f080188;

    public static final int ic_remove_circle = 0x7f080189;

    public static final int ic_reply = 0x7f08018a;

    public static final int ic_report = 0x7f08018b;

    public static final int ic_results = 0x7f08018c;

    public static final int ic_search = 0x7f08018d;

    public static final int ic_share = 0x7f08018f;

    public static final int ic_sport_mix = 0x7f080190;

    public static final int ic_star = 0x7f080191;

    public static final int ic_star_disabled = 0x7f080192;

    public static final int ic_star_fill = 0x7f080193;

    public static final int ic_star_filled = 0x7f080194;

    public static final int ic_stopwatch = 0x7f080195;

    public static final int ic_substitution = 0x7f080197;

    public static final int ic_tennis = 0x7f080198;

    public static final int ic_terms_of_use = 0x7f080199;

    public static final int ic_text_bubble = 0x7f08019a;

    public static final int ic_text_bubble_v2 = 0x7f08019b;

    public static final int ic_thumb_down = 0x7f08019c;

    public static final int ic_thumb_down_filled = 0x7f08019d;

    public static final int ic_thumb_up = 0x7f08019e;

    public static final int ic_thumb_up_filled = 0x7f08019f;

    public static final int ic_trophy = 0x7f080206;

    public static final int ic_volleyball = 0x7f0801a0;

    public static final int ic_whistle = 0x7f0801a1;

    public static final int ic_wintersport = 0x7f0801a2;

    public static final int info = 0x7f0801a3;

    public static final int jersey_stripes = 0x7f0801a4;

    public static final int cyvovio_label = 0x7f0801a5;

    public static final int logo = 0x7f0801a6;

    public static final int logo_dark = 0x7f0801a7;

    public static final int logo_full = 0x7f0801a8;

    public static final int logo_full_dark = 0x7f0801a9;

    public static final int matchfield = 0x7f0801b5;

    public static final int medal_bronze = 0x7f0801c0;

    public static final int medal_gold = 0x7f0801c1;

    public static final int medal_silver = 0x7f0801c2;

    public static final int media_library_tab = 0x7f0801c3;

    public static final int news_search = 0x7f0801ea;

    public static final int onboarding_favorites_bg = 0x7f0801f8;

    public static final int onboarding_newsletter_bg = 0x7f0801f9;

    public static final int own_goal = 0x7f0801fa;

    public static final int shop_banner = 0x7f080207;

    public static final int substitution = 0x7f0801fd;

    public static final int triangle_down = 0x7f080202;

    public static final int welcome_bg = 0x7f080203;

    public static final int winzone_placeholder = 0x7f080204;

    public static final int xmark = 0x7f080205;
  }

  public static final class font {
    private font() {
    }

    public static final int mont_black = 0x7f090000;

    public static final int mont_black_italic = 0x7f090001;

    public static final int mont_bold = 0x7f090002;

    public static final int mont_bold_italic = 0x7f090003;

    public static final int mont_book = 0x7f090004;

    public static final int mont_book_italic = 0x7f090005;

    public static final int mont_extra_light = 0x7f090006;

    public static final int mont_extra_light_italic = 0x7f090007;

    public static final int mont_hairline = 0x7f090008;

    public static final int mont_hairline_italic = 0x7f090009;

    public static final int mont_heavy = 0x7f09000a;

    public static final int mont_heavy_italic = 0x7f09000b;

    public static final int mont_light = 0x7f09000c;

    public static final int mont_light_italic = 0x7f09000d;

    public static final int mont_regular = 0x7f09000e;

    public static final int mont_regular_italic = 0x7f09000f;

    public static final int mont_semi_bold = 0x7f090010;

    public static final int mont_semi_bold_italic = 0x7f090011;

    public static final int mont_thin = 0x7f090012;

    public static final int mont_thin_italic = 0x7f090013;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;
  }

  public static final class plurals {
    private plurals() {
    }

    public static final int expires_in_x_day = 0x7f100004;

    public static final int show_x_answer = 0x7f100006;

    public static final int x_minutes_ago = 0x7f100007;

    public static final int x_more_answers = 0x7f100008;

    public static final int x_results = 0x7f100009;

    public static final int x_session = 0x7f10000a;
  }

  public static final class raw {
    private raw() {
    }

    public static final int aboutlibraries = 0x7f110000;
  }

  public static final class string {
    private string() {
    }

    public static final int all_comments_sub_top_bar_title = 0x7f1203b6;

    public static final int content_share = 0x7f1203b7;

    public static final int mediaLibrary_title = 0x7f1203b8;

    public static final int news_detail = 0x7f1203b9;

    public static final int NSCameraUsageDescription = 0x7f120000;

    public static final int NSDocumentsFolderUsageDescription = 0x7f120001;

    public static final int NSMicrophoneUsageDescription = 0x7f120002;

    public static final int NSUserTrackingUsageDescription = 0x7f120003;

    public static final int abandoned = 0x7f120004;

    public static final int accept_terms_and_conditions_description = 0x7f120020;

    public static final int account = 0x7f120021;

    public static final int ace_abbreviation = 0x7f120022;

    public static final int activation_email_sent_to_x = 0x7f120023;

    public static final int active = 0x7f120024;

    public static final int age = 0x7f120025;

    public static final int air_temperature_format = 0x7f120026;

    public static final int all = 0x7f120027;

    public static final int already_have_account_label = 0x7f120028;

    public static final int app = 0x7f12002a;

    public static final int app_build = 0x7f12002b;

    public static final int app_information = 0x7f12002c;

    public static final int app_name = 0x7f12002d;

    public static final int app_version = 0x7f12002e;

    public static final int assist_short = 0x7f120030;

    public static final int assist_x = 0x7f120031;

    public static final int authorised_neutral_athletes_abbreviation = 0x7f120032;

    public static final int available_from_x = 0x7f120034;

    public static final int basket = 0x7f120035;

    public static final int brand = 0x7f120069;

    public static final int break_key = 0x7f12006a;

    public static final int btn_add_video = 0x7f12006b;

    public static final int btn_answer = 0x7f12006c;

    public static final int btn_back = 0x7f12006d;

    public static final int btn_cancel = 0x7f12006e;

    public static final int btn_choose_file = 0x7f12006f;

    public static final int btn_choose_photo = 0x7f120070;

    public static final int btn_choose_video = 0x7f120071;

    public static final int btn_close = 0x7f120072;

    public static final int btn_continue = 0x7f120073;

    public static final int btn_continue_with_apple = 0x7f120074;

    public static final int btn_continue_with_email = 0x7f120075;

    public static final int btn_continue_with_facebook = 0x7f120076;

    public static final int btn_continue_with_google = 0x7f120077;

    public static final int btn_continue_with_magic_link = 0x7f120078;

    public static final int btn_continue_with_password = 0x7f120079;

    public static final int btn_default = 0x7f12007a;

    public static final int btn_done = 0x7f12007b;

    public static final int btn_download_now = 0x7f12007c;

    public static final int btn_forgot_password = 0x7f12007d;

    public static final int btn_get_started = 0x7f12007e;

    public static final int btn_later = 0x7f12007f;

    public static final int btn_login = 0x7f120080;

    public static final int btn_login_for_favorites = 0x7f120081;

    public static final int btn_logout = 0x7f120082;

    public static final int btn_no = 0x7f120083;

    public static final int btn_not_now = 0x7f120084;

    public static final int btn_ok = 0x7f120085;

    public static final int btn_okay = 0x7f120086;

    public static final int btn_record_video = 0x7f120087;

    public static final int btn_register = 0x7f120088;

    public static final int btn_remove = 0x7f120089;

    public static final int btn_remove_image = 0x7f12008a;

    public static final int btn_report_comment = 0x7f12008b;

    public static final int btn_restore = 0x7f12008c;

    public static final int btn_retry = 0x7f12008d;

    public static final int btn_save = 0x7f12008e;

    public static final int btn_search = 0x7f12008f;

    public static final int btn_select_favorites = 0x7f120090;

    public static final int btn_send = 0x7f120091;

    public static final int btn_share = 0x7f120092;

    public static final int btn_share_to_instagram_story = 0x7f120093;

    public static final int btn_show_videos = 0x7f120094;

    public static final int btn_sign_up_and_get_started = 0x7f120095;

    public static final int btn_skip = 0x7f120096;

    public static final int btn_take_picture = 0x7f120097;

    public static final int btn_yes = 0x7f120098;

    public static final int buyBook_button_text = 0x7f120099;

    public static final int buyBook_payment_description = 0x7f12009a;

    public static final int buyBook_title = 0x7f12009b;

    public static final int cancelled = 0x7f1200a4;

    public static final int central_defender_abbreviation = 0x7f1200a8;

    public static final int central_midfielder_abbreviation = 0x7f1200a9;

    public static final int change_email_address = 0x7f1200aa;

    public static final int choose_mail = 0x7f1200ae;

    public static final int clips = 0x7f1200b0;

    public static final int code_headline = 0x7f1200b3;

    public static final int code_login = 0x7f1200b4;

    public static final int code_text_label = 0x7f1200b5;

    public static final int combined_results = 0x7f1200b6;

    public static final int comment_is_reported = 0x7f1200b7;

    public static final int comment_label_text = 0x7f1200b8;

    public static final int comment_label_title = 0x7f1200b9;

    public static final int comments = 0x7f1200ba;

    public static final int comments_empty_text = 0x7f1200bb;

    public static final int comments_empty_title = 0x7f1200bc;

    public static final int common_openSettings = 0x7f1200cc;

    public static final int competition = 0x7f1200d0;

    public static final int competitions = 0x7f1200d1;

    public static final int competitions_played_abbreviation = 0x7f1200d2;

    public static final int completed = 0x7f1200d3;

    public static final int confirm_email_title = 0x7f1200d4;

    public static final int confirmation_enter_code_manually = 0x7f1200d5;

    public static final int content = 0x7f1200d6;

    public static final int course_setter = 0x7f1200d9;

    public static final int crash = 0x7f1200da;

    public static final int create_account = 0x7f1200db;

    public static final int create_new_account = 0x7f1200dc;

    public static final int created_at = 0x7f1200dd;

    public static final int daily_news = 0x7f1200de;

    public static final int debut = 0x7f1200df;

    public static final int default_web_client_id = 0x7f1200e2;

    public static final int defender_abbreviation = 0x7f1200e3;

    public static final int delete_account_action_text = 0x7f1200e4;

    public static final int delete_account_dialog_confirm = 0x7f1200e5;

    public static final int delete_account_dialog_text = 0x7f1200e6;

    public static final int delete_account_dialog_title = 0x7f1200e7;

    public static final int delete_account_text = 0x7f1200e8;

    public static final int details = 0x7f1200ea;

    public static final int device_id = 0x7f1200eb;

    public static final int dialog_consent_required_text = 0x7f1200ec;

    public static final int dialog_consent_required_title = 0x7f1200ed;

    public static final int dialog_email_received_text = 0x7f1200ee;

    public static final int dialog_email_received_title = 0x7f1200ef;

    public static final int dialog_report_comment_text = 0x7f1200f0;

    public static final int dialog_report_comment_title = 0x7f1200f1;

    public static final int dialog_username_text = 0x7f1200f2;

    public static final int dialog_username_title = 0x7f1200f3;

    public static final int discover = 0x7f1200f4;

    public static final int disqualified_runners = 0x7f1200f5;

    public static final int double_fault_abbreviation = 0x7f1200f7;

    public static final int eishockey_time_penalty = 0x7f1200f9;

    public static final int email = 0x7f1200fa;

    public static final int email_accepted = 0x7f1200fb;

    public static final int email_accepted_error_text = 0x7f1200fc;

    public static final int email_accepted_error_title = 0x7f1200fd;

    public static final int email_approved = 0x7f1200fe;

    public static final int email_code = 0x7f1200ff;

    public static final int email_placeholder = 0x7f120100;

    public static final int email_resent = 0x7f120101;

    public static final int email_spam = 0x7f120102;

    public static final int end_of_game = 0x7f120103;

    public static final int enter_code_manually = 0x7f120104;

    public static final int enter_the_code = 0x7f120105;

    public static final int enter_your_email = 0x7f120106;

    public static final int error_access_denied_text = 0x7f120108;

    public static final int error_access_denied_title = 0x7f120109;

    public static final int error_api_key_unknown_text = 0x7f12010a;

    public static final int error_api_key_unknown_title = 0x7f12010b;

    public static final int error_bad_credentials_text = 0x7f12010c;

    public static final int error_bad_credentials_title = 0x7f12010d;

    public static final int error_bad_media_type_text = 0x7f12010e;

    public static final int error_bad_media_type_title = 0x7f12010f;

    public static final int error_bad_request_text = 0x7f120110;

    public static final int error_bad_request_title = 0x7f120111;

    public static final int error_entry_already_exists_text = 0x7f120112;

    public static final int error_entry_already_exists_title = 0x7f120113;

    public static final int error_error_creating_cloudfront_cookie_text = 0x7f120114;

    public static final int error_error_creating_cloudfront_cookie_title = 0x7f120115;

    public static final int error_error_encoding_video_text = 0x7f120116;

    public static final int error_error_encoding_video_title = 0x7f120117;

    public static final int error_error_updating_data_text = 0x7f120118;

    public static final int error_error_updating_data_title = 0x7f120119;

    public static final int error_expired_text = 0x7f12011a;

    public static final int error_expired_title = 0x7f12011b;

    public static final int error_http_text = 0x7f12011c;

    public static final int error_http_title = 0x7f12011d;

    public static final int error_internal_server_error_text = 0x7f12011f;

    public static final int error_internal_server_error_title = 0x7f120120;

    public static final int error_invalid_client_id_text = 0x7f120121;

    public static final int error_invalid_client_id_title = 0x7f120122;

    public static final int error_invalid_data_text = 0x7f120123;

    public static final int error_invalid_data_title = 0x7f120124;

    public static final int error_invalid_grant_text = 0x7f120125;

    public static final int error_invalid_grant_title = 0x7f120126;

    public static final int error_invalid_username_text = 0x7f120127;

    public static final int error_invalid_username_title = 0x7f120128;

    public static final int error_json_decoding_text = 0x7f120129;

    public static final int error_json_decoding_title = 0x7f12012a;

    public static final int error_json_encoding_text = 0x7f12012b;

    public static final int error_json_encoding_title = 0x7f12012c;

    public static final int error_json_mapping_failed_text = 0x7f12012d;

    public static final int error_json_mapping_failed_title = 0x7f12012e;

    public static final int error_max_attempts_exceeded_text = 0x7f12012f;

    public static final int error_max_attempts_exceeded_title = 0x7f120130;

    public static final int error_missing_api_key_text = 0x7f120131;

    public static final int error_missing_api_key_title = 0x7f120132;

    public static final int error_network_text = 0x7f120133;

    public static final int error_network_title = 0x7f120134;

    public static final int error_not_found_text = 0x7f120135;

    public static final int error_not_found_title = 0x7f120136;

    public static final int error_rate_limit_exceeded_text = 0x7f120137;

    public static final int error_rate_limit_exceeded_title = 0x7f120138;

    public static final int error_revenue_cat_error_text = 0x7f120139;

    public static final int error_revenue_cat_error_title = 0x7f12013a;

    public static final int error_sending_email_text = 0x7f12013b;

    public static final int error_sending_email_title = 0x7f12013c;

    public static final int error_service_unavailable_text = 0x7f12013d;

    public static final int error_service_unavailable_title = 0x7f12013e;

    public static final int error_social_sign_in_missing_data_text = 0x7f12013f;

    public static final int error_social_sign_in_missing_data_title = 0x7f120140;

    public static final int error_sort_not_allowed_text = 0x7f120141;

    public static final int error_sort_not_allowed_title = 0x7f120142;

    public static final int error_timeout_text = 0x7f120143;

    public static final int error_timeout_title = 0x7f120144;

    public static final int error_unauthorized_text = 0x7f120145;

    public static final int error_unauthorized_title = 0x7f120146;

    public static final int error_unknown_host_text = 0x7f120147;

    public static final int error_unknown_host_title = 0x7f120148;

    public static final int error_unknown_text = 0x7f120149;

    public static final int error_unknown_title = 0x7f12014a;

    public static final int error_upload_size_too_large_text = 0x7f12014b;

    public static final int error_upload_size_too_large_title = 0x7f12014c;

    public static final int error_user_already_exists_text = 0x7f12014d;

    public static final int error_user_already_exists_title = 0x7f12014e;

    public static final int error_user_does_not_exist_text = 0x7f12014f;

    public static final int error_user_does_not_exist_title = 0x7f120150;

    public static final int error_user_not_enabled_text = 0x7f120151;

    public static final int error_user_not_enabled_title = 0x7f120152;

    public static final int error_validation_failed_size_email_text = 0x7f120153;

    public static final int error_validation_failed_size_password_text = 0x7f120154;

    public static final int error_validation_failed_size_text = 0x7f120155;

    public static final int error_validation_failed_text = 0x7f120156;

    public static final int error_validation_failed_title = 0x7f120157;

    public static final int error_wrong_password_text = 0x7f120158;

    public static final int error_wrong_password_title = 0x7f120159;

    public static final int error_wrong_username_text = 0x7f12015a;

    public static final int error_wrong_username_title = 0x7f12015b;

    public static final int event = 0x7f12015c;

    public static final int expires_in_today = 0x7f120193;

    public static final int favorites = 0x7f12019a;

    public static final int favorites_screen_text = 0x7f12019b;

    public static final int favorites_section_text = 0x7f12019c;

    public static final int finalized = 0x7f12019e;

    public static final int finished = 0x7f12019f;

    public static final int forward_abbreviation = 0x7f1201a0;

    public static final int foto_c_x = 0x7f1201a1;

    public static final int from_x = 0x7f1201a2;

    public static final int game_x_serve_y = 0x7f1201a3;

    public static final int gcm_defaultSenderId = 0x7f1201a4;

    public static final int give_feedback = 0x7f1201a6;

    public static final int goal = 0x7f1201a7;

    public static final int goal_difference = 0x7f1201a8;

    public static final int goalkeeper_abbreviation = 0x7f1201a9;

    public static final int goals = 0x7f1201aa;

    public static final int goals_abbreviation = 0x7f1201ab;

    public static final int google_api_key = 0x7f1201ac;

    public static final int google_app_id = 0x7f1201ad;

    public static final int google_crash_reporting_api_key = 0x7f1201ae;

    public static final int google_storage_bucket = 0x7f1201af;

    public static final int grand_prix = 0x7f1201b0;

    public static final int grand_prix_abbreviation = 0x7f1201b1;

    public static final int guest = 0x7f1201b2;

    public static final int hide_answers = 0x7f1201b3;

    public static final int highlights = 0x7f1201b5;

    public static final int home = 0x7f1201b6;

    public static final int humidity_format = 0x7f1201b7;

    public static final int ice_hockey_league_stream_starts_soon = 0x7f1201b8;

    public static final int image_video_picker_choose_document = 0x7f1201ba;

    public static final int image_video_picker_choose_picture = 0x7f1201bb;

    public static final int image_video_picker_choose_video = 0x7f1201bc;

    public static final int image_video_picker_compress_image = 0x7f1201bd;

    public static final int image_video_picker_current_document = 0x7f1201be;

    public static final int image_video_picker_current_image = 0x7f1201bf;

    public static final int image_video_picker_current_video = 0x7f1201c0;

    public static final int image_video_picker_dimensions = 0x7f1201c1;

    public static final int image_video_picker_image_size = 0x7f1201c2;

    public static final int image_video_picker_take_picture = 0x7f1201c3;

    public static final int image_video_picker_upload_image = 0x7f1201c4;

    public static final int image_video_picker_video_thumbnail = 0x7f1201c5;

    public static final int interrupted = 0x7f1201c8;

    public static final int karts = 0x7f1201ca;

    public static final int last_game = 0x7f1201cc;

    public static final int last_modified_at = 0x7f1201cd;

    public static final int left_back_abbreviation = 0x7f1201ce;

    public static final int left_turns = 0x7f1201cf;

    public static final int left_winger_abbreviation = 0x7f1201d0;

    public static final int legal = 0x7f1201d1;

    public static final int length = 0x7f1201d2;

    public static final int license_information = 0x7f1201d3;

    public static final int lineup = 0x7f1201d4;

    public static final int live = 0x7f1201d5;

    public static final int livestream = 0x7f1201d6;

    public static final int livestream_startet = 0x7f1201d7;

    public static final int liveticker = 0x7f1201d8;

    public static final int livetickers_empty_text = 0x7f1201d9;

    public static final int loading = 0x7f1201da;

    public static final int loading_text = 0x7f1201db;

    public static final int log_out = 0x7f1201dc;

    public static final int login = 0x7f1201dd;

    public static final int login_code_open_email_app = 0x7f1201de;

    public static final int login_code_resend_code = 0x7f1201df;

    public static final int login_code_text = 0x7f1201e0;

    public static final int login_confirmation_text_no_email = 0x7f1201e1;

    public static final int login_confirmation_text_x = 0x7f1201e2;

    public static final int login_email_label = 0x7f1201e3;

    public static final int login_email_placeholder = 0x7f1201e4;

    public static final int login_logged_in_as_x = 0x7f1201e5;

    public static final int login_password_label = 0x7f1201e6;

    public static final int login_password_placeholder = 0x7f1201e7;

    public static final int logout_dialog_confirm = 0x7f1201e8;

    public static final int logout_dialog_text = 0x7f1201e9;

    public static final int logout_dialog_title = 0x7f1201ea;

    public static final int maintenance = 0x7f12023d;

    public static final int maintenance_body = 0x7f12023e;

    public static final int match_detail_segment_away = 0x7f12023f;

    public static final int match_detail_segment_home = 0x7f120240;

    public static final int match_detail_segment_total = 0x7f120241;

    public static final int media_library = 0x7f120258;

    public static final int media_library_filter_l1_originals = 0x7f120259;

    public static final int media_library_filter_cyvovio_tv = 0x7f12025a;

    public static final int media_library_filter_latest_videos = 0x7f12025b;

    public static final int media_library_filter_live = 0x7f12025c;

    public static final int media_library_filter_podcasts = 0x7f12025d;

    public static final int midfielder_abbreviation = 0x7f12025e;

    public static final int missingPermission_camera_text = 0x7f12025f;

    public static final int missingPermission_camera_title = 0x7f120260;

    public static final int more = 0x7f120261;

    public static final int more_for_you = 0x7f120262;

    public static final int more_news = 0x7f120263;

    public static final int more_videos = 0x7f120264;

    public static final int most_read = 0x7f120265;

    public static final int motorsport_event = 0x7f120266;

    public static final int my_comments = 0x7f1202a5;

    public static final int my_favorites = 0x7f1202a6;

    public static final int my_newsletter = 0x7f1202a7;

    public static final int name = 0x7f1202a8;

    public static final int nation = 0x7f1202a9;

    public static final int nationality_abbreviation = 0x7f1202aa;

    public static final int nationality_short = 0x7f1202ab;

    public static final int news = 0x7f1202ad;

    public static final int news_empty_text = 0x7f1202ae;

    public static final int news_empty_title = 0x7f1202af;

    public static final int news_in_real_time = 0x7f1202b0;

    public static final int next_game = 0x7f1202b1;

    public static final int no_results = 0x7f1202b2;

    public static final int no_results_available = 0x7f1202b3;

    public static final int no_results_available_for_event = 0x7f1202b4;

    public static final int no_sessions_found = 0x7f1202b5;

    public static final int no_tags_found = 0x7f1202b6;

    public static final int now_live = 0x7f1202b9;

    public static final int oesv = 0x7f1202ba;

    public static final int onboarding_favorites_screen_subtitle = 0x7f1202bb;

    public static final int onboarding_favorites_screen_text = 0x7f1202bc;

    public static final int onboarding_login_screen_subtitle = 0x7f1202bd;

    public static final int onboarding_login_screen_text = 0x7f1202be;

    public static final int onboarding_login_screen_title = 0x7f1202bf;

    public static final int onboarding_newsletter_screen_text = 0x7f1202c0;

    public static final int onboarding_newsletter_screen_title = 0x7f1202c1;

    public static final int onboarding_start_screen_subtitle = 0x7f1202c2;

    public static final int onboarding_start_screen_text_1 = 0x7f1202c3;

    public static final int onboarding_start_screen_text_2 = 0x7f1202c4;

    public static final int onboarding_start_screen_text_3 = 0x7f1202c5;

    public static final int onboarding_start_screen_text_4 = 0x7f1202c6;

    public static final int onboarding_start_screen_text_5 = 0x7f1202c7;

    public static final int onboarding_start_screen_title = 0x7f1202c8;

    public static final int onboarding_welcome_title = 0x7f1203ba;

    public static final int open_mail_app = 0x7f1202c9;

    public static final int os_version = 0x7f1202ca;

    public static final int overview = 0x7f1202cb;

    public static final int own_goal_abbreviation = 0x7f1202cc;

    public static final int paging = 0x7f1202cd;

    public static final int participated = 0x7f1202ce;

    public static final int password = 0x7f1202cf;

    public static final int password_toggle_vision_content_description = 0x7f1203bb;

    public static final int paywall_bottom_text = 0x7f1202d5;

    public static final int paywall_monthly_title = 0x7f1202d6;

    public static final int paywall_restore = 0x7f1202d7;

    public static final int paywall_usage_description = 0x7f1202d8;

    public static final int paywall_yearly_title = 0x7f1202d9;

    public static final int pdf_viewer_of_x = 0x7f1202da;

    public static final int pdf_viewer_page = 0x7f1202db;

    public static final int penalties = 0x7f1202dc;

    public static final int penalty_abbreviation = 0x7f1202dd;

    public static final int permission_background_location_buttonText = 0x7f1202de;

    public static final int permission_background_location_description = 0x7f1202df;

    public static final int permission_background_location_permissionButtonText = 0x7f1202e0;

    public static final int permission_background_location_title = 0x7f1202e1;

    public static final int permission_camera_buttonText = 0x7f1202e2;

    public static final int permission_camera_description = 0x7f1202e3;

    public static final int permission_camera_title = 0x7f1202e4;

    public static final int permission_location_buttonText = 0x7f1202e5;

    public static final int permission_location_description = 0x7f1202e6;

    public static final int permission_location_permissionButtonText = 0x7f1202e7;

    public static final int permission_location_title = 0x7f1202e8;

    public static final int permission_notification_buttonText = 0x7f1202e9;

    public static final int permission_notification_description = 0x7f1202ea;

    public static final int permission_notification_title = 0x7f1202eb;

    public static final int platform = 0x7f1202ec;

    public static final int played_games_abbreviation = 0x7f1202ed;

    public static final int podiums_abbreviation = 0x7f1202ee;

    public static final int points = 0x7f1202ef;

    public static final int points_abbreviation = 0x7f1202f0;

    public static final int popup_new_app_available = 0x7f1202f1;

    public static final int popup_new_app_available_text = 0x7f1202f2;

    public static final int popup_new_year_message = 0x7f1202f3;

    public static final int popup_new_year_title = 0x7f1202f4;

    public static final int position_short = 0x7f1202f5;

    public static final int postponed = 0x7f1202f6;

    public static final int preview = 0x7f1202f8;

    public static final int previous_encounters = 0x7f1202f9;

    public static final int privacy_policy = 0x7f1202fa;

    public static final int privacy_policy_consent = 0x7f1202fb;

    public static final int privacy_settings = 0x7f1202fc;

    public static final int profile = 0x7f1202fd;

    public static final int profile_image_dialog_title = 0x7f1202fe;

    public static final int profile_open_camera = 0x7f1202ff;

    public static final int profile_open_gallery = 0x7f120300;

    public static final int profile_settings = 0x7f120301;

    public static final int project_id = 0x7f120302;

    public static final int push = 0x7f120303;

    public static final int push_notifications = 0x7f120304;

    public static final int race = 0x7f120305;

    public static final int race_distance = 0x7f120306;

    public static final int rank = 0x7f120309;

    public static final int rate_the_app = 0x7f12030a;

    public static final int rating_feedback_app_description = 0x7f12030b;

    public static final int rating_feedback_button_title = 0x7f12030c;

    public static final int rating_feedback_content_description = 0x7f12030d;

    public static final int rating_feedback_detail_title = 0x7f12030e;

    public static final int rating_feedback_title = 0x7f12030f;

    public static final int rating_skip_button = 0x7f120310;

    public static final int rating_title = 0x7f120311;

    public static final int read_less = 0x7f120312;

    public static final int read_more = 0x7f120313;

    public static final int redFlag = 0x7f120314;

    public static final int red_card = 0x7f120315;

    public static final int referee = 0x7f120316;

    public static final int registration_first_name_label = 0x7f120317;

    public static final int registration_first_name_placeholder = 0x7f120318;

    public static final int registration_last_name_label = 0x7f120319;

    public static final int registration_last_name_placeholder = 0x7f12031a;

    public static final int registration_password_label = 0x7f12031b;

    public static final int registration_password_placeholder = 0x7f12031c;

    public static final int registration_repeat_password_label = 0x7f12031d;

    public static final int registration_repeat_password_placeholder = 0x7f12031e;

    public static final int registration_title = 0x7f12031f;

    public static final int remove_tag_description = 0x7f120320;

    public static final int remove_tag_title = 0x7f120321;

    public static final int resend_code = 0x7f120322;

    public static final int resend_email = 0x7f120323;

    public static final int resetPasssword_new_password = 0x7f120324;

    public static final int reset_password = 0x7f120325;

    public static final int reset_password_message = 0x7f120326;

    public static final int result = 0x7f120327;

    public static final int results = 0x7f120328;

    public static final int results_are_not_available_yet = 0x7f120329;

    public static final int results_empty_text = 0x7f12032a;

    public static final int results_empty_title = 0x7f12032b;

    public static final int right_back_abbreviation = 0x7f12032c;

    public static final int right_turns = 0x7f12032d;

    public static final int right_winger_abbreviation = 0x7f12032e;

    public static final int round = 0x7f12032f;

    public static final int route = 0x7f120330;

    public static final int route_details = 0x7f120331;

    public static final int safety_car = 0x7f120332;

    public static final int samples = 0x7f120333;

    public static final int scan_again = 0x7f120335;

    public static final int scan_qr_code = 0x7f120336;

    public static final int scanned_code = 0x7f120337;

    public static final int schedule = 0x7f120338;

    public static final int scorer = 0x7f120339;

    public static final int scorer_empty_message = 0x7f12033a;

    public static final int scorer_empty_title = 0x7f12033b;

    public static final int search = 0x7f12033c;

    public static final int search_empty_text = 0x7f12033d;

    public static final int search_empty_title = 0x7f12033e;

    public static final int season = 0x7f120343;

    public static final int season_round = 0x7f120344;

    public static final int send_email = 0x7f120346;

    public static final int separator = 0x7f120347;

    public static final int set_x = 0x7f120348;

    public static final int settings = 0x7f1203bc;

    public static final int show_all_comments = 0x7f120349;

    public static final int show_all_videos = 0x7f12034a;

    public static final int sign_in_title = 0x7f12034d;

    public static final int ski_category_filter_brands = 0x7f12034e;

    public static final int ski_category_filter_brands_man = 0x7f12034f;

    public static final int ski_category_filter_brands_women = 0x7f120350;

    public static final int ski_category_filter_men = 0x7f120351;

    public static final int ski_category_filter_nations = 0x7f120352;

    public static final int ski_category_filter_nations_men = 0x7f120353;

    public static final int ski_category_filter_nations_women = 0x7f120354;

    public static final int ski_category_filter_women = 0x7f120355;

    public static final int ski_disciplines_filter_downhill = 0x7f120356;

    public static final int ski_disciplines_filter_overall = 0x7f120357;

    public static final int ski_disciplines_filter_rtl = 0x7f120358;

    public static final int ski_disciplines_filter_slalom = 0x7f120359;

    public static final int ski_disciplines_filter_super_g = 0x7f12035a;

    public static final int ski_lineup = 0x7f12035b;

    public static final int ski_lineup_header_name = 0x7f12035c;

    public static final int ski_lineup_header_nation = 0x7f12035d;

    public static final int ski_lineup_header_number = 0x7f12035e;

    public static final int ski_lineup_header_position = 0x7f12035f;

    public static final int ski_lineup_no_results = 0x7f120360;

    public static final int skijumping = 0x7f120361;

    public static final int skip_onboarding_description = 0x7f120362;

    public static final int skip_onboarding_title = 0x7f120363;

    public static final int squad = 0x7f120366;

    public static final int squad_empty_message = 0x7f120367;

    public static final int squad_empty_title = 0x7f120368;

    public static final int stadium = 0x7f120369;

    public static final int start_of_the_game = 0x7f12036a;

    public static final int start_time = 0x7f12036b;

    public static final int stories = 0x7f120370;

    public static final int stream_starts_soon = 0x7f120371;

    public static final int striker_abbreviation = 0x7f120372;

    public static final int substitute_bench = 0x7f120373;

    public static final int substitution = 0x7f120374;

    public static final int substitution_x_y = 0x7f120375;

    public static final int success_toast = 0x7f120376;

    public static final int support = 0x7f120378;

    public static final int suspended = 0x7f120379;

    public static final int tab_home = 0x7f12037c;

    public static final int table = 0x7f12037d;

    public static final int team = 0x7f12037e;

    public static final int teams = 0x7f12037f;

    public static final int terms_and_conditions_html = 0x7f120381;

    public static final int terms_of_use = 0x7f120382;

    public static final int text_source_c_x = 0x7f120383;

    public static final int time = 0x7f120384;

    public static final int today = 0x7f120385;

    public static final int tomorrow = 0x7f120386;

    public static final int top_clips = 0x7f120389;

    public static final int top_news = 0x7f12038a;

    public static final int total_short = 0x7f12038c;

    public static final int tournament_tree = 0x7f12038d;

    public static final int track_temperature_format = 0x7f12038e;

    public static final int trainer_abbreviation = 0x7f12038f;

    public static final int type_of_sport = 0x7f120390;

    public static final int url = 0x7f120391;

    public static final int user_id = 0x7f120392;

    public static final int username = 0x7f120393;

    public static final int validation_email_invalid = 0x7f120396;

    public static final int validation_first_name_invalid = 0x7f120397;

    public static final int validation_last_name_invalid = 0x7f120398;

    public static final int validation_password_invalid = 0x7f120399;

    public static final int validation_password_no_match = 0x7f12039a;

    public static final int validation_password_requirements_not_met = 0x7f12039b;

    public static final int venue = 0x7f12039c;

    public static final int video_unavailable = 0x7f12039d;

    public static final int videos = 0x7f12039e;

    public static final int videos_empty_text = 0x7f12039f;

    public static final int videos_empty_title = 0x7f1203a0;

    public static final int viewers_capacity_x = 0x7f1203a1;

    public static final int watchlist_empty_message = 0x7f1203bd;

    public static final int weather_format = 0x7f1203a2;

    public static final int win_rate_abbreviation = 0x7f1203a3;

    public static final int wins = 0x7f1203a4;

    public static final int wins_abbreviation = 0x7f1203a5;

    public static final int winzone = 0x7f1203a6;

    public static final int winzone_header = 0x7f1203a7;

    public static final int world_cup_standings = 0x7f1203a8;

    public static final int x_and_more_results = 0x7f1203a9;

    public static final int x_days_ago = 0x7f1203aa;

    public static final int x_hour = 0x7f1203ab;

    public static final int x_hours_ago = 0x7f1203ac;

    public static final int x_of_y = 0x7f1203ad;

    public static final int x_out_of_y = 0x7f1203ae;

    public static final int yellowFlag = 0x7f1203af;

    public static final int yellow_card = 0x7f1203b0;

    public static final int yellow_red_card = 0x7f1203b1;

    public static final int yesterday = 0x7f1203b2;

    public static final int you_follow_x = 0x7f1203b3;

    public static final int your_comments = 0x7f1203b4;

    public static final int your_watchlist_is_empty = 0x7f1203be;

    public static final int your_news = 0x7f1203b5;
  }

  public static final class style {
    private style() {
    }

    public static final int Theme_Cyvovio = 0x7f130272;
  }

  public static final class xml {
    private xml() {
    }

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    public static final int filepaths = 0x7f150002;
  }
}
