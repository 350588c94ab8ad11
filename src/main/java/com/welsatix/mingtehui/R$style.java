/*
 * Maps each style and theme resource name to its Android resource ID, the value passed to calls
 * such as setTheme or to a Dialog constructor that takes a theme ID. Each value is 0x7f0aEEEE:
 * package byte 0x7f, type byte 0x0a for styles, and a 16-bit entry index. The 153 fields carry
 * entries between 0x0000 and 0x0098. They are listed in name order with capitalised names first,
 * so neighbouring fields rarely carry neighbouring IDs. The fields are compile-time constants,
 * which the compiler inlines into every class that reads them.
 */
package com.welsatix.mingtehui;

/**
 * Final class holding only constants; the dollar sign matches the binary name of a nested class
 * style inside R, which is how references to R.style resolve to it.
 */
public final class R$style {
        /**
         * A style name declared with dots reaches this class with each dot replaced by an
         * underscore, because a dot cannot appear in a Java identifier.
         */
        public static final int AndroidImageSlider_Attractive_Rect_Blue=0x7f0a0003;
        public static final int AndroidImageSlider_Corner_Oval_Orange=0x7f0a0002;
        public static final int AndroidImageSlider_Magnifier_Oval_Black=0x7f0a0004;
        /**
         * Worked example: AppBaseTheme is 0x7f0a0000, so its entry index is 0 and it holds the
         * lowest style ID, even though three fields sorted by name come before it.
         */
        public static final int AppBaseTheme=0x7f0a0000;
        /**
         * AppTheme at entry 1 has the next ID after AppBaseTheme; like every ID here, its value
         * can change when a style is added or renamed and the resources are rebuilt, so it must
         * not be persisted.
         */
        public static final int AppTheme=0x7f0a0001;
        /**
         * Among the TextAppearance fields, those with Base in the name take entries 0x55 to 0x77
         * and the rest take 0x0a to 0x3a, so grouping by ID does not match grouping by position in
         * this list.
         */
        public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog=0x7f0a0068;
        public static final int TextAppearance_AppCompat_Base_SearchResult=0x7f0a0072;
        public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle=0x7f0a0074;
        public static final int TextAppearance_AppCompat_Base_SearchResult_Title=0x7f0a0073;
        public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=0x7f0a006e;
        public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=0x7f0a006f;
        public static final int TextAppearance_AppCompat_Light_Base_SearchResult=0x7f0a0075;
        public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=0x7f0a0077;
        public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title=0x7f0a0076;
        public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=0x7f0a0070;
        public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=0x7f0a0071;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0a003a;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0a0039;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0a0035;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0a0036;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0a0038;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0a0037;
        /**
         * Worked example of list order against value order: this field is 0x1f, but the next one,
         * ActionBar_Subtitle, is 0x0b; code that needs style IDs in numeric order must sort them
         * rather than rely on declaration order.
         */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0a001f;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0a000b;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0a000d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0a000a;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0a000c;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0a0023;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0a0025;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0a0022;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0a0024;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=0x7f0a0059;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=0x7f0a005b;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=0x7f0a005d;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=0x7f0a005a;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=0x7f0a005c;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=0x7f0a0056;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=0x7f0a0058;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=0x7f0a0055;
        public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=0x7f0a0057;
        public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem=0x7f0a0066;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0a0026;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0a0033;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0a0034;
        public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=0x7f0a0067;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0a002d;
        /**
         * The Theme fields occupy entries 0x7c to 0x8f, and Theme_AppCompat at 0x7c is the lowest
         * of them.
         */
        public static final int Theme_AppCompat=0x7f0a007c;
        public static final int Theme_AppCompat_Base_CompactMenu=0x7f0a0088;
        public static final int Theme_AppCompat_Base_CompactMenu_Dialog=0x7f0a0089;
        public static final int Theme_AppCompat_CompactMenu=0x7f0a0081;
        public static final int Theme_AppCompat_CompactMenu_Dialog=0x7f0a0082;
        public static final int Theme_AppCompat_DialogWhenLarge=0x7f0a007f;
        public static final int Theme_AppCompat_Light=0x7f0a007d;
        public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0a007e;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f0a0080;
        /**
         * Theme_Base at 0x83 sorts by name after the Theme_AppCompat group, yet two fields listed
         * above it, Theme_AppCompat_Base_CompactMenu at 0x88 and its Dialog variant at 0x89, carry
         * larger IDs.
         */
        public static final int Theme_Base=0x7f0a0083;
        public static final int Theme_Base_AppCompat=0x7f0a0085;
        public static final int Theme_Base_AppCompat_DialogWhenLarge=0x7f0a008a;
        public static final int Theme_Base_AppCompat_DialogWhenLarge_Base=0x7f0a008e;
        public static final int Theme_Base_AppCompat_Dialog_FixedSize=0x7f0a008c;
        public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize=0x7f0a008d;
        public static final int Theme_Base_AppCompat_Light=0x7f0a0086;
        public static final int Theme_Base_AppCompat_Light_DarkActionBar=0x7f0a0087;
        public static final int Theme_Base_AppCompat_Light_DialogWhenLarge=0x7f0a008b;
        public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base=0x7f0a008f;
        public static final int Theme_Base_Light=0x7f0a0084;
        /**
         * The Widget_AppCompat fields without Base cover entries 0x05 to 0x3e, and those with Base
         * cover 0x3f to 0x7b.
         */
        public static final int Widget_AppCompat_ActionBar=0x7f0a0005;
        public static final int Widget_AppCompat_ActionBar_Solid=0x7f0a0007;
        public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0a0016;
        public static final int Widget_AppCompat_ActionBar_TabText=0x7f0a001c;
        public static final int Widget_AppCompat_ActionBar_TabView=0x7f0a0019;
        public static final int Widget_AppCompat_ActionButton=0x7f0a0010;
        public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0a0012;
        public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0a0014;
        public static final int Widget_AppCompat_ActionMode=0x7f0a0020;
        public static final int Widget_AppCompat_ActivityChooserView=0x7f0a003d;
        public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0a003b;
        public static final int Widget_AppCompat_Base_ActionBar=0x7f0a003f;
        public static final int Widget_AppCompat_Base_ActionBar_Solid=0x7f0a0041;
        public static final int Widget_AppCompat_Base_ActionBar_TabBar=0x7f0a004a;
        public static final int Widget_AppCompat_Base_ActionBar_TabText=0x7f0a0050;
        public static final int Widget_AppCompat_Base_ActionBar_TabView=0x7f0a004d;
        public static final int Widget_AppCompat_Base_ActionButton=0x7f0a0044;
        public static final int Widget_AppCompat_Base_ActionButton_CloseMode=0x7f0a0046;
        public static final int Widget_AppCompat_Base_ActionButton_Overflow=0x7f0a0048;
        public static final int Widget_AppCompat_Base_ActionMode=0x7f0a0053;
        /**
         * This field at 0x7a and its Light counterpart at 0x7b hold the highest Widget IDs, just
         * below Theme_AppCompat at 0x7c.
         */
        public static final int Widget_AppCompat_Base_ActivityChooserView=0x7f0a007a;
        public static final int Widget_AppCompat_Base_AutoCompleteTextView=0x7f0a0078;
        public static final int Widget_AppCompat_Base_DropDownItem_Spinner=0x7f0a0062;
        public static final int Widget_AppCompat_Base_ListPopupWindow=0x7f0a006a;
        public static final int Widget_AppCompat_Base_ListView_DropDown=0x7f0a0064;
        public static final int Widget_AppCompat_Base_ListView_Menu=0x7f0a0069;
        public static final int Widget_AppCompat_Base_PopupMenu=0x7f0a006c;
        public static final int Widget_AppCompat_Base_ProgressBar=0x7f0a005f;
        public static final int Widget_AppCompat_Base_ProgressBar_Horizontal=0x7f0a005e;
        public static final int Widget_AppCompat_Base_Spinner=0x7f0a0060;
        public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0a0029;
        /**
         * In many pairs a Light variant sits one entry above its non-Light counterpart, such as
         * ActionBar 0x05 and Light_ActionBar 0x06, or ActionBar_Solid 0x07 and
         * Light_ActionBar_Solid 0x08; the pairing is only how these IDs fell out and is not a rule
         * to depend on.
         */
        public static final int Widget_AppCompat_Light_ActionBar=0x7f0a0006;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0a0008;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0a0009;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0a0017;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0a0018;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0a001d;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0a001e;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0a001a;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0a001b;
        public static final int Widget_AppCompat_Light_ActionButton=0x7f0a0011;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0a0013;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0a0015;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0a0021;
        public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0a003e;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0a003c;
        public static final int Widget_AppCompat_Light_Base_ActionBar=0x7f0a0040;
        public static final int Widget_AppCompat_Light_Base_ActionBar_Solid=0x7f0a0042;
        public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse=0x7f0a0043;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar=0x7f0a004b;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse=0x7f0a004c;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabText=0x7f0a0051;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse=0x7f0a0052;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabView=0x7f0a004e;
        public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse=0x7f0a004f;
        public static final int Widget_AppCompat_Light_Base_ActionButton=0x7f0a0045;
        public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode=0x7f0a0047;
        public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow=0x7f0a0049;
        public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse=0x7f0a0054;
        public static final int Widget_AppCompat_Light_Base_ActivityChooserView=0x7f0a007b;
        public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView=0x7f0a0079;
        public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner=0x7f0a0063;
        public static final int Widget_AppCompat_Light_Base_ListPopupWindow=0x7f0a006b;
        public static final int Widget_AppCompat_Light_Base_ListView_DropDown=0x7f0a0065;
        public static final int Widget_AppCompat_Light_Base_PopupMenu=0x7f0a006d;
        public static final int Widget_AppCompat_Light_Base_Spinner=0x7f0a0061;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0a002a;
        public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0a002f;
        public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0a002c;
        public static final int Widget_AppCompat_Light_PopupMenu=0x7f0a0031;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0a0028;
        public static final int Widget_AppCompat_ListPopupWindow=0x7f0a002e;
        public static final int Widget_AppCompat_ListView_DropDown=0x7f0a002b;
        public static final int Widget_AppCompat_ListView_Menu=0x7f0a0032;
        public static final int Widget_AppCompat_PopupMenu=0x7f0a0030;
        public static final int Widget_AppCompat_ProgressBar=0x7f0a000f;
        public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0a000e;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0a0027;
        /**
         * The last nine fields, from custom_checkbox to the end, take the top entries 0x90 to
         * 0x98, because lowercase names sort after every capitalised one.
         */
        public static final int custom_checkbox=0x7f0a0090;
        /**
         * dialogTheme is 0x7f0a0096, entry 0x96; a dialog given this ID as its theme resolves it
         * through the same package and type bytes as every other field here.
         */
        public static final int dialogTheme=0x7f0a0096;
        public static final int grayDividerLine=0x7f0a0095;
        public static final int linear_horizontal=0x7f0a0094;
        /**
         * shouyeImageView and the two txt_ styles after it hold the consecutive entries 0x91 to
         * 0x93, in the same order as their names.
         */
        public static final int shouyeImageView=0x7f0a0091;
        public static final int txt_width0_weight1=0x7f0a0092;
        public static final int txt_wrap_content=0x7f0a0093;
        /**
         * At 0x98 this is the highest style ID in the class, so a table indexed by the low 16 bits
         * of a style ID needs 0x99, or 153, slots.
         */
        public static final int umeng_fb_image_dialog_anim=0x7f0a0098;
        public static final int umeng_fb_speech_dialog_style=0x7f0a0097;
    }
