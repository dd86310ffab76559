package com.evvolia.towerking;

/**
 * Wrapper class for the resources directory.
 */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
        public static int grow_from_middle = 2130771993;
        public static int shrink_to_middle = 2130771994;
        public static int slide_in_right = 2130771995;
        public static int slide_out_left = 2130771996;
        public static int zoom_in = 2130771997;
        public static int zoom_out = 2130771998;
    }

    public static final class bool {
        private bool() {}
        
        public static int isHardwareAccelerated = 2130968581;

    }

    public static final class color {
        private color() {}
        public static int blue_grey_500 = 2131034145;
        public static int blue_grey_600 = 2131034146;
        public static int blue_grey_700 = 2131034147;
        public static int blue_grey_800 = 2131034148;
        public static int blue_grey_900 = 2131034149;
        public static int colorAccent = 2131034164;
        public static int colorGrey = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
    }

    public static final class drawable {
        private drawable() {}
        public static int push_icon = 2131165319;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int icon = 2131492864;
    }

    public static final class string {
        private string() {}
        public static int achievement_10_100upgrade = 2131623963;
        public static int achievement_11_200manarefill = 2131623964;
        public static int achievement_12_100continue = 2131623965;
        public static int achievement_13_25stage = 2131623966;
        public static int achievement_1_waveskip = 2131623967;
        public static int achievement_2_manygold = 2131623968;
        public static int achievement_3_manymanygold = 2131623969;
        public static int achievement_4_25star = 2131623970;
        public static int achievement_5_75star = 2131623971;
        public static int achievement_6_125star = 2131623972;
        public static int achievement_7_300buildtower = 2131623973;
        public static int achievement_8_150selltower = 2131623974;
        public static int achievement_9_500skill = 2131623975;
        public static int achievements_exception = 2131623976;
        public static int app_id = 2131623980;
        public static int app_name = 2131623981;
        public static int default_web_client_id = 2131624008;
        public static int error_closing_filename = 2131624009;
        public static int error_closing_metadata = 2131624010;
        public static int error_iap_error = 2131624011;
        public static int error_iap_error_user_cancel = 2131624012;
        public static int error_iap_retry = 2131624013;
        public static int error_iap_setup = 2131624014;
        public static int error_iap_verification = 2131624015;
        public static int error_opening_filename = 2131624016;
        public static int error_opening_metadata = 2131624017;
        public static int facebook_app_id = 2131624018;
        public static int facebook_app_token = 2131624019;
        public static int firebase_database_url = 2131624023;
        public static int gcm_defaultSenderId = 2131624024;
        public static int goo_invite_rcv_msg = 2131624025;
        public static int goo_invite_rcv_no = 2131624026;
        public static int goo_invite_rcv_title = 2131624027;
        public static int goo_invite_rcv_yes = 2131624028;
        public static int goo_roomconfail = 2131624029;
        public static int goo_roomcreatefail = 2131624030;
        public static int goo_user_cancel = 2131624031;
        public static int goo_wait_out = 2131624032;
        public static int goo_waitroom_in_fail = 2131624033;
        public static int google_api_key = 2131624034;
        public static int google_app_id = 2131624035;
        public static int google_crash_reporting_api_key = 2131624036;
        public static int google_storage_bucket = 2131624037;
        public static int leaderboard_single_arcade_totalwave = 2131624038;
        public static int leaderboard_single_stage_monsterkill = 2131624039;
        public static int leaderboards_exception = 2131624040;
        public static int mx_sharevia = 2131624041;
        public static int players_exception = 2131624056;
        public static int project_id = 2131624057;
        public static int show_snapshots_error = 2131624066;
        public static int signin_other_error = 2131624067;
        public static int status_exception_error = 2131624069;
        public static int write_snapshot_error = 2131624071;
    }

    public static final class style {
        private style() {}
        public static int Theme_Transparent = 2131689747;
    }

    public static final class xml {
        private xml() {}

        public static int ecommerce_tracker = 2131820546;
        public static int global_tracker = 2131820547;

        public static int network_security_config = 2131820549;

    }
}
