package com.renvovik.rofl;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int black = 0x7f060021;
        public static final int custom050038 = 0x7f06003d;
        public static final int custom2D = 0x7f06003e;
        public static final int customBack = 0x7f06003f;
        public static final int customBlack = 0x7f060040;
        public static final int customBlue = 0x7f060041;
        public static final int customGray = 0x7f060042;
        public static final int customRed = 0x7f060043;
        public static final int customWhite10 = 0x7f060044;
        public static final int customWhite20 = 0x7f060045;
        public static final int customWhite30 = 0x7f060046;
        public static final int customWhite50 = 0x7f060047;
        public static final int customWhite70 = 0x7f060048;
        public static final int customWhite80 = 0x7f060049;
        public static final int customWhite90 = 0x7f06004a;
        public static final int ic_launcher_background = 0x7f060083;
        public static final int navigation_color = 0x7f06028e;
        public static final int purple_200 = 0x7f0602ab;
        public static final int purple_500 = 0x7f0602ac;
        public static final int purple_700 = 0x7f0602ad;
        public static final int teal_200 = 0x7f060411;
        public static final int teal_700 = 0x7f060412;
        public static final int white = 0x7f060415;
    }

    public static final class drawable {
        private drawable() {}
        public static final int border = 0x7f08007a;
        public static final int ic_launcher_background = 0x7f0800f0;
        public static final int ic_launcher_foreground = 0x7f0800f1;
        public static final int icon_back = 0x7f0800fb;
        public static final int icon_back2 = 0x7f0800fc;
        public static final int icon_chevron_right = 0x7f0800fd;
        public static final int icon_chevron_right_trans = 0x7f0800fe;
        public static final int icon_contactus = 0x7f0800ff;
        public static final int icon_dislike = 0x7f080100;
        public static final int icon_email = 0x7f080101;
        public static final int icon_email_white = 0x7f080102;
        public static final int icon_exit_full_screen = 0x7f080103;
        public static final int icon_forgot_password = 0x7f080104;
        public static final int icon_forgot_password2 = 0x7f080105;
        public static final int icon_fullscreen = 0x7f080106;
        public static final int icon_like = 0x7f080107;
        public static final int icon_live_show = 0x7f080108;
        public static final int icon_logout = 0x7f080109;
        public static final int icon_menu = 0x7f08010a;
        public static final int icon_next = 0x7f08010b;
        public static final int icon_notification = 0x7f08010c;
        public static final int icon_open_website = 0x7f08010d;
        public static final int icon_password = 0x7f08010e;
        public static final int icon_password_white = 0x7f08010f;
        public static final int icon_play = 0x7f080110;
        public static final int icon_promise = 0x7f080111;
        public static final int icon_recorded = 0x7f080112;
        public static final int icon_rewatch = 0x7f080113;
        public static final int icon_rofl = 0x7f080114;
        public static final int icon_search = 0x7f080115;
        public static final int icon_share = 0x7f080116;
        public static final int icon_social0 = 0x7f080117;
        public static final int icon_social1 = 0x7f080118;
        public static final int icon_social3 = 0x7f080119;
        public static final int icon_social4 = 0x7f08011a;
        public static final int icon_social5 = 0x7f08011b;
        public static final int icon_subtitle = 0x7f08011c;
        public static final int icon_subtitle_hide2 = 0x7f08011d;
        public static final int icon_terms = 0x7f08011e;
        public static final int icon_username = 0x7f08011f;
        public static final int icon_verified = 0x7f080120;
        public static final int icon_verified_blue = 0x7f080121;
        public static final int img_placeholder = 0x7f080122;
        public static final int img_screen_back = 0x7f080123;
        public static final int login_back = 0x7f080125;
        public static final int logo = 0x7f080126;
        public static final int splash_background = 0x7f080176;
        public static final int tab1 = 0x7f080177;
        public static final int tab2 = 0x7f080178;
        public static final int tab3 = 0x7f080179;
        public static final int tab4 = 0x7f08017a;
        public static final int tab4_new = 0x7f08017b;
        public static final int tab5 = 0x7f08017c;
    }

    public static final class font {
        private font() {}
        public static final int sf_pro_display_black = 0x7f090001;
        public static final int sf_pro_display_blackitalic = 0x7f090002;
        public static final int sf_pro_display_bold = 0x7f090003;
        public static final int sf_pro_display_bolditalic = 0x7f090004;
        public static final int sf_pro_display_heavy = 0x7f090005;
        public static final int sf_pro_display_light = 0x7f090006;
        public static final int sf_pro_display_medium = 0x7f090007;
        public static final int sf_pro_display_regular = 0x7f090008;
        public static final int sf_pro_display_semibold = 0x7f090009;
        public static final int sf_pro_display_thin = 0x7f09000a;
    }

    public static final class id {
        private id() {}
        public static final int animationDislike = 0x7f0a0053;
        public static final int animationLike = 0x7f0a0054;
        public static final int animationRewatch = 0x7f0a0055;
        public static final int animationZoom = 0x7f0a0056;
        public static final int back = 0x7f0a0062;
        public static final int back1 = 0x7f0a0063;
        public static final int badge = 0x7f0a0065;
        public static final int book = 0x7f0a006d;
        public static final int bottomNavigationView = 0x7f0a006f;
        public static final int cancel = 0x7f0a007c;
        public static final int cant_find = 0x7f0a007f;
        public static final int caption = 0x7f0a0080;
        public static final int cardView = 0x7f0a0081;
        public static final int cardView2 = 0x7f0a0082;
        public static final int change = 0x7f0a008c;
        public static final int change_password = 0x7f0a008d;
        public static final int city = 0x7f0a0092;
        public static final int clInfo = 0x7f0a0093;
        public static final int clOpenWeb = 0x7f0a0094;
        public static final int clSuggest = 0x7f0a0095;
        public static final int clVerify = 0x7f0a0096;
        public static final int comedianPortalView = 0x7f0a009d;
        public static final int comedian_profile = 0x7f0a009e;
        public static final int constraintLayout = 0x7f0a00a2;
        public static final int constraintLayout2 = 0x7f0a00a3;
        public static final int constraintLayout3 = 0x7f0a00a4;
        public static final int constraintLayout4 = 0x7f0a00a5;
        public static final int constraintLayout5 = 0x7f0a00a6;
        public static final int constraintLayout6 = 0x7f0a00a7;
        public static final int constraintLayout7 = 0x7f0a00a8;
        public static final int constraintLayout8 = 0x7f0a00a9;
        public static final int constraintLayout9 = 0x7f0a00aa;
        public static final int contact = 0x7f0a00ab;
        public static final int controlView = 0x7f0a00b1;
        public static final int delete_account = 0x7f0a00c3;
        public static final int description = 0x7f0a00c8;
        public static final int dislike = 0x7f0a00d7;
        public static final int done = 0x7f0a00d8;
        public static final int editTextTextEmailAddress = 0x7f0a00e6;
        public static final int editTextTextEmailAddress1 = 0x7f0a00e7;
        public static final int editTextTextPassword = 0x7f0a00e8;
        public static final int editTextTextPersonName = 0x7f0a00e9;
        public static final int editTextTextPersonName3 = 0x7f0a00ea;
        public static final int edit_profile = 0x7f0a00eb;
        public static final int et1 = 0x7f0a00f5;
        public static final int et2 = 0x7f0a00f6;
        public static final int et3 = 0x7f0a00f7;
        public static final int favoriteFragment = 0x7f0a012f;
        public static final int follow = 0x7f0a013f;
        public static final int forgot = 0x7f0a0141;
        public static final int homeFragment = 0x7f0a0153;
        public static final int image = 0x7f0a015f;
        public static final int imageView = 0x7f0a0160;
        public static final int imageView10 = 0x7f0a0161;
        public static final int imageView101 = 0x7f0a0162;
        public static final int imageView11 = 0x7f0a0163;
        public static final int imageView12 = 0x7f0a0164;
        public static final int imageView13 = 0x7f0a0165;
        public static final int imageView14 = 0x7f0a0166;
        public static final int imageView15 = 0x7f0a0167;
        public static final int imageView16 = 0x7f0a0168;
        public static final int imageView161 = 0x7f0a0169;
        public static final int imageView17 = 0x7f0a016a;
        public static final int imageView18 = 0x7f0a016b;
        public static final int imageView19 = 0x7f0a016c;
        public static final int imageView2 = 0x7f0a016d;
        public static final int imageView20 = 0x7f0a016e;
        public static final int imageView21 = 0x7f0a016f;
        public static final int imageView22 = 0x7f0a0170;
        public static final int imageView3 = 0x7f0a0171;
        public static final int imageView4 = 0x7f0a0172;
        public static final int imageView41 = 0x7f0a0173;
        public static final int imageView5 = 0x7f0a0174;
        public static final int imageView6 = 0x7f0a0175;
        public static final int imageView7 = 0x7f0a0176;
        public static final int imageView8 = 0x7f0a0177;
        public static final int imageView9 = 0x7f0a0178;
        public static final int img = 0x7f0a0179;
        public static final int img_social = 0x7f0a017a;
        public static final int img_status = 0x7f0a017b;
        public static final int info = 0x7f0a0180;
        public static final int info2 = 0x7f0a0181;
        public static final int later = 0x7f0a0191;
        public static final int like = 0x7f0a0197;
        public static final int liveFragment = 0x7f0a019f;
        public static final int llLike = 0x7f0a01a0;
        public static final int loading = 0x7f0a01a1;
        public static final int logout = 0x7f0a01a3;
        public static final int name = 0x7f0a01e5;
        public static final int nav_fav = 0x7f0a01e7;
        public static final int nav_home = 0x7f0a01e8;
        public static final int nav_host_fragment = 0x7f0a01e9;
        public static final int nav_live = 0x7f0a01eb;
        public static final int nav_search = 0x7f0a01ec;
        public static final int nav_setting = 0x7f0a01ed;
        public static final int openComedian = 0x7f0a0208;
        public static final int openWebsite = 0x7f0a0209;
        public static final int pinView = 0x7f0a021e;
        public static final int play = 0x7f0a0232;
        public static final int playerView = 0x7f0a0233;
        public static final int privacy = 0x7f0a0237;
        public static final int progressBar = 0x7f0a0238;
        public static final int promise = 0x7f0a023b;
        public static final int publisher_detail = 0x7f0a023c;
        public static final int recyclerView = 0x7f0a0241;
        public static final int reset = 0x7f0a0242;
        public static final int rewatch = 0x7f0a0246;
        public static final int rvContent = 0x7f0a024f;
        public static final int rvSocial = 0x7f0a0250;
        public static final int search = 0x7f0a025c;
        public static final int searchFragment = 0x7f0a025d;
        public static final int segment = 0x7f0a0276;
        public static final int settingFragment = 0x7f0a027a;
        public static final int share = 0x7f0a027b;
        public static final int shop_web = 0x7f0a027e;
        public static final int signin = 0x7f0a0283;
        public static final int signup = 0x7f0a0284;
        public static final int submit = 0x7f0a02a8;
        public static final int subtitle = 0x7f0a02aa;
        public static final int suggest = 0x7f0a02ab;
        public static final int swPush = 0x7f0a02ae;
        public static final int terms = 0x7f0a02bd;
        public static final int textView = 0x7f0a02c7;
        public static final int textView10 = 0x7f0a02c8;
        public static final int textView11 = 0x7f0a02c9;
        public static final int textView12 = 0x7f0a02ca;
        public static final int textView13 = 0x7f0a02cb;
        public static final int textView14 = 0x7f0a02cc;
        public static final int textView15 = 0x7f0a02cd;
        public static final int textView16 = 0x7f0a02ce;
        public static final int textView161 = 0x7f0a02cf;
        public static final int textView17 = 0x7f0a02d0;
        public static final int textView18 = 0x7f0a02d1;
        public static final int textView19 = 0x7f0a02d2;
        public static final int textView2 = 0x7f0a02d3;
        public static final int textView20 = 0x7f0a02d4;
        public static final int textView21 = 0x7f0a02d5;
        public static final int textView22 = 0x7f0a02d6;
        public static final int textView23 = 0x7f0a02d7;
        public static final int textView24 = 0x7f0a02d8;
        public static final int textView26 = 0x7f0a02d9;
        public static final int textView27 = 0x7f0a02da;
        public static final int textView29 = 0x7f0a02db;
        public static final int textView3 = 0x7f0a02dc;
        public static final int textView30 = 0x7f0a02dd;
        public static final int textView31 = 0x7f0a02de;
        public static final int textView32 = 0x7f0a02df;
        public static final int textView33 = 0x7f0a02e0;
        public static final int textView34 = 0x7f0a02e1;
        public static final int textView4 = 0x7f0a02e2;
        public static final int textView5 = 0x7f0a02e3;
        public static final int textView6 = 0x7f0a02e4;
        public static final int textView7 = 0x7f0a02e5;
        public static final int textView8 = 0x7f0a02e6;
        public static final int textView9 = 0x7f0a02e7;
        public static final int time = 0x7f0a02f4;
        public static final int tv1 = 0x7f0a0304;
        public static final int tvSubtitle = 0x7f0a0305;
        public static final int update = 0x7f0a030a;
        public static final int updateCity = 0x7f0a030b;
        public static final int vCity = 0x7f0a030e;
        public static final int venue = 0x7f0a030f;
        public static final int verifyBadge = 0x7f0a0310;
        public static final int video = 0x7f0a0312;
        public static final int view = 0x7f0a0314;
        public static final int view10 = 0x7f0a0315;
        public static final int view11 = 0x7f0a0316;
        public static final int view12 = 0x7f0a0317;
        public static final int view13 = 0x7f0a0318;
        public static final int view14 = 0x7f0a0319;
        public static final int view15 = 0x7f0a031a;
        public static final int view16 = 0x7f0a031b;
        public static final int view2 = 0x7f0a031c;
        public static final int view3 = 0x7f0a031d;
        public static final int view4 = 0x7f0a031e;
        public static final int view5 = 0x7f0a031f;
        public static final int view6 = 0x7f0a0320;
        public static final int view61 = 0x7f0a0321;
        public static final int view7 = 0x7f0a0322;
        public static final int view8 = 0x7f0a0323;
        public static final int view9 = 0x7f0a0324;
        public static final int webView = 0x7f0a032d;
        public static final int zoom = 0x7f0a0339;
    }

    public static final class layout {
        private layout() {}
        public static final int activity_forgot = 0x7f0d001c;
        public static final int activity_login = 0x7f0d001d;
        public static final int activity_main = 0x7f0d001e;
        public static final int activity_register = 0x7f0d001f;
        public static final int fragment_change_password = 0x7f0d003d;
        public static final int fragment_comedian_profile = 0x7f0d003e;
        public static final int fragment_contact = 0x7f0d003f;
        public static final int fragment_edit_profile = 0x7f0d0040;
        public static final int fragment_favorite = 0x7f0d0041;
        public static final int fragment_home = 0x7f0d0042;
        public static final int fragment_live = 0x7f0d0043;
        public static final int fragment_promise = 0x7f0d0044;
        public static final int fragment_publisher_detail = 0x7f0d0045;
        public static final int fragment_search = 0x7f0d0046;
        public static final int fragment_setting = 0x7f0d0047;
        public static final int fragment_shop_web = 0x7f0d0048;
        public static final int fragment_video = 0x7f0d0049;
        public static final int item_comedian = 0x7f0d004a;
        public static final int item_live = 0x7f0d004b;
        public static final int item_publisher = 0x7f0d004c;
        public static final int item_social = 0x7f0d004d;
        public static final int item_top = 0x7f0d004e;
        public static final int item_upcoming = 0x7f0d004f;
    }

    public static final class menu {
        private menu() {}
        public static final int bottom_navigation_menu = 0x7f0f0000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;
    }

    public static final class navigation {
        private navigation() {}
        public static final int nav_fav = 0x7f110000;
        public static final int nav_home = 0x7f110001;
        public static final int nav_live = 0x7f110002;
        public static final int nav_search = 0x7f110003;
        public static final int nav_setting = 0x7f110004;
    }

    public static final class raw {
        private raw() {}
        public static final int refresh = 0x7f130002;
        public static final int sad = 0x7f130003;
        public static final int smiles = 0x7f130004;
        public static final int subscription_loader = 0x7f130005;
        public static final int zoom_in = 0x7f130006;
        public static final int zoom_out = 0x7f130007;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f14001c;
        public static final int forgot_password = 0x7f140075;
        public static final int hello_blank_fragment = 0x7f140076;
        public static final int privacy = 0x7f1400f1;
        public static final int terms = 0x7f1400f9;
    }

    public static final class style {
        private style() {}
        public static final int LoginTheme = 0x7f15013c;
        public static final int SplashTheme = 0x7f1501ac;
        public static final int Theme_ROFL = 0x7f150291;
    }

    public static final class xml {
        private xml() {}
        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;
        public static final int provider_paths = 0x7f170002;
    }
}
