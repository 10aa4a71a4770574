package com.ixsafen.blazesdk;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int blaze_anim_click;

    public static final int blaze_anim_fade_in;

    public static final int blaze_anim_fade_out = 0x7f010010;

    public static final int blaze_anim_ima_fade_in;

    public static final int blaze_anim_ima_fade_out;

    static {
      blaze_anim_click = 0x7f01000e;
      blaze_anim_fade_in = 0x7f01000f;
      blaze_anim_ima_fade_in = 0x7f010011;
      blaze_anim_ima_fade_out = 0x7f010012;
    }

    private anim() {
    }
  }

  public static final class array {
    public static final int blaze_exo_controls_playback_speeds = 0x7f030000;

    private array() {
    }
  }

  public static final class attr {
    public static final int blaze_ad_marker_color = 0x7f040085;

    public static final int blaze_ad_marker_width = 0x7f040086;

    public static final int blaze_animation_enabled = 0x7f040087;

    public static final int blaze_artwork_display_mode = 0x7f040088;

    public static final int blaze_auto_show = 0x7f040089;

    public static final int blaze_backgroundTint = 0x7f04008a;

    public static final int blaze_bar_gravity = 0x7f04008b;

    public static final int blaze_bar_height = 0x7f04008c;

    public static final int blaze_buffered_color = 0x7f04008d;

    public static final int blaze_controller_layout_id = 0x7f04008e;

    public static final int blaze_default_artwork = 0x7f04008f;

    public static final int blaze_drawableEnd = 0x7f040090;

    public static final int blaze_drawablePadding = 0x7f040091;

    public static final int blaze_drawableStart = 0x7f040092;

    public static final int blaze_hide_during_ads = 0x7f040093;

    public static final int blaze_hide_on_touch = 0x7f040094;

    public static final int blaze_keep_content_on_player_reset = 0x7f040095;

    public static final int blaze_played_ad_marker_color = 0x7f040096;

    public static final int blaze_played_color = 0x7f040097;

    public static final int blaze_player_layout_id = 0x7f040098;

    public static final int blaze_repeat_toggle_modes = 0x7f040099;

    public static final int blaze_resize_mode = 0x7f04009a;

    public static final int blaze_scrubber_color = 0x7f04009b;

    public static final int blaze_scrubber_disabled_size = 0x7f04009c;

    public static final int blaze_scrubber_dragged_size = 0x7f04009d;

    public static final int blaze_scrubber_drawable = 0x7f04009e;

    public static final int blaze_scrubber_enabled_size = 0x7f04009f;

    public static final int blaze_shade_bottom = 0x7f0400a0;

    public static final int blaze_shade_left = 0x7f0400a1;

    public static final int blaze_shade_right = 0x7f0400a2;

    public static final int blaze_shade_size_bottom = 0x7f0400a3;

    public static final int blaze_shade_size_left = 0x7f0400a4;

    public static final int blaze_shade_size_right = 0x7f0400a5;

    public static final int blaze_shade_size_top = 0x7f0400a6;

    public static final int blaze_shade_top = 0x7f0400a7;

    public static final int blaze_shimmer_auto_start = 0x7f0400a8;

    public static final int blaze_shimmer_base_alpha = 0x7f0400a9;

    public static final int blaze_shimmer_base_color = 0x7f0400aa;

    public static final int blaze_shimmer_clip_to_children = 0x7f0400ab;

    public static final int blaze_shimmer_colored = 0x7f0400ac;

    public static final int blaze_shimmer_direction = 0x7f0400ad;

    public static final int blaze_shimmer_dropoff = 0x7f0400ae;

    public static final int blaze_shimmer_duration = 0x7f0400af;

    public static final int blaze_shimmer_fixed_height = 0x7f0400b0;

    public static final int blaze_shimmer_fixed_width = 0x7f0400b1;

    public static final int blaze_shimmer_height_ratio = 0x7f0400b2;

    public static final int blaze_shimmer_highlight_alpha = 0x7f0400b3;

    public static final int blaze_shimmer_highlight_color = 0x7f0400b4;

    public static final int blaze_shimmer_intensity = 0x7f0400b5;

    public static final int blaze_shimmer_repeat_count = 0x7f0400b6;

    public static final int blaze_shimmer_repeat_delay = 0x7f0400b7;

    public static final int blaze_shimmer_repeat_mode = 0x7f0400b8;

    public static final int blaze_shimmer_shape = 0x7f0400b9;

    public static final int blaze_shimmer_start_delay = 0x7f0400ba;

    public static final int blaze_shimmer_tilt = 0x7f0400bb;

    public static final int blaze_shimmer_width_ratio = 0x7f0400bc;

    public static final int blaze_show_buffering = 0x7f0400bd;

    public static final int blaze_show_fastforward_button = 0x7f0400be;

    public static final int blaze_show_next_button = 0x7f0400bf;

    public static final int blaze_show_previous_button = 0x7f0400c0;

    public static final int blaze_show_rewind_button = 0x7f0400c1;

    public static final int blaze_show_shuffle_button = 0x7f0400c2;

    public static final int blaze_show_subtitle_button = 0x7f0400c3;

    public static final int blaze_show_timeout = 0x7f0400c4;

    public static final int blaze_show_vr_button = 0x7f0400c5;

    public static final int blaze_shutter_background_color = 0x7f0400c6;

    public static final int blaze_surface_type = 0x7f0400c7;

    public static final int blaze_text = 0x7f0400c8;

    public static final int blaze_textColor = 0x7f0400c9;

    public static final int blaze_textSize = 0x7f0400ca;

    public static final int blaze_textStyle = 0x7f0400cb;

    public static final int blaze_time_bar_min_update_interval = 0x7f0400cc;

    public static final int blaze_touch_target_height = 0x7f0400cd;

    public static final int blaze_unplayed_color = 0x7f0400ce;

    public static final int blaze_use_artwork = 0x7f0400cf;

    public static final int blaze_use_controller = 0x7f0400d0;

    private attr() {
    }
  }

  public static final class color {
    public static final int blaze_Accent = 0x7f060022;

    public static final int blaze_DarkPrimary = 0x7f060023;

    public static final int blaze_DarkSecondary = 0x7f060024;

    public static final int blaze_DarkTertiary = 0x7f060025;

    public static final int blaze_LightPrimary = 0x7f060026;

    public static final int blaze_LightSecondary = 0x7f060027;

    public static final int blaze_LiveChip = 0x7f060028;

    public static final int blaze_black = 0x7f060029;

    public static final int blaze_chipLiveBackground = 0x7f06002a;

    public static final int blaze_chipLiveReadBackground = 0x7f06002b;

    public static final int blaze_chipLiveReadText = 0x7f06002c;

    public static final int blaze_chipLiveTextColor = 0x7f06002d;

    public static final int blaze_chipNewBackground = 0x7f06002e;

    public static final int blaze_chipNewTextColor = 0x7f06002f;

    public static final int blaze_chipReadBackground = 0x7f060030;

    public static final int blaze_chipReadText = 0x7f060031;

    public static final int blaze_exo_black_opacity_60 = 0x7f060032;

    public static final int blaze_exo_black_opacity_70 = 0x7f060033;

    public static final int blaze_exo_bottom_bar_background = 0x7f060034;

    public static final int blaze_exo_edit_mode_background_color = 0x7f060035;

    public static final int blaze_exo_error_message_background_color = 0x7f060036;

    public static final int blaze_exo_styled_error_message_background = 0x7f060037;

    public static final int blaze_exo_white = 0x7f060038;

    public static final int blaze_exo_white_opacity_70 = 0x7f060039;

    public static final int blaze_first_time_slide_background_color;

    public static final int blaze_first_time_slide_cta_button_color;

    public static final int blaze_first_time_slide_cta_button_text_color;

    public static final int blaze_first_time_slide_description_color;

    public static final int blaze_first_time_slide_header_color;

    public static final int blaze_first_time_slide_main_title_color;

    public static final int blaze_first_time_slide_sub_title_color;

    public static final int blaze_gray;

    public static final int blaze_liveReadIndicator = 0x7f060042;

    public static final int blaze_liveUnreadIndicator = 0x7f060043;

    public static final int blaze_moments_cta_text_color = 0x7f060044;

    public static final int blaze_moments_live_chip_color = 0x7f060045;

    public static final int blaze_readIndicator = 0x7f060046;

    public static final int blaze_skeleton_background = 0x7f060047;

    public static final int blaze_skeleton_shimmer = 0x7f060048;

    public static final int blaze_time_bar_buffered_color = 0x7f060049;

    public static final int blaze_time_bar_unplayed_color = 0x7f06004a;

    public static final int blaze_transparent = 0x7f06004b;

    public static final int blaze_unreadIndicator = 0x7f06004c;

    public static final int blaze_videos_cta_text_color = 0x7f06004d;

    public static final int blaze_videos_live_chip_color = 0x7f06004e;

    public static final int blaze_white = 0x7f06004f;

    public static final int progress_max_active = 0x7f060342;

    public static final int progress_primary = 0x7f060343;

    public static final int progress_secondary = 0x7f060344;

    static {
      blaze_first_time_slide_background_color = 0x7f06003a;
      blaze_first_time_slide_cta_button_color = 0x7f06003b;
      blaze_first_time_slide_cta_button_text_color = 0x7f06003c;
      blaze_first_time_slide_description_color = 0x7f06003d;
      blaze_first_time_slide_header_color = 0x7f06003e;
      blaze_first_time_slide_main_title_color = 0x7f06003f;
      blaze_first_time_slide_sub_title_color = 0x7f060040;
      blaze_gray = 0x7f060041;
    }

    private color() {
    }
  }

  public static final class dimen {
    public static final int blaze_chip_common_horizontal_padding = 0x7f070052;

    public static final int blaze_chip_common_vertical_padding = 0x7f070053;

    public static final int blaze_common_extra_extra_large_margin = 0x7f070054;

    public static final int blaze_common_extra_extra_large_padding = 0x7f070055;

    public static final int blaze_common_extra_extra_large_text_size = 0x7f070056;

    public static final int blaze_common_extra_extra_small_margin = 0x7f070057;

    public static final int blaze_common_extra_extra_small_padding = 0x7f070058;

    public static final int blaze_common_extra_large_margin = 0x7f070059;

    public static final int blaze_common_extra_large_padding = 0x7f07005a;

    public static final int blaze_common_extra_large_text_size = 0x7f07005b;

    public static final int blaze_common_extra_small_margin = 0x7f07005c;

    public static final int blaze_common_extra_small_padding = 0x7f07005d;

    public static final int blaze_common_extra_small_text_size = 0x7f07005e;

    public static final int blaze_common_large_margin = 0x7f07005f;

    public static final int blaze_common_large_padding = 0x7f070060;

    public static final int blaze_common_large_text_size = 0x7f070061;

    public static final int blaze_common_medium_margin = 0x7f070062;

    public static final int blaze_common_medium_padding = 0x7f070063;

    public static final int blaze_common_medium_text_size = 0x7f070064;

    public static final int blaze_common_small_margin;

    public static final int blaze_common_small_padding = 0x7f070066;

    public static final int blaze_common_small_text_size;

    public static final int blaze_common_thumbnail_height = 0x7f070068;

    public static final int blaze_common_thumbnail_width = 0x7f070069;

    public static final int blaze_cta_default_height;

    public static final int blaze_exo_error_message_height = 0x7f07006b;

    public static final int blaze_exo_error_message_margin_bottom = 0x7f07006c;

    public static final int blaze_exo_error_message_text_padding_horizontal = 0x7f07006d;

    public static final int blaze_exo_error_message_text_padding_vertical = 0x7f07006e;

    public static final int blaze_exo_error_message_text_size = 0x7f07006f;

    public static final int blaze_exo_icon_horizontal_margin = 0x7f070070;

    public static final int blaze_exo_icon_padding = 0x7f070071;

    public static final int blaze_exo_icon_padding_bottom = 0x7f070072;

    public static final int blaze_exo_icon_size = 0x7f070073;

    public static final int blaze_exo_icon_text_size = 0x7f070074;

    public static final int blaze_exo_media_button_height = 0x7f070075;

    public static final int blaze_exo_media_button_width = 0x7f070076;

    public static final int blaze_exo_setting_width = 0x7f070077;

    public static final int blaze_exo_settings_height = 0x7f070078;

    public static final int blaze_exo_settings_icon_size = 0x7f070079;

    public static final int blaze_exo_settings_main_text_size = 0x7f07007a;

    public static final int blaze_exo_settings_offset = 0x7f07007b;

    public static final int blaze_exo_settings_sub_text_size = 0x7f07007c;

    public static final int blaze_exo_settings_text_height = 0x7f07007d;

    public static final int blaze_exo_small_icon_height = 0x7f07007e;

    public static final int blaze_exo_small_icon_horizontal_margin = 0x7f07007f;

    public static final int blaze_exo_small_icon_padding_horizontal = 0x7f070080;

    public static final int blaze_exo_small_icon_padding_vertical = 0x7f070081;

    public static final int blaze_exo_small_icon_width = 0x7f070082;

    public static final int blaze_exo_styled_bottom_bar_height = 0x7f070083;

    public static final int blaze_exo_styled_bottom_bar_margin_top = 0x7f070084;

    public static final int blaze_exo_styled_bottom_bar_time_padding = 0x7f070085;

    public static final int blaze_exo_styled_controls_padding = 0x7f070086;

    public static final int blaze_exo_styled_minimal_controls_margin_bottom = 0x7f070087;

    public static final int blaze_exo_styled_progress_bar_height = 0x7f070088;

    public static final int blaze_exo_styled_progress_dragged_thumb_size = 0x7f070089;

    public static final int blaze_exo_styled_progress_enabled_thumb_size = 0x7f07008a;

    public static final int blaze_exo_styled_progress_layout_height = 0x7f07008b;

    public static final int blaze_exo_styled_progress_margin_bottom = 0x7f07008c;

    public static final int blaze_exo_styled_progress_touch_target_height = 0x7f07008d;

    public static final int blaze_expandable_and_scrollable_text_view_fading_edge_length = 0x7f07008e;

    public static final int blaze_expandable_and_scrollable_text_view_padding_end = 0x7f07008f;

    public static final int blaze_moments_bottom_components_bottom_margin;

    public static final int blaze_moments_cta_fit_top_margin_extra;

    public static final int blaze_moments_cta_top_margin;

    public static final int blaze_moments_margin_footer_top_component_to_gradient = 0x7f070093;

    public static final int blaze_moments_progress_top_margin;

    public static final int blaze_play_pause_start_side_length = 0x7f070095;

    public static final int blaze_story_button_bottom_margin = 0x7f070096;

    public static final int blaze_story_mute_button_top_margin = 0x7f070097;

    public static final int blaze_story_progressbar_corner_radius = 0x7f070098;

    public static final int blaze_story_progressbar_height = 0x7f070099;

    public static final int blaze_time_bar_height = 0x7f07009a;

    public static final int blaze_videos_bottom_components_bottom_margin = 0x7f07009b;

    public static final int blaze_videos_cta_fit_top_margin_extra = 0x7f07009c;

    public static final int blaze_videos_cta_top_margin = 0x7f07009d;

    public static final int blaze_videos_margin_footer_top_component_to_gradient = 0x7f07009e;

    public static final int blaze_videos_progress_top_margin = 0x7f07009f;

    static {
      blaze_common_small_margin = 0x7f070065;
      blaze_common_small_text_size = 0x7f070067;
      blaze_cta_default_height = 0x7f07006a;
      blaze_moments_bottom_components_bottom_margin = 0x7f070090;
      blaze_moments_cta_fit_top_margin_extra = 0x7f070091;
      blaze_moments_cta_top_margin = 0x7f070092;
      blaze_moments_progress_top_margin = 0x7f070094;
    }

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int blaze_drawable_background_cta = 0x7f08007d;

    public static final int blaze_drawable_circle_border = 0x7f08007e;

    public static final int blaze_drawable_ic_close = 0x7f08007f;

    public static final int blaze_drawable_ic_full_screen_selected = 0x7f080080;

    public static final int blaze_drawable_ic_full_screen_selector = 0x7f080081;

    public static final int blaze_drawable_ic_full_screen_unselected = 0x7f080082;

    public static final int blaze_drawable_ic_moment_closed_captions_selected = 0x7f080083;

    public static final int blaze_drawable_ic_moment_closed_captions_unselected = 0x7f080084;

    public static final int blaze_drawable_ic_moment_like_selected = 0x7f080085;

    public static final int blaze_drawable_ic_moment_like_unselected = 0x7f080086;

    public static final int blaze_drawable_ic_moments_next;

    public static final int blaze_drawable_ic_moments_pause_tap;

    public static final int blaze_drawable_ic_moments_prev;

    public static final int blaze_drawable_ic_settings = 0x7f08008a;

    public static final int blaze_drawable_ic_share = 0x7f08008b;

    public static final int blaze_drawable_ic_sound_off = 0x7f08008c;

    public static final int blaze_drawable_ic_sound_on = 0x7f08008d;

    public static final int blaze_drawable_ic_story_backward_tap;

    public static final int blaze_drawable_ic_story_closed_captions_selected = 0x7f08008f;

    public static final int blaze_drawable_ic_story_closed_captions_unselected = 0x7f080090;

    public static final int blaze_drawable_ic_story_forward_tap;

    public static final int blaze_drawable_ic_story_pause_hold;

    public static final int blaze_drawable_ic_story_transitions;

    public static final int blaze_drawable_ic_swipe_up = 0x7f080094;

    public static final int blaze_drawable_ic_video_like_selected = 0x7f080095;

    public static final int blaze_drawable_ic_video_like_unselected = 0x7f080096;

    public static final int blaze_drawable_ic_videos_close = 0x7f080097;

    public static final int blaze_drawable_ic_videos_closed_captions = 0x7f080098;

    public static final int blaze_drawable_ic_videos_player_play_pause_selector = 0x7f080099;

    public static final int blaze_drawable_ic_videos_skip_next_disabled = 0x7f08009a;

    public static final int blaze_drawable_ic_videos_skip_next_enabled = 0x7f08009b;

    public static final int blaze_drawable_ic_videos_skip_next_selector = 0x7f08009c;

    public static final int blaze_drawable_ic_videos_skip_prev_disabled = 0x7f08009d;

    public static final int blaze_drawable_ic_videos_skip_prev_enabled = 0x7f08009e;

    public static final int blaze_drawable_ic_videos_skip_prev_selector = 0x7f08009f;

    public static final int blaze_drawable_ic_widget_duration;

    public static final int blaze_drawable_moments_player_play_icon = 0x7f0800a1;

    public static final int blaze_drawable_moments_share = 0x7f0800a2;

    public static final int blaze_drawable_selector_moment_captions = 0x7f0800a3;

    public static final int blaze_drawable_selector_moment_like = 0x7f0800a4;

    public static final int blaze_drawable_selector_sound = 0x7f0800a5;

    public static final int blaze_drawable_selector_story_captions = 0x7f0800a6;

    public static final int blaze_drawable_selector_video_like = 0x7f0800a7;

    public static final int blaze_drawable_skeleton = 0x7f0800a8;

    public static final int blaze_drawable_video_frame = 0x7f0800a9;

    public static final int blaze_drawable_videos_player_pause_icon = 0x7f0800aa;

    public static final int blaze_drawable_videos_player_play_icon = 0x7f0800ab;

    public static final int blaze_drawable_videos_share = 0x7f0800ac;

    public static final int blaze_drawable_view_rounded_corners_all = 0x7f0800ad;

    static {
      blaze_drawable_ic_moments_next = 0x7f080087;
      blaze_drawable_ic_moments_pause_tap = 0x7f080088;
      blaze_drawable_ic_moments_prev = 0x7f080089;
      blaze_drawable_ic_story_backward_tap = 0x7f08008e;
      blaze_drawable_ic_story_forward_tap = 0x7f080091;
      blaze_drawable_ic_story_pause_hold = 0x7f080092;
      blaze_drawable_ic_story_transitions = 0x7f080093;
      blaze_drawable_ic_widget_duration = 0x7f0800a0;
    }

    private drawable() {
    }
  }

  public static final class id {
    public static final int blaze_moment_item_rootContainer = 0x7f0a03e0;

    public static final int blaze_videosPlaceholderView = 0x7f0a03e1;

    public static final int blaze_video_item_rootContainer = 0x7f0a03e2;

    public static final int ad_banner_view_container;

    public static final int always = 0x7f0a004f;

    public static final int blaze_OverlayCover;

    public static final int blaze_bottom_to_top = 0x7f0a0067;

    public static final int blaze_captionsContainer;

    public static final int blaze_exo_ad_overlay = 0x7f0a0069;

    public static final int blaze_exo_artwork = 0x7f0a006a;

    public static final int blaze_exo_audio_track = 0x7f0a006b;

    public static final int blaze_exo_basic_controls = 0x7f0a006c;

    public static final int blaze_exo_bottom_bar = 0x7f0a006d;

    public static final int blaze_exo_buffering = 0x7f0a006e;

    public static final int blaze_exo_center_controls = 0x7f0a006f;

    public static final int blaze_exo_content_frame = 0x7f0a0070;

    public static final int blaze_exo_controller = 0x7f0a0071;

    public static final int blaze_exo_controller_placeholder = 0x7f0a0072;

    public static final int blaze_exo_controls_background = 0x7f0a0073;

    public static final int blaze_exo_duration = 0x7f0a0074;

    public static final int blaze_exo_error_message = 0x7f0a0075;

    public static final int blaze_exo_extra_controls = 0x7f0a0076;

    public static final int blaze_exo_extra_controls_scroll_view = 0x7f0a0077;

    public static final int blaze_exo_ffwd = 0x7f0a0078;

    public static final int blaze_exo_ffwd_with_amount = 0x7f0a0079;

    public static final int blaze_exo_fullscreen = 0x7f0a007a;

    public static final int blaze_exo_minimal_controls = 0x7f0a007b;

    public static final int blaze_exo_minimal_fullscreen = 0x7f0a007c;

    public static final int blaze_exo_next = 0x7f0a007d;

    public static final int blaze_exo_overflow_hide = 0x7f0a007e;

    public static final int blaze_exo_overflow_show = 0x7f0a007f;

    public static final int blaze_exo_overlay = 0x7f0a0080;

    public static final int blaze_exo_pause = 0x7f0a0081;

    public static final int blaze_exo_play = 0x7f0a0082;

    public static final int blaze_exo_play_pause = 0x7f0a0083;

    public static final int blaze_exo_playback_speed = 0x7f0a0084;

    public static final int blaze_exo_position = 0x7f0a0085;

    public static final int blaze_exo_prev = 0x7f0a0086;

    public static final int blaze_exo_progress = 0x7f0a0087;

    public static final int blaze_exo_progress_placeholder = 0x7f0a0088;

    public static final int blaze_exo_repeat_toggle = 0x7f0a0089;

    public static final int blaze_exo_rew = 0x7f0a008a;

    public static final int blaze_exo_rew_with_amount = 0x7f0a008b;

    public static final int blaze_exo_settings = 0x7f0a008c;

    public static final int blaze_exo_shuffle = 0x7f0a008d;

    public static final int blaze_exo_shutter = 0x7f0a008e;

    public static final int blaze_exo_subtitle = 0x7f0a008f;

    public static final int blaze_exo_subtitles = 0x7f0a0090;

    public static final int blaze_exo_time = 0x7f0a0091;

    public static final int blaze_exo_vr = 0x7f0a0092;

    public static final int blaze_extraSpaceBelowMomentHeaderBarrier;

    public static final int blaze_extraSpaceBelowStoryHeaderBarrier;

    public static final int blaze_firstTimeSlideCtaButton;

    public static final int blaze_firstTimeSlideDescription;

    public static final int blaze_firstTimeSlideHeader;

    public static final int blaze_firstTimeSlideIcon;

    public static final int blaze_firstTimeSlideItemsRV;

    public static final int blaze_firstTimeSlideMainTitle;

    public static final int blaze_firstTimeSlideSubTitle;

    public static final int blaze_firstTimeSlide_item_rootContainer = 0x7f0a009c;

    public static final int blaze_fragment_container = 0x7f0a009d;

    public static final int blaze_fragment_container_first_time_slide = 0x7f0a009e;

    public static final int blaze_fragment_moments_rootContainer = 0x7f0a009f;

    public static final int blaze_fragment_stories_root = 0x7f0a00a0;

    public static final int blaze_fragment_videos_rootContainer = 0x7f0a00a1;

    public static final int blaze_heading_text_space_top_for_barrier;

    public static final int blaze_icons_space_top_for_barrier;

    public static final int blaze_ima_player_view;

    public static final int blaze_interactionContainer;

    public static final int blaze_interaction_horizontal_guideline;

    public static final int blaze_interaction_vertical_guideline;

    public static final int blaze_left_to_right = 0x7f0a00a8;

    public static final int blaze_linear = 0x7f0a00a9;

    public static final int blaze_linear_progressbar;

    public static final int blaze_momentFooterBarrier;

    public static final int blaze_momentFooterGradient;

    public static final int blaze_momentFragmentSafeAreaBottom;

    public static final int blaze_momentFragmentSafeAreaTop;

    public static final int blaze_momentHeaderBarrier;

    public static final int blaze_momentHeaderGradient;

    public static final int blaze_momentHolderSafeAreaBottom;

    public static final int blaze_momentHolderSafeAreaTop;

    public static final int blaze_momentsBlockUserInteraction;

    public static final int blaze_momentsBodyTextView;

    public static final int blaze_momentsBodyTextViewShadingContainer;

    public static final int blaze_momentsChip;

    public static final int blaze_momentsCloseButton;

    public static final int blaze_momentsClosedCaptionsButton;

    public static final int blaze_momentsCta;

    public static final int blaze_momentsFirstTimeSlide;

    public static final int blaze_momentsHeadingTextView;

    public static final int blaze_momentsIconsContainer;

    public static final int blaze_momentsLikeButton;

    public static final int blaze_momentsLikesCount;

    public static final int blaze_momentsPlayPause;

    public static final int blaze_momentsProgressbar;

    public static final int blaze_momentsSeekBar;

    public static final int blaze_momentsShareButton;

    public static final int blaze_momentsSoundButton;

    public static final int blaze_momentsViewPager;

    public static final int blaze_playerContainer;

    public static final int blaze_playerView = 0x7f0a00c6;

    public static final int blaze_player_container;

    public static final int blaze_player_container_mockup;

    public static final int blaze_previewImage;

    public static final int blaze_preview_image;

    public static final int blaze_progressBar = 0x7f0a00cb;

    public static final int blaze_progressbarRoot = 0x7f0a00cc;

    public static final int blaze_radial = 0x7f0a00cd;

    public static final int blaze_right_to_left = 0x7f0a00ce;

    public static final int blaze_skeleton_Root = 0x7f0a00cf;

    public static final int blaze_skeleton_border;

    public static final int blaze_skeleton_container = 0x7f0a00d1;

    public static final int blaze_skeleton_image_container;

    public static final int blaze_skeleton_title;

    public static final int blaze_skeleton_widgetCustomView;

    public static final int blaze_skeleton_widget_image;

    public static final int blaze_storiesActivityRoot = 0x7f0a00d6;

    public static final int blaze_storiesBlockUserInteraction;

    public static final int blaze_storiesFirstTimeSlide;

    public static final int blaze_storiesProgressbar;

    public static final int blaze_storiesViewPager;

    public static final int blaze_stories_fragmentContainer;

    public static final int blaze_storyClose;

    public static final int blaze_storyClosedCaptionsButton;

    public static final int blaze_storyCta;

    public static final int blaze_storyCtaUpIcon;

    public static final int blaze_storyHeader;

    public static final int blaze_storyHeaderBarrier;

    public static final int blaze_storyHeaderGradient;

    public static final int blaze_storyLiveChip;

    public static final int blaze_storyMultipleProgress;

    public static final int blaze_storyMute;

    public static final int blaze_storyPrevNextArea;

    public static final int blaze_storyShare;

    public static final int blaze_storyThumbnail;

    public static final int blaze_storyTitle;

    public static final int blaze_storyTitleAndChipContainer;

    public static final int blaze_story_item_rootContainer = 0x7f0a00eb;

    public static final int blaze_top_to_bottom = 0x7f0a00ec;

    public static final int blaze_videoCloseButton;

    public static final int blaze_videoShadowOverlay;

    public static final int blaze_videosBlockUserInteraction;

    public static final int blaze_videosBottomIconsContainer;

    public static final int blaze_videosCenterIconsContainer;

    public static final int blaze_videosClosedCaptionsButton;

    public static final int blaze_videosCta;

    public static final int blaze_videosFirstTimeSlide;

    public static final int blaze_videosFullScreenButton;

    public static final int blaze_videosHeadingText;

    public static final int blaze_videosLikeButton;

    public static final int blaze_videosPlayPause;

    public static final int blaze_videosProgressText;

    public static final int blaze_videosProgressbar;

    public static final int blaze_videosSeekBar;

    public static final int blaze_videosSeekingTextView;

    public static final int blaze_videosSettingsButton;

    public static final int blaze_videosShareButton;

    public static final int blaze_videosSkipNextButton;

    public static final int blaze_videosSkipPrevButton;

    public static final int blaze_videosSoundButton;

    public static final int blaze_videosTopIconsContainer;

    public static final int blaze_videosViewPager;

    public static final int blaze_viewPagerCoordinatorLayoutContainer;

    public static final int blaze_widgetCustomView;

    public static final int blaze_widget_item_badge_border;

    public static final int blaze_widget_item_badge_container;

    public static final int blaze_widget_item_badge_image;

    public static final int blaze_widget_item_badge_text;

    public static final int blaze_widget_item_border;

    public static final int blaze_widget_item_duration_container;

    public static final int blaze_widget_item_duration_image;

    public static final int blaze_widget_item_duration_text;

    public static final int blaze_widget_item_image_container;

    public static final int blaze_widget_item_indicator_container;

    public static final int blaze_widget_item_indicator_image;

    public static final int blaze_widget_item_indicator_text;

    public static final int blaze_widget_item_title;

    public static final int blaze_widget_item_widgetGradient;

    public static final int blaze_widget_item_widgetImage;

    public static final int blaze_widget_itemRoot = 0x7f0a0106;

    public static final int blaze_widget_root_item_container = 0x7f0a0116;

    public static final int blaze_widgetsListRV = 0x7f0a0117;

    public static final int bold = 0x7f0a0119;

    public static final int bottom = 0x7f0a011b;

    public static final int center = 0x7f0a0133;

    public static final int fill = 0x7f0a01ba;

    public static final int fit = 0x7f0a01bf;

    public static final int fixed_height = 0x7f0a01c6;

    public static final int fixed_width = 0x7f0a01c7;

    public static final int italic = 0x7f0a01f8;

    public static final int never = 0x7f0a0254;

    public static final int none = 0x7f0a025a;

    public static final int normal = 0x7f0a025b;

    public static final int off = 0x7f0a0264;

    public static final int restart = 0x7f0a029b;

    public static final int reverse = 0x7f0a029c;

    public static final int spherical_gl_surface_view = 0x7f0a02d3;

    public static final int surface_view = 0x7f0a02ec;

    public static final int texture_view = 0x7f0a030d;

    public static final int video_decoder_gl_surface_view = 0x7f0a032c;

    public static final int when_playing = 0x7f0a0338;

    public static final int zoom = 0x7f0a0343;

    static {
      ad_banner_view_container = 0x7f0a0047;
      blaze_OverlayCover = 0x7f0a0066;
      blaze_captionsContainer = 0x7f0a0068;
      blaze_extraSpaceBelowMomentHeaderBarrier = 0x7f0a0093;
      blaze_extraSpaceBelowStoryHeaderBarrier = 0x7f0a0094;
      blaze_firstTimeSlideCtaButton = 0x7f0a0095;
      blaze_firstTimeSlideDescription = 0x7f0a0096;
      blaze_firstTimeSlideHeader = 0x7f0a0097;
      blaze_firstTimeSlideIcon = 0x7f0a0098;
      blaze_firstTimeSlideItemsRV = 0x7f0a0099;
      blaze_firstTimeSlideMainTitle = 0x7f0a009a;
      blaze_firstTimeSlideSubTitle = 0x7f0a009b;
      blaze_heading_text_space_top_for_barrier = 0x7f0a00a2;
      blaze_icons_space_top_for_barrier = 0x7f0a00a3;
      blaze_ima_player_view = 0x7f0a00a4;
      blaze_interactionContainer = 0x7f0a00a5;
      blaze_interaction_horizontal_guideline = 0x7f0a00a6;
      blaze_interaction_vertical_guideline = 0x7f0a00a7;
      blaze_linear_progressbar = 0x7f0a00aa;
      blaze_momentFooterBarrier = 0x7f0a00ab;
      blaze_momentFooterGradient = 0x7f0a00ac;
      blaze_momentFragmentSafeAreaBottom = 0x7f0a00ad;
      blaze_momentFragmentSafeAreaTop = 0x7f0a00ae;
      blaze_momentHeaderBarrier = 0x7f0a00af;
      blaze_momentHeaderGradient = 0x7f0a00b0;
      blaze_momentHolderSafeAreaBottom = 0x7f0a00b1;
      blaze_momentHolderSafeAreaTop = 0x7f0a00b2;
      blaze_momentsBlockUserInteraction = 0x7f0a00b3;
      blaze_momentsBodyTextView = 0x7f0a00b4;
      blaze_momentsBodyTextViewShadingContainer = 0x7f0a00b5;
      blaze_momentsChip = 0x7f0a00b6;
      blaze_momentsCloseButton = 0x7f0a00b7;
      blaze_momentsClosedCaptionsButton = 0x7f0a00b8;
      blaze_momentsCta = 0x7f0a00b9;
      blaze_momentsFirstTimeSlide = 0x7f0a00ba;
      blaze_momentsHeadingTextView = 0x7f0a00bb;
      blaze_momentsIconsContainer = 0x7f0a00bc;
      blaze_momentsLikeButton = 0x7f0a00bd;
      blaze_momentsLikesCount = 0x7f0a00be;
      blaze_momentsPlayPause = 0x7f0a00bf;
      blaze_momentsProgressbar = 0x7f0a00c0;
      blaze_momentsSeekBar = 0x7f0a00c1;
      blaze_momentsShareButton = 0x7f0a00c2;
      blaze_momentsSoundButton = 0x7f0a00c3;
      blaze_momentsViewPager = 0x7f0a00c4;
      blaze_playerContainer = 0x7f0a00c5;
      blaze_player_container = 0x7f0a00c7;
      blaze_player_container_mockup = 0x7f0a00c8;
      blaze_previewImage = 0x7f0a00c9;
      blaze_preview_image = 0x7f0a00ca;
      blaze_skeleton_border = 0x7f0a00d0;
      blaze_skeleton_image_container = 0x7f0a00d2;
      blaze_skeleton_title = 0x7f0a00d3;
      blaze_skeleton_widgetCustomView = 0x7f0a00d4;
      blaze_skeleton_widget_image = 0x7f0a00d5;
      blaze_storiesBlockUserInteraction = 0x7f0a00d7;
      blaze_storiesFirstTimeSlide = 0x7f0a00d8;
      blaze_storiesProgressbar = 0x7f0a00d9;
      blaze_storiesViewPager = 0x7f0a00da;
      blaze_stories_fragmentContainer = 0x7f0a00db;
      blaze_storyClose = 0x7f0a00dc;
      blaze_storyClosedCaptionsButton = 0x7f0a00dd;
      blaze_storyCta = 0x7f0a00de;
      blaze_storyCtaUpIcon = 0x7f0a00df;
      blaze_storyHeader = 0x7f0a00e0;
      blaze_storyHeaderBarrier = 0x7f0a00e1;
      blaze_storyHeaderGradient = 0x7f0a00e2;
      blaze_storyLiveChip = 0x7f0a00e3;
      blaze_storyMultipleProgress = 0x7f0a00e4;
      blaze_storyMute = 0x7f0a00e5;
      blaze_storyPrevNextArea = 0x7f0a00e6;
      blaze_storyShare = 0x7f0a00e7;
      blaze_storyThumbnail = 0x7f0a00e8;
      blaze_storyTitle = 0x7f0a00e9;
      blaze_storyTitleAndChipContainer = 0x7f0a00ea;
      blaze_videoCloseButton = 0x7f0a00ed;
      blaze_videoShadowOverlay = 0x7f0a00ee;
      blaze_videosBlockUserInteraction = 0x7f0a00ef;
      blaze_videosBottomIconsContainer = 0x7f0a00f0;
      blaze_videosCenterIconsContainer = 0x7f0a00f1;
      blaze_videosClosedCaptionsButton = 0x7f0a00f2;
      blaze_videosCta = 0x7f0a00f3;
      blaze_videosFirstTimeSlide = 0x7f0a00f4;
      blaze_videosFullScreenButton = 0x7f0a00f5;
      blaze_videosHeadingText = 0x7f0a00f6;
      blaze_videosLikeButton = 0x7f0a00f7;
      blaze_videosPlayPause = 0x7f0a00f8;
      blaze_videosProgressText = 0x7f0a00f9;
      blaze_videosProgressbar = 0x7f0a00fa;
      blaze_videosSeekBar = 0x7f0a00fb;
      blaze_videosSeekingTextView = 0x7f0a00fc;
      blaze_videosSettingsButton = 0x7f0a00fd;
      blaze_videosShareButton = 0x7f0a00fe;
      blaze_videosSkipNextButton = 0x7f0a00ff;
      blaze_videosSkipPrevButton = 0x7f0a0100;
      blaze_videosSoundButton = 0x7f0a0101;
      blaze_videosTopIconsContainer = 0x7f0a0102;
      blaze_videosViewPager = 0x7f0a0103;
      blaze_viewPagerCoordinatorLayoutContainer = 0x7f0a0104;
      blaze_widgetCustomView = 0x7f0a0105;
      blaze_widget_item_badge_border = 0x7f0a0107;
      blaze_widget_item_badge_container = 0x7f0a0108;
      blaze_widget_item_badge_image = 0x7f0a0109;
      blaze_widget_item_badge_text = 0x7f0a010a;
      blaze_widget_item_border = 0x7f0a010b;
      blaze_widget_item_duration_container = 0x7f0a010c;
      blaze_widget_item_duration_image = 0x7f0a010d;
      blaze_widget_item_duration_text = 0x7f0a010e;
      blaze_widget_item_image_container = 0x7f0a010f;
      blaze_widget_item_indicator_container = 0x7f0a0110;
      blaze_widget_item_indicator_image = 0x7f0a0111;
      blaze_widget_item_indicator_text = 0x7f0a0112;
      blaze_widget_item_title = 0x7f0a0113;
      blaze_widget_item_widgetGradient = 0x7f0a0114;
      blaze_widget_item_widgetImage = 0x7f0a0115;
    }

    private id() {
    }
  }

  public static final class integer {
    public static final int blaze_exo_media_button_opacity_percentage_disabled = 0x7f0b0003;

    public static final int blaze_exo_media_button_opacity_percentage_enabled = 0x7f0b0004;

    private integer() {
    }
  }

  public static final class layout {
    public static final int blaze_layout_activity_ima_presenter;

    public static final int blaze_layout_activity_moments;

    public static final int blaze_layout_activity_stories;

    public static final int blaze_layout_activity_videos;

    public static final int blaze_layout_custom_single_progressbar;

    public static final int blaze_layout_fragment_first_time_slide;

    public static final int blaze_layout_fragment_stories;

    public static final int blaze_layout_item_first_time_slide;

    public static final int blaze_layout_item_moment;

    public static final int blaze_layout_item_story;

    public static final int blaze_layout_item_video;

    public static final int blaze_layout_item_widget;

    public static final int blaze_layout_moments;

    public static final int blaze_layout_player_view;

    public static final int blaze_layout_progress_bar = 0x7f0d0034;

    public static final int blaze_layout_skeleton;

    public static final int blaze_layout_skeleton_item_widget;

    public static final int blaze_layout_videos;

    public static final int blaze_layout_widget;

    public static final int blaze_layout_widget_list;

    static {
      blaze_layout_activity_ima_presenter = 0x7f0d0026;
      blaze_layout_activity_moments = 0x7f0d0027;
      blaze_layout_activity_stories = 0x7f0d0028;
      blaze_layout_activity_videos = 0x7f0d0029;
      blaze_layout_custom_single_progressbar = 0x7f0d002a;
      blaze_layout_fragment_first_time_slide = 0x7f0d002b;
      blaze_layout_fragment_stories = 0x7f0d002c;
      blaze_layout_item_first_time_slide = 0x7f0d002d;
      blaze_layout_item_moment = 0x7f0d002e;
      blaze_layout_item_story = 0x7f0d002f;
      blaze_layout_item_video = 0x7f0d0030;
      blaze_layout_item_widget = 0x7f0d0031;
      blaze_layout_moments = 0x7f0d0032;
      blaze_layout_player_view = 0x7f0d0033;
      blaze_layout_skeleton = 0x7f0d0035;
      blaze_layout_skeleton_item_widget = 0x7f0d0036;
      blaze_layout_videos = 0x7f0d0037;
      blaze_layout_widget = 0x7f0d0038;
      blaze_layout_widget_list = 0x7f0d0039;
    }

    private layout() {
    }
  }

  public static final class plurals {
    public static final int blaze_exo_controls_fastforward_by_amount_description = 0x7f100000;

    public static final int blaze_exo_controls_rewind_by_amount_description = 0x7f100001;

    private plurals() {
    }
  }

  public static final class string {
    public static final int blaze_no_internet_connection = 0x7f1203e0;

    public static final int blaze_exo_controls_cc_disabled_description = 0x7f120037;

    public static final int blaze_exo_controls_cc_enabled_description = 0x7f120038;

    public static final int blaze_exo_controls_custom_playback_speed = 0x7f120039;

    public static final int blaze_exo_controls_fastforward_description = 0x7f12003a;

    public static final int blaze_exo_controls_fullscreen_enter_description = 0x7f12003b;

    public static final int blaze_exo_controls_fullscreen_exit_description = 0x7f12003c;

    public static final int blaze_exo_controls_hide = 0x7f12003d;

    public static final int blaze_exo_controls_next_description = 0x7f12003e;

    public static final int blaze_exo_controls_overflow_hide_description = 0x7f12003f;

    public static final int blaze_exo_controls_overflow_show_description = 0x7f120040;

    public static final int blaze_exo_controls_pause_description = 0x7f120041;

    public static final int blaze_exo_controls_play_description = 0x7f120042;

    public static final int blaze_exo_controls_playback_speed = 0x7f120043;

    public static final int blaze_exo_controls_previous_description = 0x7f120044;

    public static final int blaze_exo_controls_repeat_all_description = 0x7f120045;

    public static final int blaze_exo_controls_repeat_off_description = 0x7f120046;

    public static final int blaze_exo_controls_repeat_one_description = 0x7f120047;

    public static final int blaze_exo_controls_rewind_description = 0x7f120048;

    public static final int blaze_exo_controls_seek_bar_description = 0x7f120049;

    public static final int blaze_exo_controls_settings_description = 0x7f12004a;

    public static final int blaze_exo_controls_show = 0x7f12004b;

    public static final int blaze_exo_controls_shuffle_off_description = 0x7f12004c;

    public static final int blaze_exo_controls_shuffle_on_description = 0x7f12004d;

    public static final int blaze_exo_controls_stop_description = 0x7f12004e;

    public static final int blaze_exo_controls_time_placeholder = 0x7f12004f;

    public static final int blaze_exo_controls_vr_description = 0x7f120050;

    public static final int blaze_exo_item_list = 0x7f120051;

    public static final int blaze_exo_track_bitrate = 0x7f120052;

    public static final int blaze_exo_track_mono = 0x7f120053;

    public static final int blaze_exo_track_resolution = 0x7f120054;

    public static final int blaze_exo_track_role_alternate = 0x7f120055;

    public static final int blaze_exo_track_role_closed_captions = 0x7f120056;

    public static final int blaze_exo_track_role_commentary = 0x7f120057;

    public static final int blaze_exo_track_role_supplementary = 0x7f120058;

    public static final int blaze_exo_track_selection_auto = 0x7f120059;

    public static final int blaze_exo_track_selection_none = 0x7f12005a;

    public static final int blaze_exo_track_selection_title_audio = 0x7f12005b;

    public static final int blaze_exo_track_selection_title_text = 0x7f12005c;

    public static final int blaze_exo_track_selection_title_video = 0x7f12005d;

    public static final int blaze_exo_track_stereo = 0x7f12005e;

    public static final int blaze_exo_track_surround = 0x7f12005f;

    public static final int blaze_exo_track_surround_5_point_1 = 0x7f120060;

    public static final int blaze_exo_track_surround_7_point_1 = 0x7f120061;

    public static final int blaze_exo_track_unknown = 0x7f120062;

    private string() {
    }
  }

  public static final class style {
    public static final int blaze_BlazeActivityTheme = 0x7f1304ad;

    public static final int blaze_ExoMediaButton = 0x7f1304ae;

    public static final int blaze_ExoMediaButton_FastForward = 0x7f1304af;

    public static final int blaze_ExoMediaButton_Next = 0x7f1304b0;

    public static final int blaze_ExoMediaButton_Pause = 0x7f1304b1;

    public static final int blaze_ExoMediaButton_Play = 0x7f1304b2;

    public static final int blaze_ExoMediaButton_Previous = 0x7f1304b3;

    public static final int blaze_ExoMediaButton_Rewind = 0x7f1304b4;

    public static final int blaze_ExoMediaButton_VR = 0x7f1304b5;

    public static final int blaze_ExoStyledControls = 0x7f1304b6;

    public static final int blaze_ExoStyledControls_Button = 0x7f1304b7;

    public static final int blaze_ExoStyledControls_Button_Bottom = 0x7f1304b8;

    public static final int blaze_ExoStyledControls_Button_Bottom_AudioTrack = 0x7f1304b9;

    public static final int blaze_ExoStyledControls_Button_Bottom_CC = 0x7f1304ba;

    public static final int blaze_ExoStyledControls_Button_Bottom_FullScreen = 0x7f1304bb;

    public static final int blaze_ExoStyledControls_Button_Bottom_OverflowHide = 0x7f1304bc;

    public static final int blaze_ExoStyledControls_Button_Bottom_OverflowShow = 0x7f1304bd;

    public static final int blaze_ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f1304be;

    public static final int blaze_ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f1304bf;

    public static final int blaze_ExoStyledControls_Button_Bottom_Settings = 0x7f1304c0;

    public static final int blaze_ExoStyledControls_Button_Bottom_Shuffle = 0x7f1304c1;

    public static final int blaze_ExoStyledControls_Button_Bottom_VR = 0x7f1304c2;

    public static final int blaze_ExoStyledControls_Button_Center = 0x7f1304c3;

    public static final int blaze_ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f1304c4;

    public static final int blaze_ExoStyledControls_Button_Center_Next = 0x7f1304c5;

    public static final int blaze_ExoStyledControls_Button_Center_PlayPause = 0x7f1304c6;

    public static final int blaze_ExoStyledControls_Button_Center_Previous = 0x7f1304c7;

    public static final int blaze_ExoStyledControls_Button_Center_RewWithAmount = 0x7f1304c8;

    public static final int blaze_ExoStyledControls_TimeBar = 0x7f1304c9;

    public static final int blaze_ExoStyledControls_TimeText = 0x7f1304ca;

    public static final int blaze_ExoStyledControls_TimeText_Duration = 0x7f1304cb;

    public static final int blaze_ExoStyledControls_TimeText_Position = 0x7f1304cc;

    public static final int blaze_ExoStyledControls_TimeText_Separator = 0x7f1304cd;

    public static final int blaze_PlayerCTAFont = 0x7f1304ce;

    public static final int blaze_PlayerStoryNameFont = 0x7f1304cf;

    public static final int blaze_PlayerTimeStampFont = 0x7f1304d0;

    public static final int blaze_widgetChipFont = 0x7f1304d1;

    public static final int blaze_widgetStoryNameCircularTileFont = 0x7f1304d2;

    public static final int blaze_widgetStoryNameRectangularTileFont = 0x7f1304d3;

    private style() {
    }
  }

  public static final class styleable {
    public static final int blaze_AspectRatioFrameLayout_blaze_resize_mode = 0;

    public static final int blaze_DefaultTimeBar_blaze_ad_marker_color;

    public static final int blaze_DefaultTimeBar_blaze_ad_marker_width;

    public static final int blaze_DefaultTimeBar_blaze_bar_gravity = 2;

    public static final int blaze_DefaultTimeBar_blaze_bar_height;

    public static final int blaze_DefaultTimeBar_blaze_buffered_color;

    public static final int blaze_DefaultTimeBar_blaze_played_ad_marker_color;

    public static final int blaze_DefaultTimeBar_blaze_played_color;

    public static final int blaze_DefaultTimeBar_blaze_scrubber_color;

    public static final int blaze_DefaultTimeBar_blaze_scrubber_disabled_size;

    public static final int blaze_DefaultTimeBar_blaze_scrubber_dragged_size;

    public static final int blaze_DefaultTimeBar_blaze_scrubber_drawable;

    public static final int blaze_DefaultTimeBar_blaze_scrubber_enabled_size;

    public static final int blaze_DefaultTimeBar_blaze_touch_target_height;

    public static final int blaze_DefaultTimeBar_blaze_unplayed_color;

    public static final int blaze_LegacyPlayerControlView_blaze_ad_marker_color = 0;

    public static final int blaze_LegacyPlayerControlView_blaze_ad_marker_width = 1;

    public static final int blaze_LegacyPlayerControlView_blaze_bar_gravity = 2;

    public static final int blaze_LegacyPlayerControlView_blaze_bar_height = 3;

    public static final int blaze_LegacyPlayerControlView_blaze_buffered_color = 4;

    public static final int blaze_LegacyPlayerControlView_blaze_controller_layout_id = 5;

    public static final int blaze_LegacyPlayerControlView_blaze_played_ad_marker_color = 6;

    public static final int blaze_LegacyPlayerControlView_blaze_played_color = 7;

    public static final int blaze_LegacyPlayerControlView_blaze_repeat_toggle_modes = 8;

    public static final int blaze_LegacyPlayerControlView_blaze_scrubber_color = 9;

    public static final int blaze_LegacyPlayerControlView_blaze_scrubber_disabled_size = 10;

    public static final int blaze_LegacyPlayerControlView_blaze_scrubber_dragged_size = 11;

    public static final int blaze_LegacyPlayerControlView_blaze_scrubber_drawable = 12;

    public static final int blaze_LegacyPlayerControlView_blaze_scrubber_enabled_size = 13;

    public static final int blaze_LegacyPlayerControlView_blaze_show_fastforward_button = 14;

    public static final int blaze_LegacyPlayerControlView_blaze_show_next_button = 15;

    public static final int blaze_LegacyPlayerControlView_blaze_show_previous_button = 16;

    public static final int blaze_LegacyPlayerControlView_blaze_show_rewind_button = 17;

    public static final int blaze_LegacyPlayerControlView_blaze_show_shuffle_button = 18;

    public static final int blaze_LegacyPlayerControlView_blaze_show_timeout = 19;

    public static final int blaze_LegacyPlayerControlView_blaze_time_bar_min_update_interval = 20;

    public static final int blaze_LegacyPlayerControlView_blaze_touch_target_height = 21;

    public static final int blaze_LegacyPlayerControlView_blaze_unplayed_color = 22;

    public static final int blaze_PlayerControlView_blaze_ad_marker_color = 0;

    public static final int blaze_PlayerControlView_blaze_ad_marker_width = 1;

    public static final int blaze_PlayerControlView_blaze_animation_enabled = 2;

    public static final int blaze_PlayerControlView_blaze_bar_gravity = 3;

    public static final int blaze_PlayerControlView_blaze_bar_height = 4;

    public static final int blaze_PlayerControlView_blaze_buffered_color = 5;

    public static final int blaze_PlayerControlView_blaze_controller_layout_id = 6;

    public static final int blaze_PlayerControlView_blaze_played_ad_marker_color = 7;

    public static final int blaze_PlayerControlView_blaze_played_color = 8;

    public static final int blaze_PlayerControlView_blaze_repeat_toggle_modes = 9;

    public static final int blaze_PlayerControlView_blaze_scrubber_color = 10;

    public static final int blaze_PlayerControlView_blaze_scrubber_disabled_size = 11;

    public static final int blaze_PlayerControlView_blaze_scrubber_dragged_size = 12;

    public static final int blaze_PlayerControlView_blaze_scrubber_drawable = 13;

    public static final int blaze_PlayerControlView_blaze_scrubber_enabled_size = 14;

    public static final int blaze_PlayerControlView_blaze_show_fastforward_button = 15;

    public static final int blaze_PlayerControlView_blaze_show_next_button = 16;

    public static final int blaze_PlayerControlView_blaze_show_previous_button = 17;

    public static final int blaze_PlayerControlView_blaze_show_rewind_button = 18;

    public static final int blaze_PlayerControlView_blaze_show_shuffle_button = 19;

    public static final int blaze_PlayerControlView_blaze_show_subtitle_button = 20;

    public static final int blaze_PlayerControlView_blaze_show_timeout = 21;

    public static final int blaze_PlayerControlView_blaze_show_vr_button = 22;

    public static final int blaze_PlayerControlView_blaze_time_bar_min_update_interval = 23;

    public static final int blaze_PlayerControlView_blaze_touch_target_height = 24;

    public static final int blaze_PlayerControlView_blaze_unplayed_color = 25;

    public static final int blaze_PlayerView_blaze_ad_marker_color = 0;

    public static final int blaze_PlayerView_blaze_ad_marker_width = 1;

    public static final int blaze_PlayerView_blaze_animation_enabled = 2;

    public static final int blaze_PlayerView_blaze_artwork_display_mode = 3;

    public static final int blaze_PlayerView_blaze_auto_show = 4;

    public static final int blaze_PlayerView_blaze_bar_gravity = 5;

    public static final int blaze_PlayerView_blaze_bar_height = 6;

    public static final int blaze_PlayerView_blaze_buffered_color = 7;

    public static final int blaze_PlayerView_blaze_controller_layout_id = 8;

    public static final int blaze_PlayerView_blaze_default_artwork = 9;

    public static final int blaze_PlayerView_blaze_hide_during_ads = 10;

    public static final int blaze_PlayerView_blaze_hide_on_touch = 11;

    public static final int blaze_PlayerView_blaze_keep_content_on_player_reset = 12;

    public static final int blaze_PlayerView_blaze_played_ad_marker_color = 13;

    public static final int blaze_PlayerView_blaze_played_color = 14;

    public static final int blaze_PlayerView_blaze_player_layout_id = 15;

    public static final int blaze_PlayerView_blaze_repeat_toggle_modes = 16;

    public static final int blaze_PlayerView_blaze_resize_mode = 17;

    public static final int blaze_PlayerView_blaze_scrubber_color = 18;

    public static final int blaze_PlayerView_blaze_scrubber_disabled_size = 19;

    public static final int blaze_PlayerView_blaze_scrubber_dragged_size = 20;

    public static final int blaze_PlayerView_blaze_scrubber_drawable = 21;

    public static final int blaze_PlayerView_blaze_scrubber_enabled_size = 22;

    public static final int blaze_PlayerView_blaze_show_buffering = 23;

    public static final int blaze_PlayerView_blaze_show_shuffle_button = 24;

    public static final int blaze_PlayerView_blaze_show_subtitle_button = 25;

    public static final int blaze_PlayerView_blaze_show_timeout = 26;

    public static final int blaze_PlayerView_blaze_show_vr_button = 27;

    public static final int blaze_PlayerView_blaze_shutter_background_color = 28;

    public static final int blaze_PlayerView_blaze_surface_type = 29;

    public static final int blaze_PlayerView_blaze_time_bar_min_update_interval = 30;

    public static final int blaze_PlayerView_blaze_touch_target_height = 31;

    public static final int blaze_PlayerView_blaze_unplayed_color = 32;

    public static final int blaze_PlayerView_blaze_use_artwork = 33;

    public static final int blaze_PlayerView_blaze_use_controller = 34;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_bottom;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_left;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_right;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_size_bottom;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_size_left;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_size_right;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_size_top;

    public static final int blaze_ShadingEdgeLayout_blaze_shade_top;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_auto_start = 0;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_base_alpha = 1;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_base_color = 2;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_clip_to_children = 3;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_colored = 4;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_direction = 5;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_dropoff = 6;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_duration = 7;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_fixed_height = 8;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_fixed_width = 9;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_height_ratio = 10;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_highlight_alpha = 11;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_highlight_color = 12;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_intensity = 13;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_count = 14;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_delay = 15;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_mode = 16;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_shape = 17;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_start_delay = 18;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_tilt = 19;

    public static final int blaze_SkeletonFrameLayout_blaze_shimmer_width_ratio = 20;

    public static final int blaze_textAlignedIconButton_blaze_drawableEnd;

    public static final int blaze_textAlignedIconButton_blaze_drawablePadding;

    public static final int blaze_textAlignedIconButton_blaze_drawableStart;

    public static final int blaze_textAlignedIconButton_blaze_text;

    public static final int blaze_textAlignedIconButton_blaze_textColor;

    public static final int blaze_textAlignedIconButton_blaze_textSize;

    public static final int blaze_textAlignedIconButton_blaze_textStyle;

    public static final int[] blaze_AspectRatioFrameLayout;

    public static final int[] blaze_DefaultTimeBar;

    public static final int[] blaze_LegacyPlayerControlView;

    public static final int[] blaze_PlayerControlView;

    public static final int[] blaze_PlayerView;

    public static final int[] blaze_ShadingEdgeLayout;

    public static final int[] blaze_SkeletonFrameLayout;

    public static final int[] blaze_textAlignedIconButton;

    static {
      blaze_DefaultTimeBar_blaze_unplayed_color = 13;
      blaze_ShadingEdgeLayout_blaze_shade_size_bottom = 3;
      blaze_ShadingEdgeLayout_blaze_shade_left = 1;
      blaze_textAlignedIconButton_blaze_textSize = 5;
      blaze_DefaultTimeBar_blaze_buffered_color = 4;
      blaze_DefaultTimeBar_blaze_played_ad_marker_color = 5;
      blaze_ShadingEdgeLayout_blaze_shade_bottom = 0;
      blaze_textAlignedIconButton_blaze_textStyle = 6;
      blaze_DefaultTimeBar_blaze_scrubber_drawable = 10;
      blaze_DefaultTimeBar_blaze_ad_marker_width = 1;
      blaze_ShadingEdgeLayout_blaze_shade_size_left = 4;
      blaze_DefaultTimeBar_blaze_touch_target_height = 12;
      blaze_textAlignedIconButton_blaze_drawableEnd = 0;
      blaze_DefaultTimeBar_blaze_played_color = 6;
      blaze_DefaultTimeBar_blaze_scrubber_enabled_size = 11;
      blaze_DefaultTimeBar_blaze_ad_marker_color = 0;
      blaze_textAlignedIconButton_blaze_drawableStart = 2;
      blaze_DefaultTimeBar_blaze_scrubber_color = 7;
      blaze_ShadingEdgeLayout_blaze_shade_size_top = 6;
      blaze_ShadingEdgeLayout_blaze_shade_right = 2;
      blaze_textAlignedIconButton_blaze_textColor = 4;
      blaze_textAlignedIconButton_blaze_text = 3;
      blaze_DefaultTimeBar_blaze_scrubber_disabled_size = 8;
      blaze_DefaultTimeBar_blaze_bar_height = 3;
      blaze_DefaultTimeBar_blaze_scrubber_dragged_size = 9;
      blaze_ShadingEdgeLayout_blaze_shade_top = 7;
      blaze_ShadingEdgeLayout_blaze_shade_size_right = 5;
      blaze_textAlignedIconButton_blaze_drawablePadding = 1;
      blaze_AspectRatioFrameLayout = new int[] { 2130968730, };
      blaze_DefaultTimeBar = new int[] { 2130968709, 2130968710, 2130968715, 2130968716, 2130968717, 2130968726, 2130968727, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968781, 2130968782, };
      blaze_LegacyPlayerControlView = new int[] { 2130968709, 2130968710, 2130968715, 2130968716, 2130968717, 2130968718, 2130968726, 2130968727, 2130968729, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968772, 2130968780, 2130968781, 2130968782, };
      blaze_PlayerControlView = new int[] { 2130968709, 2130968710, 2130968711, 2130968715, 2130968716, 2130968717, 2130968718, 2130968726, 2130968727, 2130968729, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968780, 2130968781, 2130968782, };
      blaze_PlayerView = new int[] { 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968765, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, };
      blaze_ShadingEdgeLayout = new int[] { 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, };
      blaze_SkeletonFrameLayout = new int[] { 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, };
      blaze_textAlignedIconButton = new int[] { 2130968720, 2130968721, 2130968722, 2130968776, 2130968777, 2130968778, 2130968779, };
    }

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    private xml() {
    }
  }
}
