/*
 * Maps each string resource name to its Android resource ID, which calls such as getString or
 * setText turn into the text for the current locale. Each value is 0x7f09EEEE: package byte 0x7f,
 * type byte 0x09 for strings, and a 16-bit entry index. The 85 entries use indexes 0x00 through
 * 0x54 with none skipped. The fields are listed by name, with capitalised names first, and not by
 * value, so code must never infer an ID from a field's position. The values are compile-time
 * constants that the compiler inlines into every caller.
 */
package com.welsatix.mingtehui;

/**
 * Final class of constants only; its binary name matches a nested class string inside R, which is
 * how references to R.string reach it.
 */
public final class R$string {
        /**
         * Names starting with capitals sort before lowercase ones, which is why this group opens
         * the list even though its entries sit at 0x47 to 0x54, near the top of the range.
         */
        public static final int UMAppUpdate=0x7f09004f;
        public static final int UMBreak_Network=0x7f090047;
        public static final int UMDialog_InstallAPK=0x7f090053;
        public static final int UMGprsCondition=0x7f09004d;
        public static final int UMIgnore=0x7f090051;
        public static final int UMNewVersion=0x7f090049;
        public static final int UMNotNow=0x7f090050;
        public static final int UMTargetSize=0x7f09004c;
        public static final int UMToast_IsUpdating=0x7f090052;
        public static final int UMUpdateCheck=0x7f090054;
        public static final int UMUpdateContent=0x7f09004a;
        public static final int UMUpdateNow=0x7f09004e;
        public static final int UMUpdateSize=0x7f09004b;
        public static final int UMUpdateTitle=0x7f090048;
        public static final int abc_action_bar_home_description=0x7f090004;
        public static final int abc_action_bar_up_description=0x7f090005;
        public static final int abc_action_menu_overflow_description=0x7f090006;
        public static final int abc_action_mode_done=0x7f090003;
        public static final int abc_activity_chooser_view_see_all=0x7f09000d;
        public static final int abc_activitychooserview_choose_application=0x7f09000c;
        public static final int abc_searchview_description_clear=0x7f090009;
        public static final int abc_searchview_description_query=0x7f090008;
        public static final int abc_searchview_description_search=0x7f090007;
        public static final int abc_searchview_description_submit=0x7f09000a;
        public static final int abc_searchview_description_voice=0x7f09000b;
        public static final int abc_shareactionprovider_share_with=0x7f09000f;
        public static final int abc_shareactionprovider_share_with_application=0x7f09000e;
        public static final int action_settings=0x7f090001;
        /**
         * Worked example: app_name is 0x7f090000, entry 0 and the lowest string ID, with
         * action_settings at entry 1 and hello_world at entry 2; by name the order is
         * action_settings, app_name, hello_world, and by value it is app_name, action_settings,
         * hello_world, so the two orders differ.
         */
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090002;
        public static final int http_connect_fail=0x7f090010;
        public static final int tb_munion_tip_download_prefix=0x7f090011;
        /**
         * This block fills entries 0x12 through 0x20 as one run, but listing by name does not
         * follow value: the first field here is 0x16 and the next is 0x15.
         */
        public static final int umeng_common_action_cancel=0x7f090016;
        public static final int umeng_common_action_continue=0x7f090015;
        public static final int umeng_common_action_info_exist=0x7f090012;
        public static final int umeng_common_action_pause=0x7f090014;
        public static final int umeng_common_download_failed=0x7f09001c;
        public static final int umeng_common_download_finish=0x7f09001d;
        public static final int umeng_common_download_notification_prefix=0x7f090017;
        public static final int umeng_common_icon=0x7f090020;
        public static final int umeng_common_info_interrupt=0x7f090013;
        public static final int umeng_common_network_break_alert=0x7f09001b;
        public static final int umeng_common_patch_finish=0x7f09001e;
        public static final int umeng_common_pause_notification_prefix=0x7f090018;
        public static final int umeng_common_silent_download_finish=0x7f09001f;
        public static final int umeng_common_start_download_notification=0x7f090019;
        public static final int umeng_common_start_patch_notification=0x7f09001a;
        /**
         * This block fills entries 0x21 to 0x46 without a gap, but inside it the IDs jump around:
         * its first field is 0x22 and its fifth is 0x21, so consecutive fields do not hold
         * consecutive IDs.
         */
        public static final int umeng_fb_back=0x7f090022;
        public static final int umeng_fb_change_contact_title=0x7f090025;
        public static final int umeng_fb_contact_email=0x7f090033;
        public static final int umeng_fb_contact_info=0x7f090026;
        public static final int umeng_fb_contact_info_hint=0x7f090021;
        public static final int umeng_fb_contact_key_email=0x7f090039;
        public static final int umeng_fb_contact_key_other=0x7f09003b;
        public static final int umeng_fb_contact_key_phone=0x7f09003a;
        public static final int umeng_fb_contact_key_qq=0x7f090038;
        public static final int umeng_fb_contact_other=0x7f090035;
        public static final int umeng_fb_contact_phone=0x7f090034;
        public static final int umeng_fb_contact_qq=0x7f090032;
        public static final int umeng_fb_contact_save=0x7f09002d;
        public static final int umeng_fb_count_down=0x7f090041;
        public static final int umeng_fb_feedback=0x7f09002c;
        public static final int umeng_fb_no_record_permission=0x7f090043;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f09002b;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f09002a;
        public static final int umeng_fb_notification_ticker_text=0x7f090029;
        public static final int umeng_fb_please_select_picture=0x7f090044;
        public static final int umeng_fb_press_speech=0x7f09003c;
        public static final int umeng_fb_questions_anwser=0x7f090046;
        public static final int umeng_fb_questions_question=0x7f090045;
        public static final int umeng_fb_record_fail=0x7f090042;
        public static final int umeng_fb_record_time_short=0x7f090040;
        public static final int umeng_fb_release_cancel=0x7f09003e;
        public static final int umeng_fb_release_send=0x7f09003d;
        public static final int umeng_fb_reply_content_default=0x7f090028;
        public static final int umeng_fb_send=0x7f090027;
        public static final int umeng_fb_send_fail=0x7f090036;
        public static final int umeng_fb_sending=0x7f090037;
        public static final int umeng_fb_slide_up_cancel=0x7f09003f;
        public static final int umeng_fb_time_minutes_ago=0x7f09002f;
        public static final int umeng_fb_time_pre_year_format=0x7f090031;
        public static final int umeng_fb_time_right_now=0x7f09002e;
        public static final int umeng_fb_time_this_year_format=0x7f090030;
        public static final int umeng_fb_title=0x7f090023;
        public static final int umeng_fb_write_contact_title=0x7f090024;
    }
