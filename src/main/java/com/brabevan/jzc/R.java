package com.brabevan.jzc;

public final class R {
    public static final class anim {
        public static final int image_pop_in = 0x7f040000;
    }

    public static final class attr {
        public static final int font = 0x7f010007;
        public static final int fontProviderAuthority = 0x7f010000;
        public static final int fontProviderCerts = 0x7f010003;
        public static final int fontProviderFetchStrategy = 0x7f010004;
        public static final int fontProviderFetchTimeout = 0x7f010005;
        public static final int fontProviderPackage = 0x7f010001;
        public static final int fontProviderQuery = 0x7f010002;
        public static final int fontStyle = 0x7f010006;
        public static final int fontWeight = 0x7f010008;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f080000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0a0000;
        public static final int notification_icon_bg_color = 0x7f0a0001;
        public static final int notification_material_background_media_default_color = 0x7f0a0002;
        public static final int primary_text_default_material_dark = 0x7f0a0003;
        public static final int ripple_material_light = 0x7f0a0004;
        public static final int secondary_text_default_material_dark = 0x7f0a0005;
        public static final int secondary_text_default_material_light = 0x7f0a0006;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f090004;
        public static final int compat_button_inset_vertical_material = 0x7f090005;
        public static final int compat_button_padding_horizontal_material = 0x7f090006;
        public static final int compat_button_padding_vertical_material = 0x7f090007;
        public static final int compat_control_corner_material = 0x7f090008;
        public static final int notification_action_icon_size = 0x7f090009;
        public static final int notification_action_text_size = 0x7f09000a;
        public static final int notification_big_circle_margin = 0x7f09000b;
        public static final int notification_content_margin_start = 0x7f090001;
        public static final int notification_large_icon_height = 0x7f09000c;
        public static final int notification_large_icon_width = 0x7f09000d;
        public static final int notification_main_column_padding_top = 0x7f090002;
        public static final int notification_media_narrow_margin = 0x7f090003;
        public static final int notification_right_icon_size = 0x7f09000e;
        public static final int notification_right_side_padding_top = 0x7f090000;
        public static final int notification_small_icon_background_padding = 0x7f09000f;
        public static final int notification_small_icon_size_as_large = 0x7f090010;
        public static final int notification_subtext_size = 0x7f090011;
        public static final int notification_top_pad = 0x7f090012;
        public static final int notification_top_pad_large_text = 0x7f090013;
    }

    public static final class drawable {
        public static final int chahao = 0x7f020000;
        public static final int grid_background = 0x7f020001;
        public static final int ic_action_discard_dark = 0x7f020002;
        public static final int ic_action_discard_light = 0x7f020003;
        public static final int ic_action_done_dark = 0x7f020004;
        public static final int ic_action_done_light = 0x7f020005;
        public static final int ic_launcher = 0x7f020006;
        public static final int icon = 0x7f020007;
        public static final int image_bg = 0x7f020008;
        public static final int loading_icon = 0x7f020009;
        public static final int notification_action_background = 0x7f02000a;
        public static final int notification_bg = 0x7f02000b;
        public static final int notification_bg_low = 0x7f02000c;
        public static final int notification_bg_low_normal = 0x7f02000d;
        public static final int notification_bg_low_pressed = 0x7f02000e;
        public static final int notification_bg_normal = 0x7f02000f;
        public static final int notification_bg_normal_pressed = 0x7f020010;
        public static final int notification_icon_background = 0x7f020011;
        public static final int notification_template_icon_bg = 0x7f020018;
        public static final int notification_template_icon_low_bg = 0x7f020019;
        public static final int notification_tile_bg = 0x7f020012;
        public static final int notify_panel_notification_icon_bg = 0x7f020013;
        public static final int push = 0x7f020014;
        public static final int push_small = 0x7f020015;
        public static final int screen = 0x7f020016;
        public static final int update_bg = 0x7f020017;
    }

    public static final class id {
        public static final int action0 = 0x7f0c0048;
        public static final int action_container = 0x7f0c0045;
        public static final int action_divider = 0x7f0c004c;
        public static final int action_image = 0x7f0c0046;
        public static final int action_text = 0x7f0c0047;
        public static final int actionbar_discard = 0x7f0c000a;
        public static final int actionbar_discard_textview = 0x7f0c000b;
        public static final int actionbar_done = 0x7f0c000c;
        public static final int actionbar_done_textview = 0x7f0c000d;
        public static final int actions = 0x7f0c0056;
        public static final int async = 0x7f0c0005;
        public static final int blocking = 0x7f0c0006;
        public static final int cancel_action = 0x7f0c0049;
        public static final int chronometer = 0x7f0c0051;
        public static final int end_padder = 0x7f0c0058;
        public static final int forever = 0x7f0c0007;
        public static final int getui_big_bigtext_defaultView = 0x7f0c0034;
        public static final int getui_big_bigview_defaultView = 0x7f0c0033;
        public static final int getui_big_defaultView = 0x7f0c002b;
        public static final int getui_big_default_Content = 0x7f0c002a;
        public static final int getui_big_imageView_headsup = 0x7f0c0028;
        public static final int getui_big_imageView_headsup2 = 0x7f0c0023;
        public static final int getui_big_notification = 0x7f0c002f;
        public static final int getui_big_notification_content = 0x7f0c0032;
        public static final int getui_big_notification_date = 0x7f0c002d;
        public static final int getui_big_notification_icon = 0x7f0c002c;
        public static final int getui_big_notification_icon2 = 0x7f0c002e;
        public static final int getui_big_notification_title = 0x7f0c0030;
        public static final int getui_big_notification_title_center = 0x7f0c0031;
        public static final int getui_big_text_headsup = 0x7f0c0029;
        public static final int getui_bigview_banner = 0x7f0c0020;
        public static final int getui_bigview_expanded = 0x7f0c001f;
        public static final int getui_headsup_banner = 0x7f0c0022;
        public static final int getui_icon_headsup = 0x7f0c0024;
        public static final int getui_message_headsup = 0x7f0c0027;
        public static final int getui_notification_L = 0x7f0c003d;
        public static final int getui_notification_L_context = 0x7f0c0042;
        public static final int getui_notification_L_icon = 0x7f0c0036;
        public static final int getui_notification_L_line1 = 0x7f0c003a;
        public static final int getui_notification_L_line2 = 0x7f0c003e;
        public static final int getui_notification_L_line3 = 0x7f0c0041;
        public static final int getui_notification_L_right_icon = 0x7f0c0043;
        public static final int getui_notification_L_time = 0x7f0c0040;
        public static final int getui_notification__style2_title = 0x7f0c0019;
        public static final int getui_notification_bg = 0x7f0c0011;
        public static final int getui_notification_date = 0x7f0c0013;
        public static final int getui_notification_download_L = 0x7f0c0037;
        public static final int getui_notification_download_content = 0x7f0c001d;
        public static final int getui_notification_download_content_L = 0x7f0c003b;
        public static final int getui_notification_download_info_L = 0x7f0c003c;
        public static final int getui_notification_download_progressBar_L = 0x7f0c0039;
        public static final int getui_notification_download_progressbar = 0x7f0c001e;
        public static final int getui_notification_download_title_L = 0x7f0c0038;
        public static final int getui_notification_headsup = 0x7f0c0021;
        public static final int getui_notification_icon = 0x7f0c0012;
        public static final int getui_notification_icon2 = 0x7f0c0014;
        public static final int getui_notification_l_layout = 0x7f0c0035;
        public static final int getui_notification_style1 = 0x7f0c0015;
        public static final int getui_notification_style1_content = 0x7f0c0017;
        public static final int getui_notification_style1_title = 0x7f0c0016;
        public static final int getui_notification_style2 = 0x7f0c0018;
        public static final int getui_notification_style3 = 0x7f0c001a;
        public static final int getui_notification_style3_content = 0x7f0c001b;
        public static final int getui_notification_style4 = 0x7f0c001c;
        public static final int getui_notification_title_L = 0x7f0c003f;
        public static final int getui_root_view = 0x7f0c0010;
        public static final int getui_time_headsup = 0x7f0c0026;
        public static final int getui_title_headsup = 0x7f0c0025;
        public static final int gridview = 0x7f0c0044;
        public static final int icon = 0x7f0c0053;
        public static final int icon_group = 0x7f0c0057;
        public static final int info = 0x7f0c0052;
        public static final int italic = 0x7f0c0008;
        public static final int line1 = 0x7f0c0000;
        public static final int line3 = 0x7f0c0001;
        public static final int media_actions = 0x7f0c004b;
        public static final int negativeButton = 0x7f0c000e;
        public static final int normal = 0x7f0c0009;
        public static final int notification_background = 0x7f0c0055;
        public static final int notification_main_column = 0x7f0c004e;
        public static final int notification_main_column_container = 0x7f0c004d;
        public static final int positiveButton = 0x7f0c000f;
        public static final int right_icon = 0x7f0c0054;
        public static final int right_side = 0x7f0c004f;
        public static final int status_bar_latest_event_content = 0x7f0c004a;
        public static final int text = 0x7f0c0002;
        public static final int text2 = 0x7f0c0003;
        public static final int time = 0x7f0c0050;
        public static final int title = 0x7f0c0004;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0d0000;
        public static final int status_bar_notification_info_maxnum = 0x7f0d0001;
    }

    public static final class layout {
        public static final int actionbar_custom_view_done_discard = 0x7f030000;
        public static final int actionbar_discard_button = 0x7f030001;
        public static final int actionbar_done_button = 0x7f030002;
        public static final int dialog_update_view = 0x7f030003;
        public static final int getui_notification = 0x7f030004;
        public static final int multiselectorgrid = 0x7f030005;
        public static final int notification_action = 0x7f030006;
        public static final int notification_action_tombstone = 0x7f030007;
        public static final int notification_media_action = 0x7f030008;
        public static final int notification_media_cancel_action = 0x7f030009;
        public static final int notification_template_big_media = 0x7f03000a;
        public static final int notification_template_big_media_custom = 0x7f03000b;
        public static final int notification_template_big_media_narrow = 0x7f03000c;
        public static final int notification_template_big_media_narrow_custom = 0x7f03000d;
        public static final int notification_template_custom_big = 0x7f03000e;
        public static final int notification_template_icon_group = 0x7f03000f;
        public static final int notification_template_lines_media = 0x7f030010;
        public static final int notification_template_media = 0x7f030011;
        public static final int notification_template_media_custom = 0x7f030012;
        public static final int notification_template_part_chronometer = 0x7f030013;
        public static final int notification_template_part_time = 0x7f030014;
    }

    public static final class raw {
        public static final int keep = 0x7f060000;
    }

    public static final class string {
        public static final int activity_name = 0x7f070001;
        public static final int app_name = 0x7f070002;
        public static final int discard = 0x7f070003;
        public static final int done = 0x7f070004;
        public static final int error_database = 0x7f070005;
        public static final int free_version_label = 0x7f070006;
        public static final int launcher_name = 0x7f070007;
        public static final int multi_app_name = 0x7f070008;
        public static final int requesting_thumbnails = 0x7f070009;
        public static final int status_bar_notification_info_overflow = 0x7f070000;
    }

    public static final class style {
        public static final int MyTheme = 0x7f0b000a;
        public static final int TextAppearance_Compat_Notification = 0x7f0b0000;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0001;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0002;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b000b;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b000c;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0003;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0004;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0005;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0006;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b0007;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0008;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b0009;
    }

    public static final class styleable {
        public static final int[] FontFamily = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005};
        public static final int[] FontFamilyFont = {0x7f010006, 0x7f010007, 0x7f010008};
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000003;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
        public static final int FontFamily_fontProviderPackage = 0x00000001;
        public static final int FontFamily_fontProviderQuery = 0x00000002;
        public static final int FontFamilyFont_font = 0x00000001;
        public static final int FontFamilyFont_fontStyle = 0x00000000;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
    }

    public static final class xml {
        public static final int config = 0x7f050000;
    }
}
