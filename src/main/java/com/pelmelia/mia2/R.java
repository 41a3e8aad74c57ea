package com.pelmelia.mia2;

public final class R {
    private R() {}

    public static final class array {
        public static int flight_time=0x7f030000;
        private array() {}
    }

    public static final class color {
        public static int black=0x7f06001e;
        public static int btn_group_1=0x7f060026;
        public static int btn_group_2=0x7f060027;
        public static int colorAccent=0x7f06002e;
        public static int colorBg=0x7f06002f;
        public static int colorPrimary=0x7f060030;
        public static int colorPrimaryDark=0x7f060031;
        public static int colorSecondPrimary=0x7f060032;
        public static int dividers=0x7f060045;
        public static int flight_bg_colored=0x7f06004c;
        public static int flight_time_bg=0x7f06004d;
        public static int flight_time_dividers=0x7f06004e;
        public static int flight_time_table=0x7f06004f;
        public static int font_color=0x7f060050;
        public static int fsk_base_bg=0x7f060053;
        public static int fsk_green=0x7f060054;
        public static int green=0x7f060055;
        public static int hint=0x7f060058;
        public static int home_flight_bg=0x7f060059;
        public static int ic_launcher_background=0x7f06005a;
        public static int icon_dark=0x7f06005b;
        public static int list_item_bg=0x7f06005c;
        public static int loading_bg=0x7f06005d;
        public static int orange=0x7f060086;
        public static int red=0x7f06008f;
        public static int white=0x7f0600a3;
        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin=0x7f07004b;
        public static int activity_vertical_margin=0x7f07004c;
        public static int flight_day_size=0x7f07008f;
        public static int flight_size=0x7f070090;
        public static int home_btn_group=0x7f070098;
        public static int home_btn_size=0x7f070099;
        public static int padding_menu=0x7f0700dc;
        public static int textsize_15=0x7f0700e1;
        private dimen() {}
    }

    public static final class drawable {
        public static int bg_ripple=0x7f08005c;
        public static int border=0x7f08005e;
        public static int border_bottom=0x7f08005f;
        public static int border_flight=0x7f080060;
        public static int border_flight_time=0x7f080061;
        public static int border_none=0x7f080062;
        public static int border_select=0x7f080063;
        public static int border_white=0x7f080064;
        public static int divider=0x7f08006b;
        public static int double_arrow=0x7f08006c;
        public static int home_head_bg=0x7f08006e;
        public static int ic_airport_black_24dp=0x7f08006f;
        public static int ic_arr=0x7f080070;
        public static int ic_arr_dark=0x7f080071;
        public static int ic_arr_red=0x7f080072;
        public static int ic_arr_white=0x7f080073;
        public static int ic_arrow_left=0x7f080074;
        public static int ic_arrow_right=0x7f080075;
        public static int ic_arrow_top=0x7f080076;
        public static int ic_baggage=0x7f080078;
        public static int ic_bus=0x7f080079;
        public static int ic_bus2=0x7f08007a;
        public static int ic_car=0x7f08007b;
        public static int ic_delete=0x7f08007d;
        public static int ic_dep=0x7f08007e;
        public static int ic_dep_dark=0x7f08007f;
        public static int ic_dep_red=0x7f080080;
        public static int ic_dep_white=0x7f080081;
        public static int ic_flight=0x7f080082;
        public static int ic_flights_black_24dp=0x7f080083;
        public static int ic_flighttime=0x7f080084;
        public static int ic_guide=0x7f080085;
        public static int ic_home_black_24dp=0x7f080086;
        public static int ic_launcher=0x7f080087;
        public static int ic_launcher_background=0x7f080088;
        public static int ic_launcher_foreground=0x7f080089;
        public static int ic_more_black_24dp=0x7f08008a;
        public static int ic_news_black_24dp=0x7f08008e;
        public static int ic_phone=0x7f08008f;
        public static int ic_refresh=0x7f080090;
        public static int ic_safa=0x7f080091;
        public static int ic_search=0x7f080092;
        public static int ic_shop=0x7f080094;
        public static int ic_shopping=0x7f080095;
        public static int ic_ticket=0x7f080096;
        public static int ic_vterminal=0x7f080097;
        public static int news_border_bottom=0x7f08009b;
        public static int radio_holo_light=0x7f0800a9;
        public static int radius_empty_btn=0x7f0800aa;
        public static int radius_fill_btn=0x7f0800ab;
        public static int radius_fill_btn_2=0x7f0800ac;
        public static int radius_fill_btn_gray=0x7f0800ad;
        public static int round_bg_fff=0x7f0800ae;
        public static int search_bg=0x7f0800af;
        public static int thumb_off=0x7f0800b1;
        public static int thumb_on=0x7f0800b2;
        public static int thumb_selector=0x7f0800b3;
        public static int track_off=0x7f0800b6;
        public static int track_on=0x7f0800b7;
        public static int track_selector=0x7f0800b8;
        public static int weather_1=0x7f0800b9;
        public static int weather_10=0x7f0800ba;
        public static int weather_11=0x7f0800bb;
        public static int weather_15=0x7f0800bc;
        public static int weather_18=0x7f0800bd;
        public static int weather_2=0x7f0800be;
        public static int weather_25=0x7f0800bf;
        public static int weather_28=0x7f0800c0;
        public static int weather_6=0x7f0800c1;
        public static int weather_7=0x7f0800c2;
        public static int weather_a1=0x7f0800c3;
        public static int weather_a2=0x7f0800c4;
        private drawable() {}
    }

    public static final class id {
        public static int activity_title=0x7f090019;
        public static int activity_title_layout=0x7f09001a;
        public static int airline_name_input=0x7f09001c;
        public static int arr_btn=0x7f090020;
        public static int arr_input_btn=0x7f090021;
        public static int arr_time=0x7f090022;
        public static int arrow_top=0x7f090023;
        public static int backward=0x7f090027;
        public static int backward_icon=0x7f090028;
        public static int banner=0x7f090029;
        public static int cancel=0x7f090036;
        public static int change_btn=0x7f09003d;
        public static int change_early=0x7f09003e;
        public static int city_name_input=0x7f090042;
        public static int city_name_title=0x7f090043;
        public static int confirm=0x7f090047;
        public static int container=0x7f090048;
        public static int date_begin=0x7f09004e;
        public static int date_over=0x7f09004f;
        public static int day1=0x7f090050;
        public static int day2=0x7f090051;
        public static int day3=0x7f090052;
        public static int day4=0x7f090053;
        public static int day5=0x7f090054;
        public static int day6=0x7f090055;
        public static int day7=0x7f090056;
        public static int declare=0x7f090057;
        public static int dep_btn=0x7f09005a;
        public static int dep_input_btn=0x7f09005b;
        public static int dep_time=0x7f09005c;
        public static int empty_flight_alert=0x7f090067;
        public static int empty_flight_alert_group=0x7f090068;
        public static int empty_flight_number_alert=0x7f090069;
        public static int en_btn=0x7f09006a;
        public static int f_flight=0x7f090071;
        public static int f_more=0x7f090072;
        public static int facilities=0x7f090073;
        public static int fl_content=0x7f09007d;
        public static int flight_head_bar=0x7f09007e;
        public static int flight_no_input=0x7f09007f;
        public static int flight_number=0x7f090080;
        public static int flight_time_btn=0x7f090081;
        public static int flight_title=0x7f090082;
        public static int head_flight_list=0x7f09008a;
        public static int head_title=0x7f09008b;
        public static int home_layout=0x7f09008f;
        public static int hotline=0x7f090090;
        public static int hotline_btn_1=0x7f090091;
        public static int hotline_btn_2=0x7f090092;
        public static int ic_arr_btn=0x7f090093;
        public static int ic_dep_btn=0x7f090094;
        public static int iv2=0x7f09009e;
        public static int layout_home_top=0x7f0900a2;
        public static int layout_home_top_search=0x7f0900a3;
        public static int linearLayout1=0x7f0900a8;
        public static int list_view=0x7f0900ab;
        public static int list_view_news=0x7f0900ac;
        public static int listview=0x7f0900ad;
        public static int logo=0x7f0900ae;
        public static int mo_btn=0x7f0900b5;
        public static int more_btn=0x7f0900b6;
        public static int navigation=0x7f0900ba;
        public static int navigation_flights=0x7f0900bb;
        public static int navigation_home=0x7f0900bd;
        public static int navigation_more=0x7f0900be;
        public static int navigation_news=0x7f0900bf;
        public static int news_date=0x7f0900c1;
        public static int news_img=0x7f0900c2;
        public static int news_title=0x7f0900c3;
        public static int notice_btn=0x7f0900c7;
        public static int notice_en=0x7f0900c8;
        public static int notice_mo=0x7f0900c9;
        public static int notice_nomal=0x7f0900ca;
        public static int notice_title=0x7f0900cb;
        public static int passenger_guide=0x7f0900d7;
        public static int plane_type=0x7f0900db;
        public static int progress=0x7f0900dc;
        public static int progressBar1=0x7f0900dd;
        public static int refresh=0x7f0900e1;
        public static int reset_btn=0x7f0900e2;
        public static int search=0x7f0900ef;
        public static int search_btn=0x7f0900f2;
        public static int search_panel=0x7f0900f8;
        public static int search_panel_head=0x7f0900f9;
        public static int search_view=0x7f0900fc;
        public static int select_back=0x7f0900fe;
        public static int select_cofirm=0x7f0900ff;
        public static int show_earlier_i=0x7f090106;
        public static int swiperefreshlayout=0x7f090119;
        public static int tem_image=0x7f09011e;
        public static int tem_inf=0x7f09011f;
        public static int temperature=0x7f090120;
        public static int test_image=0x7f090121;
        public static int text=0x7f090122;
        public static int time_input=0x7f09012d;
        public static int time_title=0x7f09012e;
        public static int title=0x7f09012f;
        public static int title_date=0x7f090132;
        public static int transportation=0x7f09013c;
        public static int tv=0x7f09013d;
        public static int tv1=0x7f09013e;
        public static int tv2=0x7f09013f;
        public static int tv3=0x7f090140;
        public static int tv3_title=0x7f090141;
        public static int tv4=0x7f090142;
        public static int tv4_title=0x7f090143;
        public static int tv5_title=0x7f090144;
        public static int tv6=0x7f090145;
        public static int version_no=0x7f09014b;
        public static int vterminal=0x7f09014e;
        public static int weather_icon=0x7f09014f;
        public static int welcome=0x7f090150;
        public static int welcome_img=0x7f090151;
        public static int wheel3d=0x7f090152;
        public static int wv=0x7f090156;
        public static int wv_parent=0x7f090157;
        private id() {}
    }

    public static final class layout {
        public static int activity_city_list=0x7f0c001c;
        public static int activity_flight_arr=0x7f0c001d;
        public static int activity_flight_dep=0x7f0c001e;
        public static int activity_flight_search=0x7f0c001f;
        public static int activity_flight_search_result=0x7f0c0020;
        public static int activity_flight_time=0x7f0c0021;
        public static int activity_hotline=0x7f0c0022;
        public static int activity_main=0x7f0c0023;
        public static int activity_news_detail=0x7f0c0024;
        public static int activity_notice=0x7f0c0025;
        public static int activity_template=0x7f0c0026;
        public static int activity_title=0x7f0c0027;
        public static int activity_web=0x7f0c0028;
        public static int city_list_item=0x7f0c002a;
        public static int dialog=0x7f0c0039;
        public static int flight_list_item_arr=0x7f0c003a;
        public static int flight_list_item_dep=0x7f0c003b;
        public static int flight_time_item=0x7f0c003c;
        public static int footer_menu=0x7f0c003d;
        public static int fragment_flight=0x7f0c003e;
        public static int fragment_home=0x7f0c003f;
        public static int fragment_more=0x7f0c0040;
        public static int fragment_news=0x7f0c0041;
        public static int head_flight_list_arr=0x7f0c0042;
        public static int head_flight_list_dep=0x7f0c0043;
        public static int head_flight_list_search=0x7f0c0044;
        public static int head_flight_time=0x7f0c0045;
        public static int home_news_item=0x7f0c0046;
        public static int loading_alert=0x7f0c0048;
        public static int news_item=0x7f0c004b;
        public static int popup_select=0x7f0c0052;
        public static int search_panel=0x7f0c0053;
        public static int show_earlier=0x7f0c0057;
        public static int welcome=0x7f0c0059;
        private layout() {}
    }

    public static final class menu {
        public static int navigation=0x7f0d0000;
        private menu() {}
    }

    public static final class mipmap {
        public static int back=0x7f0e0000;
        public static int btn_radio_off_holo_light=0x7f0e0001;
        public static int btn_radio_on_holo_light=0x7f0e0002;
        public static int default_airline_logo=0x7f0e0003;
        public static int delete=0x7f0e0004;
        public static int home_head_bg=0x7f0e0005;
        public static int home_head_bg2=0x7f0e0006;
        public static int ic_launcher=0x7f0e0007;
        public static int ic_launcher_bak=0x7f0e0008;
        public static int ic_launcher_round=0x7f0e0009;
        public static int icon_tell_small=0x7f0e000a;
        public static int mia=0x7f0e000b;
        public static int mia_logo=0x7f0e000c;
        public static int news_mia=0x7f0e000d;
        public static int welcome=0x7f0e000e;
        private mipmap() {}
    }

    public static final class string {
        public static int about_mia_content=0x7f0f0027;
        public static int airline=0x7f0f0028;
        public static int airport=0x7f0f0029;
        public static int all=0x7f0f002a;
        public static int app_name=0x7f0f002b;
        public static int arr_flight=0x7f0f002d;
        public static int arr_flight2=0x7f0f002e;
        public static int arr_time=0x7f0f002f;
        public static int back=0x7f0f0030;
        public static int book_flights=0x7f0f0031;
        public static int booking=0x7f0f0032;
        public static int cancel=0x7f0f0035;
        public static int city_name=0x7f0f0038;
        public static int close=0x7f0f0039;
        public static int day1=0x7f0f003a;
        public static int day2=0x7f0f003b;
        public static int day3=0x7f0f003c;
        public static int day4=0x7f0f003d;
        public static int day5=0x7f0f003e;
        public static int day6=0x7f0f003f;
        public static int day7=0x7f0f0040;
        public static int dep_flight=0x7f0f0041;
        public static int dep_flight2=0x7f0f0042;
        public static int disclaime_content=0x7f0f0043;
        public static int early_title=0x7f0f0044;
        public static int empty_alert=0x7f0f0046;
        public static int empty_content=0x7f0f0047;
        public static int error_exit=0x7f0f0048;
        public static int exit=0x7f0f0049;
        public static int exit_or_not=0x7f0f004a;
        public static int express_link=0x7f0f004b;
        public static int facilities=0x7f0f004e;
        public static int flight_info=0x7f0f004f;
        public static int flight_line=0x7f0f0050;
        public static int flight_no=0x7f0f0051;
        public static int flight_no_hint=0x7f0f0052;
        public static int flight_num=0x7f0f0053;
        public static int flight_search_hint=0x7f0f0054;
        public static int flight_state=0x7f0f0055;
        public static int from=0x7f0f0056;
        public static int hotline=0x7f0f0058;
        public static int hotline_1=0x7f0f0059;
        public static int hotline_2=0x7f0f005a;
        public static int lan_title=0x7f0f005b;
        public static int leave_time=0x7f0f005c;
        public static int limousine=0x7f0f005d;
        public static int lounge=0x7f0f005e;
        public static int luggage_delivery=0x7f0f005f;
        public static int macau=0x7f0f0060;
        public static int mia=0x7f0f0061;
        public static int network_error=0x7f0f0063;
        public static int news=0x7f0f0064;
        public static int news_detail=0x7f0f0065;
        public static int no_need=0x7f0f0066;
        public static int no_network=0x7f0f0067;
        public static int notice=0x7f0f0068;
        public static int online_shopping=0x7f0f0069;
        public static int passenger_guide=0x7f0f006a;
        public static int plan_time=0x7f0f0070;
        public static int plane_type=0x7f0f0071;
        public static int real_arr_flight=0x7f0f0072;
        public static int real_dep_flight=0x7f0f0073;
        public static int reset=0x7f0f0074;
        public static int search=0x7f0f0075;
        public static int search2=0x7f0f0076;
        public static int search_dialog=0x7f0f0077;
        public static int search_result=0x7f0f0079;
        public static int select=0x7f0f007a;
        public static int settings=0x7f0f007b;
        public static int system_alert=0x7f0f007d;
        public static int test=0x7f0f007e;
        public static int title_about_us=0x7f0f007f;
        public static int title_about_us_s=0x7f0f0080;
        public static int title_activity_bottom_=0x7f0f0081;
        public static int title_activity_main=0x7f0f0082;
        public static int title_disclaimer=0x7f0f0083;
        public static int title_flights=0x7f0f0084;
        public static int title_flights_time=0x7f0f0085;
        public static int title_home=0x7f0f0086;
        public static int title_more=0x7f0f0087;
        public static int title_news=0x7f0f0088;
        public static int title_version=0x7f0f0089;
        public static int to=0x7f0f008a;
        public static int to_city=0x7f0f008b;
        public static int to_store=0x7f0f008c;
        public static int tomorrow=0x7f0f008d;
        public static int transport=0x7f0f008e;
        public static int transportation=0x7f0f008f;
        public static int try_again=0x7f0f0090;
        public static int update_version=0x7f0f0091;
        public static int update_version_2=0x7f0f0092;
        public static int valve=0x7f0f0093;
        public static int view_more=0x7f0f0094;
        public static int vterminal=0x7f0f0095;
        public static int week_day=0x7f0f0096;
        public static int yes=0x7f0f0097;
        private string() {}
    }

    public static final class style {
        public static int AppTheme=0x7f100007;
        public static int AppTheme_NoActionBar=0x7f100008;
        public static int Page=0x7f1000c8;
        public static int SwitchFont=0x7f1000e8;
        public static int WeightCenter=0x7f10017b;
        public static int btnGroupText1=0x7f1001f5;
        public static int btnGroupText2=0x7f1001f6;
        public static int dialog=0x7f1001f7;
        private style() {}
    }
}
