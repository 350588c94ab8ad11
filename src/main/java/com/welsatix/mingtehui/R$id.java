/*
 * Declares 388 public static final int constants, one per name, that serve as Android resource
 * identifiers; the class has no logic and no state. Each value is a constant expression, so javac
 * copies it into every class that reads it instead of loading it at run time. The values run from
 * 2131230720 (decode) to 2131231107 (webView1), a span of exactly 388 numbers. Names are listed
 * with upper-case before lower-case, but values follow their own grouping, so neither order can be
 * used to find the other.
 */
package com.welsatix.mingtehui;

/**
 * The class is final and has only static members, so callers reach each id as a qualified constant
 * such as R$id.decode, and no subclass can hide these names behind other values.
 */
public final class R$id {
    /**
     * Accordion through ZoomOutSlide, skipping LinearLayout01, take the sixteen consecutive values
     * 2131230735 to 2131230750 in the same order as their names: ZoomOutSlide minus Accordion is
     * 15, one less than the count. A class compiled against Accordion keeps its own copy of
     * 2131230735, so changing a value here reaches that class only once it is recompiled.
     */
    public static final int Accordion = 2131230735;
    public static final int Background2Foreground = 2131230736;
    public static final int CubeIn = 2131230737;
    public static final int Default = 2131230738;
    public static final int DepthPage = 2131230739;
    public static final int Fade = 2131230740;
    public static final int FlipHorizontal = 2131230741;
    public static final int FlipPage = 2131230742;
    public static final int Foreground2Background = 2131230743;
    /**
     * LinearLayout01 sorts among the capitalised names, but its value 2131231032 sits between
     * default_center_top_left_indicator (2131231031) and versionNumber (2131231033), far above the
     * 2131230735 to 2131230750 run beside it.
     */
    public static final int LinearLayout01 = 2131231032;
    public static final int RotateDown = 2131230744;
    public static final int RotateUp = 2131230745;
    public static final int Stack = 2131230746;
    public static final int Tablet = 2131230747;
    public static final int ZoomIn = 2131230748;
    public static final int ZoomOut = 2131230749;
    public static final int ZoomOutSlide = 2131230750;
    /**
     * The action_bar names do not share one range: action_bar is 2131230775 while
     * action_bar_activity_content is 2131230728, 47 lower. No id here can be computed from another
     * by an offset, so each one has to be referenced by its own name.
     */
    public static final int action_bar = 2131230775;
    public static final int action_bar_activity_content = 2131230728;
    public static final int action_bar_container = 2131230774;
    public static final int action_bar_overlay_layout = 2131230778;
    public static final int action_bar_root = 2131230773;
    public static final int action_bar_subtitle = 2131230782;
    public static final int action_bar_title = 2131230781;
    public static final int action_context_bar = 2131230776;
    public static final int action_menu_divider = 2131230729;
    public static final int action_menu_presenter = 2131230730;
    public static final int action_mode_close_button = 2131230783;
    public static final int actionbarLayoutId = 2131230929;
    public static final int activity_chooser_view_content = 2131230784;
    public static final int ad_image = 2131231050;
    /**
     * add_shoppingcart_jian_btn, count_txt, add_btn, number_status_txt and total_price_txt hold
     * 2131230840 to 2131230844, and add_shopping_cart_btn follows at 2131230845, so these six ids
     * form one unbroken block even though their prefixes differ.
     */
    public static final int add_shopping_cart_btn = 2131230845;
    public static final int add_shoppingcart_add_btn = 2131230842;
    public static final int add_shoppingcart_count_txt = 2131230841;
    public static final int add_shoppingcart_jian_btn = 2131230840;
    public static final int add_shoppingcart_number_status_txt = 2131230843;
    public static final int add_shoppingcart_total_price_txt = 2131230844;
    /**
     * always, collapseActionView, ifRoom, never and withText hold 2131230762 to 2131230766. They
     * lie inside the consecutive run 2131230753 to 2131230772, which also holds listMode, normal,
     * tabMode, disableHome, homeAsUp, the show names, useLogo, dialog, dropdown, beginning, end,
     * middle and none, twenty names in all.
     */
    public static final int always = 2131230762;
    public static final int area_selector_name_txt = 2131230848;
    public static final int back_img = 2131230888;
    public static final int back_lay = 2131230807;
    public static final int balance = 2131230939;
    public static final int beginning = 2131230769;
    public static final int bmapView = 2131230949;
    public static final int bottom_bar_gouwuche_number_btn = 2131230859;
    public static final int btn_back = 2131230863;
    public static final int btn_tab_bottom_fujin = 2131230854;
    public static final int btn_tab_bottom_geren = 2131230861;
    public static final int btn_tab_bottom_gouwuche = 2131230857;
    public static final int btn_tab_bottom_shouye = 2131230851;
    public static final int btn_torch = 2131230864;
    /**
     * The ten card_activation ids fill 2131230810 to 2131230819 in this value order: card_edit,
     * security_code_edit, login_password_edit, trade_password_edit, name_edit, idnumber_edit,
     * phone_edit, getcode_edit, getcode_btn, then btn. That is not the alphabetical order in which
     * they are listed.
     */
    public static final int card_activation_btn = 2131230819;
    public static final int card_activation_card_edit = 2131230810;
    public static final int card_activation_getcode_btn = 2131230818;
    public static final int card_activation_getcode_edit = 2131230817;
    public static final int card_activation_idnumber_edit = 2131230815;
    public static final int card_activation_login_password_edit = 2131230812;
    public static final int card_activation_name_edit = 2131230814;
    public static final int card_activation_phone_edit = 2131230816;
    public static final int card_activation_security_code_edit = 2131230811;
    public static final int card_activation_trade_password_edit = 2131230813;
    public static final int cardno = 2131230942;
    public static final int checkBox1 = 2131231017;
    public static final int checkbox = 2131230792;
    public static final int collapseActionView = 2131230763;
    public static final int confirm_order_but = 2131230875;
    public static final int daimajia_indicator_wrapper = 2131230928;
    public static final int daimajia_slider_image = 2131231011;
    public static final int daimajia_slider_viewpager = 2131231025;
    /**
     * decode, decode_failed, decode_succeeded, launch_product_query, quit, restart_preview and
     * return_scan_result are the seven lowest values, 2131230720 to 2131230726, one apart. Java
     * rejects duplicate case labels at compile time, so a switch over several of these ids would
     * report any clash between them when it is built.
     */
    public static final int decode = 2131230720;
    public static final int decode_failed = 2131230721;
    public static final int decode_succeeded = 2131230722;
    public static final int default_activity_button = 2131230787;
    /**
     * The six default indicator ids fill 2131231026 to 2131231031 directly after
     * daimajia_slider_viewpager at 2131231025. daimajia_slider_image (2131231011) and
     * daimajia_indicator_wrapper (2131230928) sit in other ranges.
     */
    public static final int default_bottom_left_indicator = 2131231028;
    public static final int default_bottom_right_indicator = 2131231027;
    public static final int default_center_bottom_indicator = 2131231026;
    public static final int default_center_top_indicator = 2131231029;
    public static final int default_center_top_left_indicator = 2131231031;
    public static final int default_center_top_right_indicator = 2131231030;
    public static final int description = 2131231014;
    public static final int description_layout = 2131231013;
    public static final int dialog = 2131230767;
    public static final int disableHome = 2131230756;
    public static final int dropdown = 2131230768;
    public static final int edit_query = 2131230795;
    /**
     * electricity, water and gas (2131230934 to 2131230936) sit between linear_page1 at 2131230933
     * and linear_page2 at 2131230937. time, balance, showRecharItem, unit, cardno and nextAddpay
     * carry the run on to 2131230943.
     */
    public static final int electricity = 2131230934;
    public static final int end = 2131230770;
    public static final int exit_dialog_cancel_btn = 2131230870;
    public static final int exit_dialog_desc_txt = 2131230867;
    public static final int exit_dialog_ok_btn = 2131230869;
    public static final int expand_activities_button = 2131230785;
    public static final int expanded_menu = 2131230791;
    /**
     * fb_reply_item_view_line (2131231087) and fb_reply_item_view_tag (2131231086) are separate
     * ids from umeng_fb_reply_item_view_line (2131231080) and umeng_fb_reply_item_view_tag
     * (2131231079). A matching suffix does not mean a shared value, so a lookup under one name
     * never returns the view registered under the other.
     */
    public static final int fb_reply_item_view_line = 2131231087;
    public static final int fb_reply_item_view_tag = 2131231086;
    /**
     * fujin_diqu_lay at 2131230944 opens a run that ends at fujin_gps_img, 2131230952, and also
     * holds bmapView (2131230949) and linearLayout1 (2131230950).
     */
    public static final int fujin_address_edit = 2131230947;
    public static final int fujin_diqu_lay = 2131230944;
    public static final int fujin_gps_img = 2131230952;
    public static final int fujin_quanguo_txt = 2131230945;
    public static final int fujin_quansheng_txt = 2131230946;
    public static final int fujin_search_txt = 2131230948;
    public static final int fujin_weizhi_txt = 2131230951;
    public static final int fw_center_listview = 2131230847;
    public static final int gas = 2131230936;
    /**
     * The generation_order ids cover 2131230874 and 2131230876 to 2131230882, with
     * confirm_order_but at 2131230875 between goods_lay and qp_name. The like-named gouwuche ids
     * (qp_name, edit, delete, logo, market_price, opcenter name and address, buy_number) have
     * their own block, 2131230970 to 2131230977, so each pair of matching views keeps distinct
     * values.
     */
    public static final int generation_order_buy_number_txt = 2131230882;
    public static final int generation_order_delete_txt = 2131230877;
    public static final int generation_order_goods_lay = 2131230874;
    public static final int generation_order_opcenter_address_txt = 2131230881;
    public static final int generation_order_opcenter_name_txt = 2131230880;
    public static final int generation_order_qp_logo_img = 2131230878;
    public static final int generation_order_qp_market_price_txt = 2131230879;
    public static final int generation_order_qp_name_txt = 2131230876;
    /**
     * goods_detail_back_img at 2131230888 and the goods_detail ids through
     * goods_details_addshoppingcart_btn at 2131230910 form one run of 23 values. The listed order
     * differs from the value order: review_btn, review_edit and review_txt are 2131230909,
     * 2131230908 and 2131230907.
     */
    public static final int goods_detail_gouwuc_img = 2131230889;
    public static final int goods_detail_qp_address_txt = 2131230898;
    public static final int goods_detail_qp_company_txt = 2131230897;
    public static final int goods_detail_qp_content_txt = 2131230906;
    public static final int goods_detail_qp_ctime_txt = 2131230903;
    public static final int goods_detail_qp_license_txt = 2131230902;
    public static final int goods_detail_qp_list_price_txt = 2131230893;
    public static final int goods_detail_qp_logo_img = 2131230890;
    public static final int goods_detail_qp_market_price_txt = 2131230892;
    public static final int goods_detail_qp_name_txt = 2131230891;
    public static final int goods_detail_qp_normal_price_txt = 2131230894;
    public static final int goods_detail_qp_sale_number_txt = 2131230895;
    public static final int goods_detail_qp_shelf_life_txt = 2131230900;
    public static final int goods_detail_qp_standard_no_txt = 2131230901;
    public static final int goods_detail_qp_standard_txt = 2131230899;
    public static final int goods_detail_qy_name_txt = 2131230896;
    public static final int goods_detail_review_btn = 2131230909;
    public static final int goods_detail_review_edit = 2131230908;
    public static final int goods_detail_review_txt = 2131230907;
    public static final int goods_detail_shop_lay = 2131230904;
    public static final int goods_detail_shop_txt = 2131230905;
    public static final int goods_details_addshoppingcart_btn = 2131230910;
    /**
     * The goods_list ids fall in two ranges. back_img, grid, more_btn, itemlayout, img and name
     * take 2131230911 to 2131230916, while class_lay, grid_empty, search_img and the sheng, shi
     * and quxian texts take 2131231041 to 2131231046, so grid (2131230912) and grid_empty
     * (2131231042) are 130 apart.
     */
    public static final int goods_list_activity_quxian_txt = 2131231046;
    public static final int goods_list_activity_sheng_txt = 2131231044;
    public static final int goods_list_activity_shi_txt = 2131231045;
    public static final int goods_list_back_img = 2131230911;
    public static final int goods_list_class_lay = 2131231041;
    public static final int goods_list_img = 2131230915;
    public static final int goods_list_more_btn = 2131230913;
    public static final int goods_list_name_txt = 2131230916;
    public static final int goods_list_search_img = 2131231043;
    public static final int goods_review_name_txt = 2131230917;
    public static final int goods_review_qpr_content_txt = 2131230919;
    public static final int goods_review_qpr_ctime_txt = 2131230918;
    public static final int goods_search_back_img = 2131230920;
    public static final int goods_search_history_keyword_txt = 2131230923;
    public static final int goods_search_name_edit = 2131230921;
    public static final int goods_search_txt = 2131230922;
    public static final int gouwuche_buy_number_txt = 2131230977;
    public static final int gouwuche_delete_txt = 2131230972;
    public static final int gouwuche_edit_txt = 2131230971;
    public static final int gouwuche_opcenter_address_txt = 2131230976;
    public static final int gouwuche_opcenter_name_txt = 2131230975;
    public static final int gouwuche_qp_logo_img = 2131230973;
    public static final int gouwuche_qp_market_price_txt = 2131230974;
    public static final int gouwuche_qp_name_txt = 2131230970;
    public static final int grid = 2131230912;
    public static final int grid_empty = 2131231042;
    public static final int home = 2131230727;
    public static final int homeAsUp = 2131230757;
    public static final int horizontalScrollView1 = 2131231040;
    public static final int icon = 2131230789;
    /**
     * The bottom tab ids form one block from ly_main_tab_bottom at 2131230849 to 2131230862, with
     * each tab taking its id_, btn_ and txt_ values in a row: shouye 2131230850 to 2131230852,
     * fujin 2131230853 to 2131230855 and gouwuche 2131230856 to 2131230858.
     * bottom_bar_gouwuche_number_btn follows at 2131230859, and geren takes 2131230860 to
     * 2131230862.
     */
    public static final int id_tab_bottom_fujin = 2131230853;
    public static final int id_tab_bottom_geren = 2131230860;
    public static final int id_tab_bottom_gouwuche = 2131230856;
    public static final int id_tab_bottom_shouye = 2131230850;
    public static final int id_viewpager = 2131230825;
    public static final int ifRoom = 2131230764;
    public static final int image = 2131230786;
    public static final int imageView1 = 2131230808;
    public static final int imageView2 = 2131230883;
    public static final int imgRichpushBtnBack = 2131230930;
    public static final int imgView = 2131230931;
    public static final int income_stream_ctime_txt = 2131230927;
    public static final int income_stream_is_freeze_txt = 2131230926;
    public static final int income_stream_money_txt = 2131230925;
    public static final int income_stream_order_id_txt = 2131230924;
    public static final int invisible = 2131230733;
    public static final int itemlayout = 2131230914;
    public static final int laoding_process_dialog_msg = 2131230872;
    public static final int launch_product_query = 2131230723;
    public static final int linearLayout1 = 2131230950;
    public static final int linear_page1 = 2131230933;
    public static final int linear_page2 = 2131230937;
    public static final int listMode = 2131230753;
    public static final int listView1 = 2131230846;
    public static final int list_item = 2131230788;
    public static final int loading = 2131231054;
    public static final int loading_bar = 2131231012;
    public static final int loading_process_dialog_progressBar = 2131230871;
    public static final int login_btn = 2131230823;
    public static final int login_card_activation_btn = 2131230824;
    public static final int ly_main_tab_bottom = 2131230849;
    public static final int ly_main_weixin = 2131230873;
    /**
     * The main_tab_geren ids span 2131230953 (head_img) to 2131230967 (logout_btn), with view1 at
     * 2131230957 and textView2 at 2131230960 mixed in. main_tab_total_price_txt and
     * main_tab_gwc_order_but follow at 2131230968 and 2131230969.
     */
    public static final int main_tab_geren_card_no_txt = 2131230954;
    public static final int main_tab_geren_head_img = 2131230953;
    public static final int main_tab_geren_income_stream_lay = 2131230961;
    public static final int main_tab_geren_investigate_lay = 2131230962;
    public static final int main_tab_geren_login_but = 2131230955;
    public static final int main_tab_geren_logout_btn = 2131230967;
    public static final int main_tab_geren_logout_lay = 2131230966;
    public static final int main_tab_geren_me_freeze_money_txt = 2131230958;
    public static final int main_tab_geren_me_money_txt = 2131230956;
    public static final int main_tab_geren_mxsjapp_lay = 2131230965;
    public static final int main_tab_geren_order_list_lay = 2131230959;
    public static final int main_tab_geren_service_lay = 2131230963;
    public static final int main_tab_geren_setting_lay = 2131230964;
    public static final int main_tab_gwc_order_but = 2131230969;
    public static final int main_tab_shouye_more_txt = 2131230982;
    public static final int main_tab_shouye_title_txt = 2131230979;
    public static final int main_tab_total_price_txt = 2131230968;
    public static final int map_info_dialog_name_txt = 2131230991;
    public static final int map_info_dialog_tel_txt = 2131230992;
    public static final int middle = 2131230771;
    public static final int never = 2131230765;
    public static final int nextAddpay = 2131230943;
    public static final int none = 2131230772;
    public static final int normal = 2131230754;
    public static final int order_details_a_order_but = 2131230994;
    public static final int order_details_a_total_price_txt = 2131230993;
    public static final int order_list_back_lay = 2131230995;
    public static final int order_list_item_cancel_txt = 2131231001;
    public static final int order_list_item_co_ctime_txt = 2131230997;
    public static final int order_list_item_co_id_txt = 2131230996;
    public static final int order_list_item_co_money_txt = 2131230999;
    public static final int order_list_item_co_status_name_txt = 2131231000;
    public static final int order_list_item_product_number_txt = 2131230998;
    /**
     * The order_success ids are split. info, order_total_price, myorder and pay hold 2131230884 to
     * 2131230887, while order_success_gouwu_btn is 2131231002, just past the last order_list_item
     * id at 2131231001.
     */
    public static final int order_success_gouwu_btn = 2131231002;
    public static final int order_success_info_txt = 2131230884;
    public static final int order_success_myorder_btn = 2131230886;
    public static final int order_success_order_total_price_txt = 2131230885;
    public static final int order_success_pay_btn = 2131230887;
    public static final int oval = 2131230751;
    public static final int password = 2131230822;
    public static final int phone_edit = 2131230868;
    /**
     * The six phone_r_activity ids run 2131231003 to 2131231008, and show_phone_ok and
     * show_life_ok follow at 2131231009 and 2131231010.
     */
    public static final int phone_r_activity_amount_txt = 2131231005;
    public static final int phone_r_activity_confirm_btn = 2131231008;
    public static final int phone_r_activity_phonenumber_again_edit = 2131231004;
    public static final int phone_r_activity_phonenumber_edit = 2131231003;
    public static final int phone_r_activity_rechargenumber = 2131231007;
    public static final int phone_r_activity_show_price = 2131231006;
    public static final int preview_view = 2131230865;
    public static final int progress_circular = 2131230731;
    public static final int progress_frame = 2131231052;
    public static final int progress_horizontal = 2131230732;
    public static final int promoter_frame = 2131231051;
    public static final int quit = 2131230724;
    public static final int radio = 2131230794;
    public static final int rect = 2131230752;
    public static final int restart_preview = 2131230725;
    public static final int return_scan_result = 2131230726;
    public static final int scrollView1 = 2131230809;
    public static final int search_badge = 2131230797;
    /**
     * search_bar through search_voice_btn take 2131230796 to 2131230806, with submit_area at
     * 2131230804 among them and edit_query just below at 2131230795.
     */
    public static final int search_bar = 2131230796;
    public static final int search_button = 2131230798;
    public static final int search_close_btn = 2131230803;
    public static final int search_edit_frame = 2131230799;
    public static final int search_go_btn = 2131230805;
    public static final int search_mag_icon = 2131230800;
    public static final int search_plate = 2131230801;
    public static final int search_src_text = 2131230802;
    public static final int search_voice_btn = 2131230806;
    public static final int service_activity_life_lay = 2131231016;
    public static final int service_activity_phone_lay = 2131231015;
    /**
     * checkBox1 (2131231017) and setting_activity_push_checkbox (2131231018) precede the other
     * setting ids, which climb through file_size_lay, file_size_txt, update_lay, vision_txt and
     * feedback_lay to setting_about_lay at 2131231024.
     */
    public static final int setting_about_lay = 2131231024;
    public static final int setting_activity_file_size_lay = 2131231019;
    public static final int setting_activity_file_size_txt = 2131231020;
    public static final int setting_activity_push_checkbox = 2131231018;
    public static final int setting_feedback_lay = 2131231023;
    public static final int setting_update_lay = 2131231021;
    public static final int setting_vision_txt = 2131231022;
    public static final int shopping_cart_address_txt = 2131230839;
    public static final int shopping_cart_area_selector_txt = 2131230838;
    public static final int shopping_cart_qp_address_txt = 2131230832;
    public static final int shopping_cart_qp_company_txt = 2131230831;
    public static final int shopping_cart_qp_ctime_txt = 2131230837;
    public static final int shopping_cart_qp_license_txt = 2131230836;
    public static final int shopping_cart_qp_logo_img = 2131230828;
    public static final int shopping_cart_qp_market_price_txt = 2131230829;
    public static final int shopping_cart_qp_name_txt = 2131230827;
    public static final int shopping_cart_qp_shelf_life_txt = 2131230834;
    public static final int shopping_cart_qp_standard_no_txt = 2131230835;
    public static final int shopping_cart_qp_standard_txt = 2131230833;
    public static final int shopping_cart_qy_name_txt = 2131230830;
    public static final int shortcut = 2131230793;
    /**
     * shouye_scan_txt at 2131230978 opens a run to 2131230990 that mixes the shouye names with
     * main_tab_shouye_title_txt (2131230979), slider (2131230981) and main_tab_shouye_more_txt
     * (2131230982).
     */
    public static final int shouye_goodall_img = 2131230980;
    public static final int shouye_item_desc_txt = 2131230986;
    public static final int shouye_item_img = 2131230984;
    public static final int shouye_item_name_txt = 2131230985;
    public static final int shouye_scan_txt = 2131230978;
    public static final int shouye_top_good_city_txt = 2131230989;
    public static final int shouye_top_good_distance_txt = 2131230990;
    public static final int shouye_top_good_grid = 2131230983;
    public static final int shouye_top_good_image = 2131230987;
    public static final int shouye_top_good_name_txt = 2131230988;
    public static final int showCustom = 2131230758;
    public static final int showHome = 2131230759;
    public static final int showRecharItem = 2131230940;
    public static final int showTitle = 2131230760;
    public static final int show_life_ok = 2131231010;
    public static final int show_phone_ok = 2131231009;
    public static final int slider = 2131230981;
    public static final int split_action_bar = 2131230777;
    public static final int status_msg = 2131231053;
    public static final int store_detail_address_txt = 2131231039;
    public static final int store_detail_city_txt = 2131231038;
    public static final int store_detail_img = 2131231035;
    public static final int store_detail_name_txt = 2131231036;
    public static final int store_detail_phone_txt = 2131231037;
    public static final int store_detail_search_img = 2131231034;
    public static final int store_list_item_city_txt = 2131231049;
    public static final int store_list_item_img = 2131231047;
    public static final int store_list_item_name_txt = 2131231048;
    public static final int submit_area = 2131230804;
    public static final int tabMode = 2131230755;
    public static final int textView1 = 2131230826;
    public static final int textView2 = 2131230960;
    public static final int time = 2131230938;
    public static final int title = 2131230790;
    public static final int top_action_bar = 2131230779;
    public static final int tvRichpushTitle = 2131230932;
    public static final int txt_tab_bottom_fujin = 2131230855;
    public static final int txt_tab_bottom_geren = 2131230862;
    public static final int txt_tab_bottom_gouwuche = 2131230858;
    public static final int txt_tab_bottom_shouye = 2131230852;
    /**
     * The umeng_common, umeng_fb and umeng_update ids occupy three adjacent ranges: 2131231055 to
     * 2131231062, 2131231063 to 2131231098 (shared with the two unprefixed fb_reply_item_view
     * ids), and 2131231099 to 2131231106.
     */
    public static final int umeng_common_icon_view = 2131231055;
    public static final int umeng_common_notification = 2131231059;
    public static final int umeng_common_notification_controller = 2131231056;
    public static final int umeng_common_progress_bar = 2131231062;
    public static final int umeng_common_progress_text = 2131231061;
    public static final int umeng_common_rich_notification_cancel = 2131231058;
    public static final int umeng_common_rich_notification_continue = 2131231057;
    public static final int umeng_common_title = 2131231060;
    public static final int umeng_fb_action_collapse = 2131231071;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131231069;
    public static final int umeng_fb_audio_dialog_count_down_tv = 2131231067;
    public static final int umeng_fb_audio_dialog_count_tv = 2131231068;
    public static final int umeng_fb_audio_dialog_layout = 2131231066;
    public static final int umeng_fb_contact_spinner = 2131231081;
    public static final int umeng_fb_contact_title = 2131231070;
    public static final int umeng_fb_container = 2131231063;
    public static final int umeng_fb_help_pager = 2131231065;
    public static final int umeng_fb_help_tabs = 2131231064;
    public static final int umeng_fb_image_detail_imageview = 2131231077;
    public static final int umeng_fb_input_layout = 2131231078;
    public static final int umeng_fb_keyboard_tag_btn = 2131231088;
    public static final int umeng_fb_plus_btn = 2131231085;
    public static final int umeng_fb_question = 2131231076;
    public static final int umeng_fb_record_btn = 2131231089;
    public static final int umeng_fb_record_tag_btn = 2131231084;
    public static final int umeng_fb_reply_audio_duration = 2131231093;
    public static final int umeng_fb_reply_audio_layout = 2131231091;
    public static final int umeng_fb_reply_audio_play_anim = 2131231092;
    public static final int umeng_fb_reply_content = 2131231096;
    public static final int umeng_fb_reply_content_layout = 2131231090;
    public static final int umeng_fb_reply_date = 2131231094;
    public static final int umeng_fb_reply_image = 2131231097;
    public static final int umeng_fb_reply_item_view_line = 2131231080;
    public static final int umeng_fb_reply_item_view_tag = 2131231079;
    public static final int umeng_fb_reply_list = 2131231075;
    public static final int umeng_fb_resend = 2131231095;
    public static final int umeng_fb_send_btn = 2131231082;
    public static final int umeng_fb_send_content = 2131231083;
    public static final int umeng_fb_send_layout = 2131231073;
    public static final int umeng_fb_spinnerTarget = 2131231072;
    public static final int umeng_fb_swipe_container = 2131231074;
    public static final int umeng_fb_welcome_info = 2131231098;
    public static final int umeng_update_content = 2131231102;
    public static final int umeng_update_frame = 2131231099;
    public static final int umeng_update_id_cancel = 2131231105;
    public static final int umeng_update_id_check = 2131231103;
    public static final int umeng_update_id_close = 2131231101;
    public static final int umeng_update_id_ignore = 2131231106;
    public static final int umeng_update_id_ok = 2131231104;
    public static final int umeng_update_wifi_indicator = 2131231100;
    public static final int unit = 2131230941;
    public static final int up = 2131230780;
    public static final int useLogo = 2131230761;
    public static final int user_name = 2131230821;
    public static final int versionNumber = 2131231033;
    public static final int view1 = 2131230957;
    public static final int viewfinder_view = 2131230866;
    public static final int visible = 2131230734;
    public static final int water = 2131230935;
    /**
     * webView1 holds the highest value, 2131231107, which closes the 388-value span that starts at
     * decode.
     */
    public static final int webView1 = 2131231107;
    public static final int web_view_title_txt = 2131230820;
    public static final int withText = 2131230766;

    /**
     * The class declares no instance fields, so this empty constructor builds an object that holds
     * nothing, and every id is read through the class itself.
     */
    public R$id() {
    }
}
