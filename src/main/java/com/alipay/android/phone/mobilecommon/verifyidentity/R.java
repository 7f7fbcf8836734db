package com.alipay.android.phone.mobilecommon.verifyidentity;

public final class R {

    private R() {}

    public static final class anim {

        public static final int anim_fit = 0x7f020011;
        public static final int none_transaction = 0x7f020044;

        private anim() {}
    }

    public static final class array {

        public static final int sms_highlight = 0x7f03001a;

        private array() {}
    }

    public static final class attr {

        public static final int ApTitleTextColor = 0x7f0102f1;
        public static final int backButtonIcon = 0x7f010308;
        public static final int bgGroup = 0x7f01030d;
        public static final int genericButtonIcon = 0x7f010325;
        public static final int genericButtonText = 0x7f010326;
        public static final int leftButtonIcon = 0x7f010339;
        public static final int leftText = 0x7f01033e;
        public static final int rightButtonIcon = 0x7f010350;
        public static final int rightText = 0x7f010355;
        public static final int showBackButton = 0x7f010365;
        public static final int showGenericButton = 0x7f010366;
        public static final int showSwitch = 0x7f01036a;
        public static final int titleText = 0x7f010378;
        public static final int titleType = 0x7f01037a;
        public static final int vi_bgGroup = 0x7f010381;
        public static final int vi_bgType = 0x7f010382;
        public static final int vi_extraImgButtonBg = 0x7f010383;
        public static final int vi_funcBtnBg = 0x7f010384;
        public static final int vi_funcBtnVisiable = 0x7f010385;
        public static final int vi_inputHint = 0x7f010386;
        public static final int vi_inputHintTextColor = 0x7f010387;
        public static final int vi_inputId = 0x7f010388;
        public static final int vi_inputLineColor = 0x7f010389;
        public static final int vi_inputName = 0x7f01038a;
        public static final int vi_inputNameImage = 0x7f01038b;
        public static final int vi_inputNameTextColor = 0x7f01038c;
        public static final int vi_inputNameTextSize = 0x7f01038d;
        public static final int vi_inputTextColor = 0x7f01038e;
        public static final int vi_inputTextSize = 0x7f01038f;
        public static final int vi_inputType = 0x7f010390;
        public static final int vi_inputUnit = 0x7f010391;
        public static final int vi_isAlipayMoney = 0x7f010392;
        public static final int vi_isAlwayHide = 0x7f010393;
        public static final int vi_isBold = 0x7f010394;
        public static final int vi_maxLength = 0x7f010395;
        public static final int vi_separateList = 0x7f010396;
        public static final int vi_specialFuncImg = 0x7f010397;
        public static final int withKeyboard = 0x7f010398;

        private attr() {}
    }

    public static final class color {

        public static final int AU_COLOR_CLIENT_BG1 = 0x7f060022;
        public static final int AU_COLOR_LINE = 0x7f06002d;
        public static final int AU_COLOR_MAIN_CONTENT = 0x7f060032;
        public static final int AU_COLOR_SUB_CONTENT = 0x7f060038;
        public static final int AU_COLOR_TITLE = 0x7f06003a;
        public static final int alipayColor = 0x7f060068;
        public static final int alipayColor_disable = 0x7f060069;
        public static final int alipayColor_press = 0x7f06006a;
        public static final int alpha40black = 0x7f06009b;
        public static final int alpha40blue = 0x7f06009c;
        public static final int backgroudColor = 0x7f0600aa;
        public static final int colorBlack = 0x7f060127;
        public static final int colorBlue = 0x7f060128;
        public static final int colorLightGray = 0x7f06012a;
        public static final int colorRed = 0x7f06012d;
        public static final int colorWhite = 0x7f06012f;
        public static final int colorccc = 0x7f06013e;
        public static final int item_pressed = 0x7f0601f4;
        public static final int linkColorBlue = 0x7f06028a;
        public static final int mainTextColor = 0x7f060295;
        public static final int popmenu_item_press = 0x7f06034b;
        public static final int subBtnEnableFalse = 0x7f060394;
        public static final int text_hint_color = 0x7f0603b1;
        public static final int title_bar_text_button_color = 0x7f0603c6;
        public static final int titlebar_background = 0x7f0603c7;
        public static final int titlebar_background_new = 0x7f0603c8;
        public static final int titlebar_blue = 0x7f0603c9;
        public static final int titlebar_btn_press = 0x7f0603ca;
        public static final int titlebar_btn_trans = 0x7f0603cb;
        public static final int titlebar_line_bg = 0x7f0603cc;
        public static final int titlebar_search_background__press_new = 0x7f0603cd;
        public static final int titlebar_search_background_new = 0x7f0603ce;
        public static final int titlebar_search_button_color_new = 0x7f0603cf;
        public static final int vi_C_white = 0x7f0603fa;
        public static final int vi_alpha40white = 0x7f0603fb;
        public static final int vi_transparent = 0x7f0603fc;

        private color() {}
    }

    public static final class dimen {

        public static final int AU_CORNER1 = 0x7f070003;
        public static final int AU_SPACE3 = 0x7f070037;
        public static final int big_font_size = 0x7f0700fe;
        public static final int defaultFontSize = 0x7f070141;
        public static final int default_margin = 0x7f070148;
        public static final int inputbox_edittext_margin_border = 0x7f070259;
        public static final int inputbox_edittext_margin_text = 0x7f07025a;
        public static final int notice_dialog_default_padding = 0x7f070360;
        public static final int notice_dialog_width_margin_window = 0x7f070361;
        public static final int redpoint_left_padding = 0x7f070392;
        public static final int redpoint_top_padding = 0x7f070393;
        public static final int second_title_back_button_height = 0x7f07039b;
        public static final int title_bar_icon_height = 0x7f0703c6;
        public static final int title_bar_icon_margin_left_generic = 0x7f0703c7;
        public static final int title_bar_icon_margin_right = 0x7f0703c8;
        public static final int title_bar_icon_margin_right_generic = 0x7f0703c9;
        public static final int title_bar_icon_margin_seperator = 0x7f0703ca;
        public static final int title_bar_icon_touch_height = 0x7f0703cb;
        public static final int title_bar_icon_touch_width = 0x7f0703cc;
        public static final int title_bar_icon_width = 0x7f0703cd;
        public static final int title_bar_ll_padding_orginial = 0x7f0703ce;
        public static final int title_bar_ll_padding_top = 0x7f0703cf;
        public static final int title_bar_no_back_left_padding = 0x7f0703d0;
        public static final int title_bar_no_back_right_padding = 0x7f0703d1;
        public static final int title_bar_show_back_left_padding = 0x7f0703d2;
        public static final int title_bar_show_back_right_padding = 0x7f0703d3;

        private dimen() {}
    }

    public static final class drawable {

        public static final int alipay_text_color_selector = 0x7f080099;
        public static final int btn_main_background = 0x7f080170;
        public static final int btn_main_disable_background = 0x7f080171;
        public static final int btn_main_press_background = 0x7f080173;
        public static final int date_picker_bg = 0x7f0801cb;
        public static final int dialog_btn_press_radius_shape = 0x7f0801d6;
        public static final int ic_back = 0x7f0802eb;
        public static final int ic_back_selected = 0x7f0802f1;
        public static final int input_box_line_normal = 0x7f0804c4;
        public static final int input_delete = 0x7f0804c5;
        public static final int main_button = 0x7f080549;
        public static final int main_button_color = 0x7f08054a;
        public static final int menu_arrow_normal = 0x7f08055b;
        public static final int menu_arrow_press = 0x7f08055c;
        public static final int notice_dialog_btn_selector = 0x7f080584;
        public static final int selector_icon_back = 0x7f080645;
        public static final int simple_toast_bg = 0x7f0806ab;
        public static final int table_arrow = 0x7f0806bf;
        public static final int table_square_bottom = 0x7f0806c0;
        public static final int table_square_middle = 0x7f0806c3;
        public static final int table_square_normal = 0x7f0806c6;
        public static final int table_square_top = 0x7f0806c9;
        public static final int title_bar_back_btn = 0x7f0806e9;
        public static final int title_bar_back_btn_press = 0x7f0806ea;
        public static final int title_bar_back_btn_selector = 0x7f0806eb;
        public static final int title_bar_back_btn_white = 0x7f0806ec;
        public static final int title_bar_back_btn_white_selector = 0x7f0806ed;
        public static final int title_bar_back_press_white = 0x7f0806ee;
        public static final int title_bar_btn_bg_selector = 0x7f0806f1;
        public static final int title_bar_close_btn = 0x7f0806f2;
        public static final int title_bar_close_btn_press = 0x7f0806f3;
        public static final int title_bar_close_btn_selector = 0x7f0806f4;
        public static final int title_bar_menu_icon_selector = 0x7f0806f5;
        public static final int title_bar_title_selector = 0x7f0806f6;
        public static final int title_progree_bar = 0x7f0806f7;
        public static final int title_progree_bar_bg = 0x7f0806f8;
        public static final int titlebar_bg = 0x7f0806fa;
        public static final int verify_item_selector = 0x7f08072c;
        public static final int white_button_selector = 0x7f080743;
        public static final int white_corner_bg = 0x7f080745;

        private drawable() {}
    }

    public static final class id {

        public static final int DARK = 0x7f09000c;
        public static final int NORMAL = 0x7f090013;
        public static final int blue = 0x7f0900e0;
        public static final int body = 0x7f0900e1;
        public static final int bottom = 0x7f0900e2;
        public static final int btnContainer = 0x7f0900fc;
        public static final int button_ll = 0x7f09013c;
        public static final int cancel = 0x7f090143;
        public static final int center = 0x7f09016b;
        public static final int check_code_input = 0x7f090175;
        public static final int check_code_resend = 0x7f090176;
        public static final int check_code_splitter = 0x7f090177;
        public static final int clearButton = 0x7f090188;
        public static final int content = 0x7f0901a0;
        public static final int contentName = 0x7f0901a4;
        public static final int dark = 0x7f0901c1;
        public static final int date_dialog_cancle = 0x7f0901c2;
        public static final int date_dialog_confirm = 0x7f0901c3;
        public static final int days = 0x7f0901c6;
        public static final int dialog_bg = 0x7f0901da;
        public static final int ensure = 0x7f090255;
        public static final int green = 0x7f0902c1;
        public static final int lastImgBtn = 0x7f0904cc;
        public static final int lastTextView = 0x7f0904cd;
        public static final int left = 0x7f090578;
        public static final int left_switch_container = 0x7f090580;
        public static final int line = 0x7f090583;
        public static final int list_root = 0x7f0905a0;
        public static final int menuList = 0x7f090607;
        public static final int menu_click_icon = 0x7f09060d;
        public static final int menu_splitter = 0x7f090614;
        public static final int message = 0x7f090616;
        public static final int moduleMenuName = 0x7f09062d;
        public static final int module_menu_arrow = 0x7f09062e;
        public static final int month = 0x7f09062f;
        public static final int normal = 0x7f09065a;
        public static final int scroll_view_root = 0x7f09079b;
        public static final int sms_input = 0x7f0907fa;
        public static final int sms_other = 0x7f0907fb;
        public static final int sms_phone = 0x7f0907fc;
        public static final int sms_scroll = 0x7f0907fd;
        public static final int sms_submit = 0x7f0907fe;
        public static final int sms_tip = 0x7f0907ff;
        public static final int switch_container = 0x7f09083b;
        public static final int textDecimal = 0x7f09085e;
        public static final int textNormal = 0x7f090860;
        public static final int textNumber = 0x7f090861;
        public static final int textPassword = 0x7f090862;
        public static final int tip_content = 0x7f090893;
        public static final int titleBar = 0x7f0908a0;
        public static final int titleText = 0x7f0908a3;
        public static final int titleTip = 0x7f0908a4;
        public static final int title_bar_back_button = 0x7f0908a7;
        public static final int title_bar_blank_mid = 0x7f0908a8;
        public static final int title_bar_feedback_button = 0x7f0908a9;
        public static final int title_bar_feedback_button_left_line = 0x7f0908aa;
        public static final int title_bar_feedback_button_parent = 0x7f0908ab;
        public static final int title_bar_generic_button = 0x7f0908ac;
        public static final int title_bar_generic_button_left_line = 0x7f0908ad;
        public static final int title_bar_generic_button_parent = 0x7f0908ae;
        public static final int title_bar_left_button = 0x7f0908b1;
        public static final int title_bar_left_button_parent = 0x7f0908b2;
        public static final int title_bar_left_generic_button = 0x7f0908b3;
        public static final int title_bar_left_generic_button_parent = 0x7f0908b4;
        public static final int title_bar_left_line = 0x7f0908b5;
        public static final int title_bar_progress = 0x7f0908b6;
        public static final int title_bar_right_button = 0x7f0908b8;
        public static final int title_bar_right_button_left_line = 0x7f0908b9;
        public static final int title_bar_right_button_parent = 0x7f0908ba;
        public static final int title_bar_third_button = 0x7f0908bc;
        public static final int title_bar_third_button_parent = 0x7f0908bd;
        public static final int title_bar_third_button_right_line = 0x7f0908be;
        public static final int title_bar_title = 0x7f0908bf;
        public static final int title_bar_title_rl = 0x7f0908c0;
        public static final int title_bar_title_second = 0x7f0908c1;
        public static final int title_bar_top_ll = 0x7f0908c2;
        public static final int title_bar_top_rl = 0x7f0908c3;
        public static final int titlebar_kenel = 0x7f0908ce;
        public static final int top = 0x7f0908d6;
        public static final int wrapper = 0x7f090c45;
        public static final int years = 0x7f090c48;

        private id() {}
    }

    public static final class layout {

        public static final int activity_sms = 0x7f0c00bb;
        public static final int ap_inputbox = 0x7f0c010f;
        public static final int ap_title_bar = 0x7f0c0112;
        public static final int confim_dialog_bottom_button = 0x7f0c016d;
        public static final int date_picker = 0x7f0c0170;
        public static final int generic_progress_dialog = 0x7f0c01da;
        public static final int notice_dialog_pop = 0x7f0c02f1;
        public static final int simple_toast = 0x7f0c0313;
        public static final int verify_menu_activity = 0x7f0c033b;
        public static final int verify_menu_item = 0x7f0c033c;
        public static final int verify_menu_listview = 0x7f0c033d;
        public static final int vi_sms_check_code_input = 0x7f0c033e;
        public static final int vi_transient_notification = 0x7f0c033f;

        private layout() {}
    }

    public static final class string {

        public static final int cancel = 0x7f10026e;
        public static final int check_code_count_down = 0x7f100299;
        public static final int check_code_input_name = 0x7f10029a;
        public static final int check_code_resend = 0x7f10029b;
        public static final int confirm = 0x7f1002d9;
        public static final int datePickerDefaultTitle = 0x7f1002ef;
        public static final int datepicker_cancel = 0x7f1002f0;
        public static final int datepicker_ok = 0x7f1002f1;
        public static final int give_up = 0x7f1003aa;
        public static final int i_know = 0x7f100481;
        public static final int mini_str_null = 0x7f10060e;
        public static final int network_server_unavailable = 0x7f100676;
        public static final int network_unavailable = 0x7f100677;
        public static final int password_input_text = 0x7f100700;
        public static final int retry = 0x7f1007ba;
        public static final int sms_input_hint = 0x7f10086f;
        public static final int sms_other = 0x7f100870;
        public static final int sms_submit = 0x7f100871;
        public static final int sms_tip = 0x7f100872;
        public static final int sms_title = 0x7f100873;
        public static final int titlebar_back_text = 0x7f1008f2;
        public static final int verify_choose_others = 0x7f100943;
        public static final int verify_id_authentication = 0x7f100944;
        public static final int verify_menu_choose = 0x7f100945;
        public static final int verify_nextstep = 0x7f100946;
        public static final int verifyidentity_confirm = 0x7f100947;
        public static final int verifyidentity_wrong_data = 0x7f100948;
        public static final int vi_imagetimeout_failure = 0x7f10094b;
        public static final int vi_imagetimeout_retry = 0x7f10094c;

        private string() {}
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f11000c;
        public static final int AppTheme = 0x7f11000f;
        public static final int NameDialogTheme = 0x7f110140;
        public static final int ProgressBarStyle = 0x7f110152;
        public static final int VITranslucentBaseTheme = 0x7f110266;
        public static final int client_application_bg = 0x7f110340;
        public static final int dialog_with_no_title_style_trans_bg = 0x7f110347;
        public static final int mainButtonStyle = 0x7f110364;
        public static final int simple_button_style = 0x7f110374;
        public static final int text_20 = 0x7f11037b;
        public static final int text_22 = 0x7f11037c;
        public static final int text_24 = 0x7f11037d;
        public static final int text_26 = 0x7f11037e;
        public static final int text_30 = 0x7f11037f;
        public static final int text_dark_gray_24 = 0x7f110380;
        public static final int text_light_gray_20 = 0x7f110382;
        public static final int text_light_gray_22 = 0x7f110383;
        public static final int text_light_gray_24 = 0x7f110384;
        public static final int text_light_gray_30 = 0x7f110385;
        public static final int titlebar_button_style = 0x7f110387;

        private style() {}
    }

    public static final class styleable {

        public static final int[] titleBar = {
            0x7f0102f1, 0x7f010308, 0x7f010309, 0x7f01030c,
            0x7f010325, 0x7f010326, 0x7f010339, 0x7f01033a,
            0x7f01033b, 0x7f01033c, 0x7f01033d, 0x7f01033e,
            0x7f01033f, 0x7f010340, 0x7f010350, 0x7f010351,
            0x7f010352, 0x7f010353, 0x7f010354, 0x7f010355,
            0x7f010356, 0x7f010357, 0x7f010365, 0x7f010366,
            0x7f01036a, 0x7f010378, 0x7f0102eb, 0x7f010379,
            0x7f01037a
        };
        public static final int titleBar_ApTitleTextColor = 0;
        public static final int titleBar_backButtonIcon = 1;
        public static final int titleBar_backIconColor = 2;
        public static final int titleBar_backgroundDrawable = 3;
        public static final int titleBar_genericButtonIcon = 4;
        public static final int titleBar_genericButtonText = 5;
        public static final int titleBar_leftButtonIcon = 6;
        public static final int titleBar_leftIconColor = 7;
        public static final int titleBar_leftIconResid = 8;
        public static final int titleBar_leftIconSize = 9;
        public static final int titleBar_leftIconUnicode = 10;
        public static final int titleBar_leftText = 11;
        public static final int titleBar_leftTextColor = 12;
        public static final int titleBar_leftTextSize = 13;
        public static final int titleBar_rightButtonIcon = 14;
        public static final int titleBar_rightIconColor = 15;
        public static final int titleBar_rightIconResid = 16;
        public static final int titleBar_rightIconSize = 17;
        public static final int titleBar_rightIconUnicode = 18;
        public static final int titleBar_rightText = 19;
        public static final int titleBar_rightTextColor = 20;
        public static final int titleBar_rightTextSize = 21;
        public static final int titleBar_showBackButton = 22;
        public static final int titleBar_showGenericButton = 23;
        public static final int titleBar_showSwitch = 24;
        public static final int titleBar_titleText = 25;
        public static final int titleBar_titleTextColor = 26;
        public static final int titleBar_titleTextSize = 27;
        public static final int titleBar_titleType = 28;
        public static final int[] vigenericInputBox = {
            0x7f010381, 0x7f010382, 0x7f010383, 0x7f010384,
            0x7f010385, 0x7f010386, 0x7f010387, 0x7f010388,
            0x7f010389, 0x7f01038a, 0x7f01038b, 0x7f01038c,
            0x7f01038d, 0x7f01038e, 0x7f01038f, 0x7f010390,
            0x7f010391, 0x7f010392, 0x7f010393, 0x7f010394,
            0x7f010395, 0x7f010396, 0x7f010397
        };
        public static final int vigenericInputBox_vi_bgGroup = 0;
        public static final int vigenericInputBox_vi_bgType = 1;
        public static final int vigenericInputBox_vi_extraImgButtonBg = 2;
        public static final int vigenericInputBox_vi_funcBtnBg = 3;
        public static final int vigenericInputBox_vi_funcBtnVisiable = 4;
        public static final int vigenericInputBox_vi_inputHint = 5;
        public static final int vigenericInputBox_vi_inputHintTextColor = 6;
        public static final int vigenericInputBox_vi_inputId = 7;
        public static final int vigenericInputBox_vi_inputLineColor = 8;
        public static final int vigenericInputBox_vi_inputName = 9;
        public static final int vigenericInputBox_vi_inputNameImage = 10;
        public static final int vigenericInputBox_vi_inputNameTextColor = 11;
        public static final int vigenericInputBox_vi_inputNameTextSize = 12;
        public static final int vigenericInputBox_vi_inputTextColor = 13;
        public static final int vigenericInputBox_vi_inputTextSize = 14;
        public static final int vigenericInputBox_vi_inputType = 15;
        public static final int vigenericInputBox_vi_inputUnit = 16;
        public static final int vigenericInputBox_vi_isAlipayMoney = 17;
        public static final int vigenericInputBox_vi_isAlwayHide = 18;
        public static final int vigenericInputBox_vi_isBold = 19;
        public static final int vigenericInputBox_vi_maxLength = 20;
        public static final int vigenericInputBox_vi_separateList = 21;
        public static final int vigenericInputBox_vi_specialFuncImg = 22;

        private styleable() {}
    }
}
