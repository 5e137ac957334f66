/*
 * Groups fixed integer resource identifiers into three nested holder classes, one for a drawable,
 * one for layouts and one for views, so other code can refer to them by name. Every member is a
 * static final int with a constant initializer, so the Java compiler copies each value into the
 * code that reads it. Changing a value here has no effect on already compiled callers until they
 * are rebuilt. There are no methods and no state, only these constants, reached as
 * ResourceIds.LayoutIds.name and so on.
 */
package com.renterio.library.utils.versionupgrade;

/**
 * Declared final, so it cannot be subclassed; it carries no constants of its own and serves only
 * as the outer name space for the three holders.
 */
public final class ResourceIds {

    /**
     * As a separate nested class it has its own name space, so the same constant name could appear
     * here and in the layout or view holder without conflict.
     */
    public static final class DrawableIds {

        /**
         * The only drawable constant; nothing in this class looks identifiers up at run time, so
         * any further drawable needs its own constant added here.
         */
        public static final int icon_default = 2130903095;
    }


    /**
     * Layout identifiers listed in ascending order of value, which within each run of values is
     * also alphabetical order of name.
     */
    public static final class LayoutIds {

        /**
         * The first twenty-five constants, from abc_action_bar_title_item through
         * abc_simple_dropdown_hint, take consecutive values, each one greater than the line
         * before.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        /**
         * The values jump here: notification_item is 82 above abc_simple_dropdown_hint (2130968682
         * minus 2130968600), so an identifier in this run cannot be derived by adding an offset to
         * one from the earlier run.
         */
        public static final int notification_item = 2130968682;
        public static final int notification_media_action = 2130968683;
        public static final int notification_media_cancel_action = 2130968684;
        public static final int notification_template_big_media = 2130968685;
        public static final int notification_template_big_media_narrow = 2130968686;
        public static final int notification_template_lines = 2130968687;
        public static final int notification_template_media = 2130968688;
        public static final int notification_template_part_chronometer = 2130968689;
        public static final int notification_template_part_time = 2130968690;
        /**
         * A second gap: select_dialog_item_material is 18 above notification_template_part_time
         * (2130968708 minus 2130968690), and the three select_dialog constants are consecutive
         * again.
         */
        public static final int select_dialog_item_material = 2130968708;
        public static final int select_dialog_multichoice_material = 2130968709;
        public static final int select_dialog_singlechoice_material = 2130968710;
        /**
         * The last layout constant is 3 above select_dialog_singlechoice_material, so a range
         * check from the first layout value to this one would also admit numbers that name no
         * constant here.
         */
        public static final int support_simple_spinner_dropdown_item = 2130968713;
    }


    /**
     * View identifiers listed by name rather than by value, so the values are not ascending. All
     * 96 values are distinct, so they can serve together as case labels in one switch statement,
     * where a repeated value would not compile.
     */
    public static final class ViewIds {

        /**
         * Alphabetical order puts action0 first although its value, 2131558844, is near the top of
         * the range; the smallest value is action_bar_activity_content at 2131558400.
         */
        public static final int action0 = 2131558844;
        public static final int action_bar = 2131558507;
        public static final int action_bar_activity_content = 2131558400;
        public static final int action_bar_container = 2131558506;
        public static final int action_bar_root = 2131558502;
        public static final int action_bar_spinner = 2131558401;
        public static final int action_bar_subtitle = 2131558479;
        public static final int action_bar_title = 2131558478;
        public static final int action_context_bar = 2131558508;
        public static final int action_divider = 2131558848;
        public static final int action_menu_divider = 2131558402;
        public static final int action_menu_presenter = 2131558403;
        public static final int action_mode_bar = 2131558504;
        public static final int action_mode_bar_stub = 2131558503;
        public static final int action_mode_close_button = 2131558480;
        public static final int activity_chooser_view_content = 2131558481;
        public static final int alertTitle = 2131558491;
        public static final int always = 2131558450;
        public static final int beginning = 2131558448;
        public static final int buttonPanel = 2131558497;
        public static final int cancel_action = 2131558845;
        public static final int checkbox = 2131558499;
        public static final int chronometer = 2131558850;
        public static final int collapseActionView = 2131558451;
        public static final int contentPanel = 2131558492;
        public static final int custom = 2131558496;
        public static final int customPanel = 2131558495;
        public static final int decor_content_parent = 2131558505;
        public static final int default_activity_button = 2131558484;
        public static final int dialog = 2131558468;
        public static final int disableHome = 2131558420;
        public static final int dropdown = 2131558469;
        public static final int edit_query = 2131558509;
        public static final int end = 2131558439;
        public static final int end_padder = 2131558855;
        public static final int expand_activities_button = 2131558482;
        public static final int expanded_menu = 2131558498;
        public static final int home = 2131558406;
        public static final int homeAsUp = 2131558421;
        public static final int icon = 2131558486;
        public static final int ifRoom = 2131558452;
        public static final int image = 2131558483;
        public static final int info = 2131558854;
        /**
         * line1 at 2131558686 stands alone between the run ending at 2131558521
         * (select_dialog_listview) and the run starting at 2131558840 (notificationImage).
         */
        public static final int line1 = 2131558686;
        public static final int line3 = 2131558852;
        public static final int listMode = 2131558417;
        public static final int list_item = 2131558485;
        public static final int media_actions = 2131558847;
        public static final int middle = 2131558449;
        public static final int multiply = 2131558473;
        public static final int never = 2131558453;
        public static final int none = 2131558422;
        public static final int normal = 2131558418;
        public static final int notificationImage = 2131558840;
        public static final int notificationPercent = 2131558842;
        public static final int notificationProgress = 2131558843;
        public static final int notificationTitle = 2131558841;
        public static final int parentPanel = 2131558488;
        public static final int progress_circular = 2131558409;
        public static final int progress_horizontal = 2131558410;
        public static final int radio = 2131558501;
        public static final int screen = 2131558474;
        public static final int scrollView = 2131558493;
        public static final int search_badge = 2131558511;
        public static final int search_bar = 2131558510;
        public static final int search_button = 2131558512;
        public static final int search_close_btn = 2131558517;
        public static final int search_edit_frame = 2131558513;
        public static final int search_go_btn = 2131558519;
        public static final int search_mag_icon = 2131558514;
        public static final int search_plate = 2131558515;
        public static final int search_src_text = 2131558516;
        public static final int search_voice_btn = 2131558520;
        public static final int select_dialog_listview = 2131558521;
        public static final int shortcut = 2131558500;
        public static final int showCustom = 2131558423;
        public static final int showHome = 2131558424;
        public static final int showTitle = 2131558425;
        public static final int split_action_bar = 2131558412;
        public static final int src_atop = 2131558475;
        public static final int src_in = 2131558476;
        public static final int src_over = 2131558477;
        public static final int status_bar_latest_event_content = 2131558846;
        public static final int submit_area = 2131558518;
        public static final int tabMode = 2131558419;
        public static final int text = 2131558853;
        public static final int text2 = 2131558851;
        public static final int textSpacerNoButtons = 2131558494;
        public static final int time = 2131558849;
        public static final int title = 2131558487;
        public static final int title_template = 2131558490;
        public static final int topPanel = 2131558489;
        public static final int up = 2131558414;
        public static final int useLogo = 2131558426;
        public static final int withText = 2131558454;
        /**
         * Like every other member here, wrap_content is only a view identifier constant in this
         * file, with no link to any layout parameter value.
         */
        public static final int wrap_content = 2131558472;
    }
}
