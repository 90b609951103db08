package com.melsavex.pay;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int actionsheet_dialog_in = 2130771980;
        public static final int actionsheet_dialog_out = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static final int color_blue = 2131099780;
        public static final int color_line1 = 2131099853;
        public static final int color_txt1 = 2131099908;
        public static final int color_txt2 = 2131099909;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int cartoon_list_height = 2131165274;
        public static final int cartoon_pic_height = 2131165275;
        public static final int cartoon_pic_width = 2131165276;
        public static final int showseebar_height = 2131166379;
        public static final int space_01 = 2131166380;
        public static final int space_05 = 2131166381;
        public static final int space_05_ = 2131166382;
        public static final int space_1 = 2131166383;
        public static final int space_10 = 2131166384;
        public static final int space_100 = 2131166385;
        public static final int space_105 = 2131166386;
        public static final int space_106 = 2131166387;
        public static final int space_109 = 2131166388;
        public static final int space_10_ = 2131166389;
        public static final int space_10_15 = 2131166390;
        public static final int space_10_35 = 2131166391;
        public static final int space_10_5 = 2131166392;
        public static final int space_11 = 2131166393;
        public static final int space_110 = 2131166394;
        public static final int space_110_5 = 2131166395;
        public static final int space_112 = 2131166396;
        public static final int space_115 = 2131166397;
        public static final int space_116 = 2131166398;
        public static final int space_119 = 2131166399;
        public static final int space_12 = 2131166400;
        public static final int space_120 = 2131166401;
        public static final int space_122 = 2131166402;
        public static final int space_124 = 2131166403;
        public static final int space_125 = 2131166404;
        public static final int space_12_5 = 2131166405;
        public static final int space_13 = 2131166406;
        public static final int space_130 = 2131166407;
        public static final int space_132 = 2131166408;
        public static final int space_14 = 2131166411;
        public static final int space_140 = 2131166412;
        public static final int space_148 = 2131166414;
        public static final int space_14_3 = 2131166415;
        public static final int space_14_5 = 2131166416;
        public static final int space_15 = 2131166417;
        public static final int space_150 = 2131166418;
        public static final int space_155 = 2131166419;
        public static final int space_15_ = 2131166420;
        public static final int space_16 = 2131166421;
        public static final int space_160 = 2131166422;
        public static final int space_166 = 2131166424;
        public static final int space_167_5 = 2131166425;
        public static final int space_168 = 2131166426;
        public static final int space_169 = 2131166427;
        public static final int space_17 = 2131166429;
        public static final int space_170 = 2131166430;
        public static final int space_172 = 2131166432;
        public static final int space_174 = 2131166433;
        public static final int space_175 = 2131166434;
        public static final int space_18 = 2131166435;
        public static final int space_180 = 2131166436;
        public static final int space_185 = 2131166437;
        public static final int space_189 = 2131166438;
        public static final int space_18_ = 2131166439;
        public static final int space_19 = 2131166440;
        public static final int space_190 = 2131166441;
        public static final int space_1_ = 2131166443;
        public static final int space_1_5 = 2131166444;
        public static final int space_2 = 2131166445;
        public static final int space_20 = 2131166446;
        public static final int space_200 = 2131166447;
        public static final int space_20_ = 2131166450;
        public static final int space_21 = 2131166451;
        public static final int space_216 = 2131166453;
        public static final int space_22 = 2131166454;
        public static final int space_220 = 2131166455;
        public static final int space_227 = 2131166456;
        public static final int space_23 = 2131166458;
        public static final int space_232 = 2131166459;
        public static final int space_24 = 2131166461;
        public static final int space_240 = 2131166462;
        public static final int space_244 = 2131166463;
        public static final int space_245 = 2131166464;
        public static final int space_25 = 2131166465;
        public static final int space_250 = 2131166466;
        public static final int space_255 = 2131166467;
        public static final int space_26 = 2131166468;
        public static final int space_260 = 2131166469;
        public static final int space_267 = 2131166471;
        public static final int space_27 = 2131166473;
        public static final int space_28 = 2131166475;
        public static final int space_284 = 2131166477;
        public static final int space_29 = 2131166479;
        public static final int space_2_ = 2131166480;
        public static final int space_3 = 2131166482;
        public static final int space_30 = 2131166483;
        public static final int space_31 = 2131166485;
        public static final int space_32 = 2131166486;
        public static final int space_320 = 2131166487;
        public static final int space_33 = 2131166488;
        public static final int space_330 = 2131166489;
        public static final int space_338 = 2131166491;
        public static final int space_33_5 = 2131166492;
        public static final int space_34 = 2131166493;
        public static final int space_340 = 2131166494;
        public static final int space_34_5 = 2131166495;
        public static final int space_35 = 2131166496;
        public static final int space_350 = 2131166497;
        public static final int space_35_ = 2131166498;
        public static final int space_36 = 2131166499;
        public static final int space_360 = 2131166500;
        public static final int space_37 = 2131166501;
        public static final int space_38 = 2131166503;
        public static final int space_380 = 2131166504;
        public static final int space_39 = 2131166505;
        public static final int space_3_ = 2131166506;
        public static final int space_3_5 = 2131166507;
        public static final int space_4 = 2131166508;
        public static final int space_40 = 2131166509;
        public static final int space_400 = 2131166510;
        public static final int space_41 = 2131166511;
        public static final int space_42 = 2131166512;
        public static final int space_43 = 2131166513;
        public static final int space_44 = 2131166514;
        public static final int space_45 = 2131166516;
        public static final int space_46 = 2131166517;
        public static final int space_47 = 2131166518;
        public static final int space_48 = 2131166520;
        public static final int space_483 = 2131166521;
        public static final int space_49 = 2131166522;
        public static final int space_4_5 = 2131166523;
        public static final int space_5 = 2131166524;
        public static final int space_50 = 2131166525;
        public static final int space_500 = 2131166526;
        public static final int space_51 = 2131166527;
        public static final int space_52 = 2131166528;
        public static final int space_53 = 2131166529;
        public static final int space_54 = 2131166530;
        public static final int space_55 = 2131166531;
        public static final int space_56 = 2131166532;
        public static final int space_57 = 2131166533;
        public static final int space_58 = 2131166534;
        public static final int space_59 = 2131166535;
        public static final int space_5_ = 2131166536;
        public static final int space_6 = 2131166537;
        public static final int space_60 = 2131166538;
        public static final int space_61 = 2131166539;
        public static final int space_62 = 2131166540;
        public static final int space_63 = 2131166541;
        public static final int space_64 = 2131166542;
        public static final int space_65 = 2131166543;
        public static final int space_66 = 2131166544;
        public static final int space_67 = 2131166545;
        public static final int space_68 = 2131166546;
        public static final int space_69 = 2131166547;
        public static final int space_6_5 = 2131166549;
        public static final int space_6_5_ = 2131166550;
        public static final int space_7 = 2131166551;
        public static final int space_70 = 2131166552;
        public static final int space_70_ = 2131166553;
        public static final int space_71 = 2131166554;
        public static final int space_72 = 2131166555;
        public static final int space_72_ = 2131166556;
        public static final int space_73 = 2131166557;
        public static final int space_74 = 2131166558;
        public static final int space_75 = 2131166559;
        public static final int space_76 = 2131166560;
        public static final int space_77 = 2131166561;
        public static final int space_78 = 2131166562;
        public static final int space_79 = 2131166563;
        public static final int space_7_ = 2131166564;
        public static final int space_7_5 = 2131166565;
        public static final int space_7_5_ = 2131166566;
        public static final int space_7_7 = 2131166567;
        public static final int space_8 = 2131166568;
        public static final int space_80 = 2131166569;
        public static final int space_81 = 2131166570;
        public static final int space_82 = 2131166571;
        public static final int space_83 = 2131166572;
        public static final int space_84 = 2131166573;
        public static final int space_85 = 2131166574;
        public static final int space_86 = 2131166575;
        public static final int space_87 = 2131166576;
        public static final int space_88 = 2131166577;
        public static final int space_89 = 2131166578;
        public static final int space_9 = 2131166579;
        public static final int space_90 = 2131166580;
        public static final int space_90_5 = 2131166581;
        public static final int space_93 = 2131166582;
        public static final int space_94_5 = 2131166583;
        public static final int space_95 = 2131166584;
        public static final int space_96 = 2131166585;
        public static final int space_97 = 2131166586;
        public static final int space_97_5 = 2131166587;
        public static final int space_98 = 2131166588;
        public static final int space_99 = 2131166589;
        public static final int swipe_offsetleft_1 = 2131166594;
        public static final int swipe_offsetleft_2 = 2131166595;
        public static final int text_size_1 = 2131166596;
        public static final int text_size_10 = 2131166597;
        public static final int text_size_100 = 2131166598;
        public static final int text_size_11 = 2131166599;
        public static final int text_size_12 = 2131166600;
        public static final int text_size_13 = 2131166601;
        public static final int text_size_14 = 2131166602;
        public static final int text_size_15 = 2131166603;
        public static final int text_size_16 = 2131166604;
        public static final int text_size_17 = 2131166605;
        public static final int text_size_18 = 2131166606;
        public static final int text_size_19 = 2131166607;
        public static final int text_size_2 = 2131166608;
        public static final int text_size_20 = 2131166609;
        public static final int text_size_21 = 2131166610;
        public static final int text_size_22 = 2131166611;
        public static final int text_size_23 = 2131166612;
        public static final int text_size_24 = 2131166613;
        public static final int text_size_25 = 2131166614;
        public static final int text_size_26 = 2131166615;
        public static final int text_size_27 = 2131166616;
        public static final int text_size_28 = 2131166617;
        public static final int text_size_29 = 2131166618;
        public static final int text_size_3 = 2131166619;
        public static final int text_size_30 = 2131166620;
        public static final int text_size_31 = 2131166621;
        public static final int text_size_32 = 2131166622;
        public static final int text_size_4 = 2131166624;
        public static final int text_size_40 = 2131166625;
        public static final int text_size_5 = 2131166626;
        public static final int text_size_6 = 2131166627;
        public static final int text_size_7 = 2131166628;
        public static final int text_size_70 = 2131166629;
        public static final int text_size_8 = 2131166630;
        public static final int text_size_80 = 2131166631;
        public static final int text_size_9 = 2131166632;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_again_btn = 2131230950;
        public static final int bg_bottom_corners = 2131230952;
        public static final int bg_center_corners = 2131230955;
        public static final int bg_close_btn = 2131230966;
        public static final int bg_confirm_btn = 2131230975;
        public static final int bg_corners = 2131230979;
        public static final int bg_dialog = 2131231012;
        public static final int bg_top_corners = 2131231092;
        public static final int style_comm_bar = 2131231555;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_again = 2131296424;
        public static final int btn_close = 2131296432;
        public static final int btn_confirm = 2131296436;
        public static final int btn_save = 2131296475;
        public static final int et_card_name = 2131296631;
        public static final int et_card_number = 2131296632;
        public static final int et_safety_code = 2131296660;
        public static final int iv_left = 2131296957;
        public static final int iv_left2 = 2131296958;
        public static final int iv_loading_icon = 2131296977;
        public static final int iv_onedcode = 2131297010;
        public static final int ll_adyen_pay = 2131297180;
        public static final int ll_image_content = 2131297230;
        public static final int ll_loading = 2131297244;
        public static final int ll_pay_success = 2131297265;
        public static final int lv_content = 2131297320;
        public static final int pb_progress = 2131297525;
        public static final int rl_gangu_pay = 2131297656;
        public static final int rl_pay_success = 2131297714;
        public static final int rl_pay_success_content = 2131297715;
        public static final int rl_title = 2131297768;
        public static final int sp_month = 2131297948;
        public static final int sp_year = 2131297950;
        public static final int sv_pay_success = 2131298012;
        public static final int tv_content = 2131298258;
        public static final int tv_head_txt = 2131298374;
        public static final int tv_intro = 2131298390;
        public static final int tv_loading_content = 2131298416;
        public static final int tv_month = 2131298449;
        public static final int tv_onedcode = 2131298479;
        public static final int tv_tag = 2131298639;
        public static final int tv_title = 2131298658;
        public static final int tv_trade_name = 2131298667;
        public static final int tv_trade_price = 2131298668;
        public static final int tv_value = 2131298691;
        public static final int tv_year = 2131298710;
        public static final int v_content = 2131298729;
        public static final int v_line = 2131298745;
        public static final int v_root = 2131298764;
        public static final int wv_content = 2131298898;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_yq_pay = 2131493005;
        public static final int item_onedcode_content = 2131493204;
        public static final int item_pay_content = 2131493206;
        public static final int item_pay_success = 2131493207;
        public static final int ll_adyen_pay = 2131493265;
        public static final int sp_tv_layout = 2131493518;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_back = 2131689693;
        public static final int icon_web_close = 2131690152;
        public static final int icon_wx = 2131690158;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886140;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131951616;
        public static final int Animation = 2131951620;
        public static final int AppSplash = 2131951631;
        public static final int Theme_Mike = 2131952527;
        public static final int Transparent = 2131952689;

        private style() {
        }
    }
}
