/*
 * Maps each layout resource name to the integer ID that the Android resource system gives it, so
 * code can pass a layout to calls such as setContentView or LayoutInflater.inflate by ID instead
 * of by file. Every value has the form 0x7fTTEEEE. The top byte 0x7f marks the application
 * package, the next byte 0x03 is the type byte shared by every layout here, and the low 16 bits
 * are the entry index. The entries run from 0x0000 to 0x005f with no gaps, in the same order as
 * the field names, which gives 96 layouts. The fields are static final int constants, so the
 * compiler copies their values into any class that reads them, and changing a value here without
 * recompiling those classes leaves them holding the old IDs.
 */
package com.welsatix.mingtehui;

/**
 * The dollar sign matches the binary name Java gives a nested class layout inside R, so bytecode
 * that refers to R.layout resolves to this final, constants-only class.
 */
public final class R$layout {
        /**
         * Worked example: 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000, the
         * first layout in name order; each following field adds one to the entry.
         */
        public static final int abc_action_bar_decor=0x7f030000;
        public static final int abc_action_bar_decor_include=0x7f030001;
        public static final int abc_action_bar_decor_overlay=0x7f030002;
        public static final int abc_action_bar_home=0x7f030003;
        public static final int abc_action_bar_tab=0x7f030004;
        public static final int abc_action_bar_tabbar=0x7f030005;
        public static final int abc_action_bar_title_item=0x7f030006;
        public static final int abc_action_bar_view_list_nav_layout=0x7f030007;
        public static final int abc_action_menu_item_layout=0x7f030008;
        public static final int abc_action_menu_layout=0x7f030009;
        public static final int abc_action_mode_bar=0x7f03000a;
        public static final int abc_action_mode_close_item=0x7f03000b;
        public static final int abc_activity_chooser_view=0x7f03000c;
        public static final int abc_activity_chooser_view_include=0x7f03000d;
        public static final int abc_activity_chooser_view_list_item=0x7f03000e;
        public static final int abc_expanded_menu_layout=0x7f03000f;
        public static final int abc_list_menu_item_checkbox=0x7f030010;
        public static final int abc_list_menu_item_icon=0x7f030011;
        public static final int abc_list_menu_item_layout=0x7f030012;
        public static final int abc_list_menu_item_radio=0x7f030013;
        public static final int abc_popup_menu_item_layout=0x7f030014;
        public static final int abc_search_dropdown_item_icons_2line=0x7f030015;
        public static final int abc_search_view=0x7f030016;
        public static final int abc_simple_decor=0x7f030017;
        /**
         * IDs keep rising by one in name order, so adding a layout whose name sorts before this
         * one would move this ID and every later one up by one; these numbers must not be stored
         * and compared across rebuilds.
         */
        public static final int activity_card_activation=0x7f030018;
        public static final int activity_login=0x7f030019;
        public static final int activity_main=0x7f03001a;
        public static final int add_shopping_cart=0x7f03001b;
        public static final int area_selector_activity=0x7f03001c;
        public static final int area_selector_activity_item=0x7f03001d;
        public static final int bottom_bar=0x7f03001e;
        public static final int capture=0x7f03001f;
        public static final int custom_exit_dialog=0x7f030020;
        public static final int dialog_pregess=0x7f030021;
        public static final int generation_order_activity=0x7f030022;
        public static final int generation_order_item=0x7f030023;
        public static final int generation_order_success_activity=0x7f030024;
        public static final int goods_details_activity=0x7f030025;
        public static final int goods_list_activity=0x7f030026;
        public static final int goods_list_item=0x7f030027;
        public static final int goods_review_item=0x7f030028;
        public static final int goods_search_activity=0x7f030029;
        public static final int goods_search_history_item=0x7f03002a;
        public static final int income_stream_activity=0x7f03002b;
        public static final int income_stream_item=0x7f03002c;
        public static final int indicator_layout=0x7f03002d;
        public static final int jpush_richpush_actionbar_layout=0x7f03002e;
        public static final int life_recharge_activity=0x7f03002f;
        /**
         * Each initializer is a constant expression, so these fields can serve as case labels when
         * code switches over a layout ID.
         */
        public static final int main_tab_fujin=0x7f030030;
        public static final int main_tab_geren=0x7f030031;
        public static final int main_tab_gouwuche=0x7f030032;
        public static final int main_tab_gouwuche_item=0x7f030033;
        public static final int main_tab_shouye=0x7f030034;
        public static final int main_tab_shouye_item=0x7f030035;
        public static final int main_tab_shouye_top_good_item=0x7f030036;
        public static final int map_info_dialog=0x7f030037;
        public static final int order_details_activity=0x7f030038;
        public static final int order_details_item=0x7f030039;
        public static final int order_list_activity=0x7f03003a;
        public static final int order_list_item=0x7f03003b;
        public static final int payment_order_success_activity=0x7f03003c;
        public static final int phone_recharge_activity=0x7f03003d;
        public static final int recharge_okhint_activity=0x7f03003e;
        public static final int render_type_default=0x7f03003f;
        public static final int render_type_text=0x7f030040;
        public static final int service_activity=0x7f030041;
        public static final int setting_activity=0x7f030042;
        public static final int slider_layout=0x7f030043;
        public static final int splashscreen=0x7f030044;
        public static final int store_details_activity=0x7f030045;
        public static final int store_list_activity=0x7f030046;
        public static final int store_list_item=0x7f030047;
        public static final int store_search_activity=0x7f030048;
        public static final int store_search_history_item=0x7f030049;
        public static final int support_simple_spinner_dropdown_item=0x7f03004a;
        public static final int tb_munion_aditem=0x7f03004b;
        public static final int tb_munion_adview=0x7f03004c;
        public static final int title_bar=0x7f03004d;
        public static final int umeng_common_download_notification=0x7f03004e;
        public static final int umeng_fb_activity_conversation=0x7f03004f;
        public static final int umeng_fb_activity_help=0x7f030050;
        public static final int umeng_fb_audio_dialog=0x7f030051;
        public static final int umeng_fb_contact=0x7f030052;
        public static final int umeng_fb_contact_spinner=0x7f030053;
        public static final int umeng_fb_fragment=0x7f030054;
        public static final int umeng_fb_fragment_question=0x7f030055;
        public static final int umeng_fb_image_dialog=0x7f030056;
        public static final int umeng_fb_input_contact=0x7f030057;
        public static final int umeng_fb_input_conversation=0x7f030058;
        public static final int umeng_fb_input_conversation_audio=0x7f030059;
        public static final int umeng_fb_reply_item_audio=0x7f03005a;
        public static final int umeng_fb_reply_item_image=0x7f03005b;
        public static final int umeng_fb_reply_item_text=0x7f03005c;
        public static final int umeng_fb_welcome_item=0x7f03005d;
        public static final int umeng_update_dialog=0x7f03005e;
        /**
         * The highest entry is 0x5f, so a table indexed by the low 16 bits of a layout ID needs 96
         * slots; an ID whose type byte is not 0x03 is not a layout and must not be passed where a
         * layout ID is expected.
         */
        public static final int web_view_activity=0x7f03005f;
    }
