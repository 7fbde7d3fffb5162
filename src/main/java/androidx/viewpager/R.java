package androidx.viewpager;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968630;
        public static final int font = 2130969134;
        public static final int fontProviderAuthority = 2130969136;
        public static final int fontProviderCerts = 2130969137;
        public static final int fontProviderFetchStrategy = 2130969139;
        public static final int fontProviderFetchTimeout = 2130969140;
        public static final int fontProviderPackage = 2130969141;
        public static final int fontProviderQuery = 2130969142;
        public static final int fontStyle = 2130969144;
        public static final int fontVariationSettings = 2130969145;
        public static final int fontWeight = 2130969146;
        public static final int ttcIndex = 2130969990;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100478;
        public static final int notification_icon_bg_color = 2131100479;
        public static final int ripple_material_light = 2131100495;
        public static final int secondary_text_default_material_light = 2131100499;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165280;
        public static final int compat_button_inset_vertical_material = 2131165281;
        public static final int compat_button_padding_horizontal_material = 2131165282;
        public static final int compat_button_padding_vertical_material = 2131165283;
        public static final int compat_control_corner_material = 2131165284;
        public static final int compat_notification_large_icon_max_height = 2131165285;
        public static final int compat_notification_large_icon_max_width = 2131165286;
        public static final int notification_action_icon_size = 2131165987;
        public static final int notification_action_text_size = 2131165988;
        public static final int notification_big_circle_margin = 2131165989;
        public static final int notification_content_margin_start = 2131165990;
        public static final int notification_large_icon_height = 2131165991;
        public static final int notification_large_icon_width = 2131165992;
        public static final int notification_main_column_padding_top = 2131165993;
        public static final int notification_media_narrow_margin = 2131165994;
        public static final int notification_right_icon_size = 2131165995;
        public static final int notification_right_side_padding_top = 2131165996;
        public static final int notification_small_icon_background_padding = 2131165997;
        public static final int notification_small_icon_size_as_large = 2131165998;
        public static final int notification_subtext_size = 2131165999;
        public static final int notification_top_pad = 2131166000;
        public static final int notification_top_pad_large_text = 2131166001;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231249;
        public static final int notification_bg = 2131231250;
        public static final int notification_bg_low = 2131231251;
        public static final int notification_bg_low_normal = 2131231252;
        public static final int notification_bg_low_pressed = 2131231253;
        public static final int notification_bg_normal = 2131231254;
        public static final int notification_bg_normal_pressed = 2131231255;
        public static final int notification_icon_background = 2131231256;
        public static final int notification_template_icon_bg = 2131231258;
        public static final int notification_template_icon_low_bg = 2131231259;
        public static final int notification_tile_bg = 2131231260;
        public static final int notify_panel_notification_icon_bg = 2131231261;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296375;
        public static final int action_divider = 2131296377;
        public static final int action_image = 2131296378;
        public static final int action_text = 2131296384;
        public static final int actions = 2131296385;
        public static final int async = 2131296409;
        public static final int blocking = 2131296429;
        public static final int chronometer = 2131296522;
        public static final int forever = 2131296693;
        public static final int icon = 2131296739;
        public static final int icon_group = 2131296762;
        public static final int info = 2131296804;
        public static final int italic = 2131296813;
        public static final int line1 = 2131297082;
        public static final int line3 = 2131297083;
        public static final int normal = 2131297189;
        public static final int notification_background = 2131297197;
        public static final int notification_main_column = 2131297198;
        public static final int notification_main_column_container = 2131297199;
        public static final int right_icon = 2131297310;
        public static final int right_side = 2131297311;
        public static final int tag_transition_group = 2131297427;
        public static final int tag_unhandled_key_event_manager = 2131297428;
        public static final int tag_unhandled_key_listeners = 2131297429;
        public static final int text = 2131297431;
        public static final int text2 = 2131297432;
        public static final int time = 2131297631;
        public static final int title = 2131297638;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361862;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493303;
        public static final int notification_action_tombstone = 2131493304;
        public static final int notification_template_custom_big = 2131493311;
        public static final int notification_template_icon_group = 2131493312;
        public static final int notification_template_part_chronometer = 2131493316;
        public static final int notification_template_part_time = 2131493317;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887127;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952149;
        public static final int TextAppearance_Compat_Notification_Info = 2131952150;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952152;
        public static final int TextAppearance_Compat_Notification_Time = 2131952155;
        public static final int TextAppearance_Compat_Notification_Title = 2131952157;
        public static final int Widget_Compat_NotificationActionContainer = 2131952528;
        public static final int Widget_Compat_NotificationActionText = 2131952529;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968630, 2130969274
        };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {
                2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969134,
                2130969144, 2130969145, 2130969146, 2130969990
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
