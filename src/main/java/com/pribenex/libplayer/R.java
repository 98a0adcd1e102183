package com.pribenex.libplayer;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131099726;
        public static final int large_spacing = 2131099864;
        public static final int little_spacing = 2131099865;
        public static final int middle_spacing = 2131099870;
        public static final int small_spacing = 2131099949;
        public static final int voide_tool_large = 2131100087;
        public static final int voide_tool_middle = 2131100088;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int btn_nor = 2131165339;
        public static final int btn_sel = 2131165344;
        public static final int btn_selector = 2131165345;
        public static final int gyroscope_btn_off = 2131165371;
        public static final int gyroscope_btn_on = 2131165372;
        public static final int ic_launcher = 2131165384;
        public static final int loading = 2131165402;
        public static final int loading_1 = 2131165412;
        public static final int loading_10 = 2131165413;
        public static final int loading_11 = 2131165414;
        public static final int loading_12 = 2131165415;
        public static final int loading_2 = 2131165416;
        public static final int loading_3 = 2131165417;
        public static final int loading_4 = 2131165418;
        public static final int loading_5 = 2131165419;
        public static final int loading_6 = 2131165420;
        public static final int loading_7 = 2131165421;
        public static final int loading_8 = 2131165422;
        public static final int loading_9 = 2131165423;
        public static final int loading_blue_1 = 2131165424;
        public static final int loading_blue_10 = 2131165425;
        public static final int loading_blue_11 = 2131165426;
        public static final int loading_blue_12 = 2131165427;
        public static final int loading_blue_2 = 2131165428;
        public static final int loading_blue_3 = 2131165429;
        public static final int loading_blue_4 = 2131165430;
        public static final int loading_blue_5 = 2131165431;
        public static final int loading_blue_6 = 2131165432;
        public static final int loading_blue_7 = 2131165433;
        public static final int loading_blue_8 = 2131165434;
        public static final int loading_blue_9 = 2131165435;
        public static final int pause_btn_nor = 2131165457;
        public static final int play_btn_nor = 2131165458;
        public static final int play_buffer_anim = 2131165459;
        public static final int progress_thumb = 2131165460;
        public static final int refresh_eagle = 2131165462;
        public static final int screen_btn_off = 2131165508;
        public static final int screen_btn_on = 2131165509;
        public static final int utovr_fairy = 2131166048;
        public static final int video_back_btn = 2131166050;
        public static final int video_fullscreen = 2131166062;
        public static final int video_toolbar_sb_style = 2131166079;
        public static final int video_toolbar_tb_gyro = 2131166080;
        public static final int video_toolbar_tb_play = 2131166081;
        public static final int video_toolbar_tb_screen = 2131166082;
    }

    public static final class id {
        private id() {
        }

        public static final int activity_imgBack = 2131230819;
        public static final int activity_imgBuffer = 2131230820;
        public static final int activity_rlParent = 2131230828;
        public static final int activity_rlPlayView = 2131230829;
        public static final int activity_rlToolbar = 2131230830;
        public static final int btnByActivity = 2131231107;
        public static final int btnByFragment = 2131231108;
        public static final int fragactivity_flPlayer = 2131231437;
        public static final int fragment_imgBack = 2131231455;
        public static final int fragment_imgBuffer = 2131231456;
        public static final int fragment_rlPlayView = 2131231503;
        public static final int fragment_rlToolbar = 2131231504;
        public static final int load_icon = 2131232007;
        public static final int video_rlPlayView = 2131232917;
        public static final int video_tool_Seekbar = 2131232921;
        public static final int video_tool_imgFullscreen = 2131232922;
        public static final int video_tool_rlPlayProg = 2131232923;
        public static final int video_tool_tbtnGyro = 2131232924;
        public static final int video_tool_tbtnPlayPause = 2131232925;
        public static final int video_tool_tbtnVR = 2131232926;
        public static final int video_tool_tvTime = 2131232927;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_v_r_demo = 2131427395;
        public static final int main_activity = 2131427773;
        public static final int player_activity = 2131427802;
        public static final int player_fragment = 2131427803;
        public static final int player_fragment_activity = 2131427804;
        public static final int video_play_tools = 2131427932;
    }

    public static final class string {
        private string() {
        }

        public static final int play_with_activity = 2131689792;
        public static final int play_with_fragment = 2131689793;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 2131755021;
        public static final int btnStyle = 2131755557;
    }
}
