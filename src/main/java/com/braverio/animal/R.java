package com.braverio.animal;

public final class R {

    public static final class anim {
        public static final int alpha_first = 2130771980;
        public static final int alpha_second = 2130771981;
        public static final int alpha_third = 2130771982;
        public static final int scale_in = 2130772003;
        public static final int translat_in = 2130772004;

        private anim() {
        }
    }

    public static final class attr {
        public static final int outerShadowRadius = 2130969390;
        public static final int strokeColor = 2130969547;
        public static final int strokeJoinStyle = 2130969548;
        public static final int strokeMiter = 2130969549;
        public static final int strokeWidth = 2130969550;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_blue = 2131099695;
        public static final int black = 2131099696;
        public static final int item = 2131099781;
        public static final int pressed = 2131100258;
        public static final int purple_200 = 2131100267;
        public static final int shadow_text = 2131100275;
        public static final int shadow_toolbar = 2131100276;
        public static final int splash_text = 2131100277;
        public static final int teal_200 = 2131100284;
        public static final int teal_700 = 2131100285;
        public static final int text_outline = 2131100289;
        public static final int text_stroke = 2131100290;
        public static final int unpressed = 2131100293;
        public static final int white = 2131100294;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_activity = 2131230860;
        public static final int bg_descript = 2131230861;
        public static final int bg_items = 2131230862;
        public static final int bg_native = 2131230863;
        public static final int bg_preview_face = 2131230864;
        public static final int bg_preview_skin = 2131230865;
        public static final int bg_settings = 2131230866;
        public static final int bg_shadow_creator = 2131230867;
        public static final int bg_skin = 2131230868;
        public static final int bg_toolbar = 2131230869;
        public static final int bg_trial = 2131230870;
        public static final int btn_action = 2131230871;
        public static final int btn_action_selected = 2131230872;
        public static final int btn_blink = 2131230873;
        public static final int btn_install = 2131230878;
        public static final int btn_main = 2131230879;
        public static final int btn_premium = 2131230880;
        public static final int btn_settings = 2131230885;
        public static final int btn_share = 2131230886;
        public static final int btn_skin_face = 2131230887;
        public static final int btn_trial = 2131230888;
        public static final int first_face = 2131230992;
        public static final int ic_ad = 2131230995;
        public static final int ic_back_arrow = 2131230996;
        public static final int ic_button_selector = 2131230997;
        public static final int ic_close_button = 2131230999;
        public static final int ic_creator_ripple = 2131231000;
        public static final int ic_crown = 2131231001;
        public static final int ic_download_ripple = 2131231002;
        public static final int ic_item_ripple = 2131231004;
        public static final int ic_launcher_background = 2131231006;
        public static final int ic_launcher_foreground = 2131231007;
        public static final int ic_native_item = 2131231015;
        public static final int ic_premium = 2131231016;
        public static final int ic_radius = 2131231017;
        public static final int ic_setting = 2131231020;
        public static final int ic_settings_ripple = 2131231021;
        public static final int ic_share_ripple = 2131231022;
        public static final int ic_video_arrow = 2131231023;
        public static final int second_face = 2131231070;
        public static final int third_face = 2131231073;

        private drawable() {
        }
    }

    public static final class font {
        public static final int inter = 2131296256;
        public static final int minecraft = 2131296257;
        public static final int minercraftory_regular = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static final int ad = 2131361867;
        public static final int adView_choose = 2131361868;
        public static final int adView_main = 2131361869;
        public static final int adView_preview = 2131361870;
        public static final int adView_setting = 2131361871;
        public static final int adView_skin = 2131361872;
        public static final int adView_text = 2131361873;
        public static final int appBar = 2131361890;
        public static final int back_arrow_menu = 2131361898;
        public static final int back_arrow_preview = 2131361899;
        public static final int back_arrow_skin = 2131361900;
        public static final int back_arrow_text = 2131361901;
        public static final int bevel = 2131361911;
        public static final int bg_image_choose = 2131361912;
        public static final int btn_buy = 2131361924;
        public static final int btn_glow = 2131361925;
        public static final int btn_watch = 2131361926;
        public static final int button_applause = 2131361928;
        public static final int button_camera = 2131361929;
        public static final int button_close = 2131361930;
        public static final int button_close_choose = 2131361931;
        public static final int button_creator = 2131361932;
        public static final int button_download = 2131361933;
        public static final int button_face = 2131361934;
        public static final int button_gallery = 2131361935;
        public static final int button_hands_up = 2131361936;
        public static final int button_hello = 2131361937;
        public static final int button_install = 2131361938;
        public static final int button_premium = 2131361939;
        public static final int button_premium_saved = 2131361940;
        public static final int button_setting_help = 2131361941;
        public static final int button_setting_privacy = 2131361942;
        public static final int button_setting_subscription = 2131361943;
        public static final int button_setting_terms = 2131361944;
        public static final int button_settings = 2131361945;
        public static final int button_share = 2131361946;
        public static final int button_trial = 2131361947;
        public static final int button_walk = 2131361948;
        public static final int buttons_custom = 2131361949;
        public static final int choose_icon = 2131361970;
        public static final int close_dialog = 2131361977;
        public static final int container_choose = 2131361984;
        public static final int container_second = 2131361985;
        public static final int custom_text = 2131361998;
        public static final int dialog_progress_bar = 2131362015;
        public static final int fg_image_choose = 2131362100;
        public static final int fragment_choose = 2131362117;
        public static final int frameLayout = 2131362119;
        public static final int gif_pager = 2131362124;
        public static final int gif_trial = 2131362125;
        public static final int image_face = 2131362153;
        public static final int itemNative = 2131362168;
        public static final int item_image = 2131362169;
        public static final int item_skin = 2131362170;
        public static final int item_title = 2131362171;
        public static final int item_viewpager = 2131362173;
        public static final int linear_buttons = 2131362185;
        public static final int linear_text = 2131362186;
        public static final int menu_linear = 2131362215;
        public static final int miter = 2131362219;
        public static final int native_adView = 2131362254;
        public static final int native_image = 2131362265;
        public static final int native_title = 2131362268;
        public static final int progress_round = 2131362314;
        public static final int recycle_main = 2131362321;
        public static final int recycle_preview = 2131362322;
        public static final int round = 2131362332;
        public static final int skin_image = 2131362367;
        public static final int text_button_premium = 2131362428;
        public static final int text_button_sub_premium = 2131362429;
        public static final int text_download = 2131362430;
        public static final int text_help = 2131362431;
        public static final int text_install = 2131362435;
        public static final int text_privacy = 2131362436;
        public static final int text_scroll = 2131362437;
        public static final int text_settings = 2131362438;
        public static final int text_share = 2131362439;
        public static final int text_sub_button = 2131362440;
        public static final int text_terms = 2131362441;
        public static final int title_skins = 2131362452;
        public static final int title_text = 2131362454;
        public static final int toolbar_main = 2131362456;
        public static final int toolbar_saved = 2131362457;
        public static final int toolbar_settings = 2131362458;
        public static final int toolbar_skin = 2131362459;
        public static final int toolbar_text = 2131362460;
        public static final int video_splash = 2131362479;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_choose = 2131558428;
        public static final int activity_custom_skin = 2131558429;
        public static final int activity_main = 2131558430;
        public static final int activity_preview = 2131558431;
        public static final int activity_settings = 2131558432;
        public static final int activity_skin = 2131558433;
        public static final int activity_splash = 2131558434;
        public static final int activity_text = 2131558435;
        public static final int activity_trial = 2131558436;
        public static final int dialog_reward = 2131558458;
        public static final int fragment__choose = 2131558470;
        public static final int item_native_ad = 2131558471;
        public static final int item_pager = 2131558472;
        public static final int item_progress = 2131558473;
        public static final int item_skin = 2131558474;
        public static final int item_viewpager = 2131558475;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int bg_choose = 2131820544;
        public static final int help = 2131820545;
        public static final int privacy_policy = 2131820547;
        public static final int skins = 2131820548;
        public static final int subscription_form = 2131820549;
        public static final int terms_of_use = 2131820550;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_file_name = 2131886108;
        public static final int app_name = 2131886109;
        public static final int applause = 2131886111;
        public static final int buttonBuy = 2131886115;
        public static final int buttonCancel = 2131886116;
        public static final int buttonOpen = 2131886117;
        public static final int buttonWatch = 2131886118;
        public static final int camera = 2131886119;
        public static final int choose = 2131886124;
        public static final int create = 2131886144;
        public static final int creator = 2131886145;
        public static final int cropImage = 2131886146;
        public static final int description = 2131886150;
        public static final int download = 2131886151;
        public static final int gallery = 2131886207;
        public static final int handsUp = 2131886208;
        public static final int hello = 2131886209;
        public static final int help = 2131886210;
        public static final int install = 2131886218;
        public static final int key_ad_mob_app_id = 2131886220;
        public static final int key_ad_mob_app_open = 2131886221;
        public static final int key_ad_mob_banner = 2131886222;
        public static final int key_ad_mob_interstitial = 2131886223;
        public static final int key_ad_mob_native = 2131886224;
        public static final int key_ad_mob_rewarded_video = 2131886225;
        public static final int key_applovin_sdk = 2131886226;
        public static final int nativeAD = 2131886299;
        public static final int privacy = 2131886315;
        public static final int rotate = 2131886316;
        public static final int save = 2131886324;
        public static final int settings = 2131886326;
        public static final int share = 2131886327;
        public static final int subscription = 2131886329;
        public static final int terms = 2131886330;
        public static final int test_text = 2131886331;
        public static final int textDialog = 2131886332;
        public static final int titleDialog = 2131886333;
        public static final int trial = 2131886334;
        public static final int walk = 2131886335;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951624;
        public static final int FragmentTheme = 2131951923;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CustomTextView = {2130969390, 2130969547, 2130969548, 2130969549, 2130969550};
        public static final int CustomTextView_outerShadowRadius = 0;
        public static final int CustomTextView_strokeColor = 1;
        public static final int CustomTextView_strokeJoinStyle = 2;
        public static final int CustomTextView_strokeMiter = 3;
        public static final int CustomTextView_strokeWidth = 4;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int files_paths = 2132082688;

        private xml() {
        }
    }

    private R() {
    }
}
