/*
 * Holds Android resource IDs as int constants, grouped into nested classes for view IDs, layouts,
 * integer resources and drawables. The two carousel widgets in this package read their layout,
 * view, drawable and integer IDs from here for inflation, findViewById and setImageResource. Most
 * fields are compile-time constants. A few are blank finals that a static block assigns, which
 * makes them ordinary fields that are read at run time and set when their nested class is first
 * initialized.
 */
package com.renterio.library.ui.looplayout;

/**
 * 库中使用的资源ID
 */
public final class ResourceIds {
    /**
     * IDs used with findViewById. Of these, the carousel widgets use vf_container, view_pager,
     * ll_vp and rl_container, and all four are assigned in the static block below.
     */
    public static final class ViewIds {
        /**
         * A field with an initializer like this is a compile-time constant, so any class using it
         * gets the value copied in at compile time; changing it only takes effect in callers that
         * are recompiled.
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
         * No initializer here; the static block at the end of this class gives it its one
         * assignment.
         */
        public static final int iv_banner;
        public static final int line1 = 2131558686;
        public static final int line3 = 2131558852;
        public static final int listMode = 2131558417;
        public static final int list_item = 2131558485;
        public static final int ll_vp;
        public static final int media_actions = 2131558847;
        public static final int middle = 2131558449;
        public static final int multiply = 2131558473;
        public static final int never = 2131558453;
        public static final int none = 2131558422;
        public static final int normal = 2131558418;
        public static final int parentPanel = 2131558488;
        public static final int progress_circular = 2131558409;
        public static final int progress_horizontal = 2131558410;
        public static final int radio = 2131558501;
        public static final int rl_container;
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
        /**
         * Looked up by AutoLoopByViewFlipper after inflating layout_autoloop_viewflipper; if that
         * layout lacks this ID, findViewById returns null and the widget's later calls on the
         * flipper fail.
         */
        public static final int vf_container;
        /**
         * Looked up by ViewpagerWithIndicator after inflating layout_vp_with_ic and cast to
         * ViewPager.
         */
        public static final int view_pager;
        public static final int withText = 2131558454;
        public static final int wrap_content = 2131558472;

        static {
            // Java requires each blank final declared above to be assigned exactly once in this
            // static block. Because these are not constant expressions, other classes read them at
            // run time rather than inlining them.
            iv_banner = 2131558635;
            ll_vp = 2131558637;
            rl_container = 2131558833;
            vf_container = 2131558829;
            view_pager = 2131558624;
        }
    }

    /**
     * Layout IDs passed to LayoutInflater.inflate by the carousel widgets.
     */
    public static final class LayoutIds {
        /**
         * Like the view IDs with initializers, these are constants copied into any code that uses
         * them at compile time.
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
        public static final int banner_item;
        /**
         * Inflated by AutoLoopByViewFlipper into itself; the layout must contain a ViewFlipper
         * with the vf_container ID.
         */
        public static final int layout_autoloop_viewflipper;
        /**
         * Inflated by ViewpagerWithIndicator. The widget casts view_pager to ViewPager, ll_vp to
         * LinearLayout and rl_container to RelativeLayout, so views of other types under those IDs
         * would throw a ClassCastException.
         */
        public static final int layout_vp_with_ic;
        public static final int notification_media_action = 2130968683;
        public static final int notification_media_cancel_action = 2130968684;
        public static final int notification_template_big_media = 2130968685;
        public static final int notification_template_big_media_narrow = 2130968686;
        public static final int notification_template_lines = 2130968687;
        public static final int notification_template_media = 2130968688;
        public static final int notification_template_part_chronometer = 2130968689;
        public static final int notification_template_part_time = 2130968690;
        public static final int select_dialog_item_material = 2130968708;
        public static final int select_dialog_multichoice_material = 2130968709;
        public static final int select_dialog_singlechoice_material = 2130968710;
        public static final int support_simple_spinner_dropdown_item = 2130968713;

        static {
            // Assigned here rather than at the declaration, so these three layout IDs are read at
            // run time when LayoutIds is first initialized.
            banner_item = 2130968624;
            layout_autoloop_viewflipper = 2130968672;
            layout_vp_with_ic = 2130968678;
        }
    }

    /**
     * Holds the single integer-resource ID that the pager widget uses.
     */
    public static final class IntegerIds {
        /**
         * Copied into defaultBannerRes by ViewpagerWithIndicator and passed to the adapter on each
         * setData call.
         */
        public static final int banner_default;

        static {
            banner_default = 2130903042;
        }
    }

    /**
     * Drawable IDs; of these, the pager widget uses only the two indicator images below.
     */
    public static final class DrawableIds {
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_btn_borderless_material = 2130837505;
        public static final int abc_btn_check_material = 2130837506;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
        public static final int abc_btn_default_mtrl_shape = 2130837509;
        public static final int abc_btn_radio_material = 2130837510;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static final int abc_cab_background_internal_bg = 2130837517;
        public static final int abc_cab_background_top_material = 2130837518;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static final int abc_dialog_material_background_dark = 2130837520;
        public static final int abc_dialog_material_background_light = 2130837521;
        public static final int abc_edit_text_material = 2130837522;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        public static final int abc_ic_clear_mtrl_alpha = 2130837524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
        public static final int abc_item_background_holo_dark = 2130837535;
        public static final int abc_item_background_holo_light = 2130837536;
        public static final int abc_list_divider_mtrl_alpha = 2130837537;
        public static final int abc_list_focused_holo = 2130837538;
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int abc_list_selector_disabled_holo_dark = 2130837544;
        public static final int abc_list_selector_disabled_holo_light = 2130837545;
        public static final int abc_list_selector_holo_dark = 2130837546;
        public static final int abc_list_selector_holo_light = 2130837547;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
        public static final int abc_popup_background_mtrl_mult = 2130837549;
        public static final int abc_ratingbar_full_material = 2130837550;
        public static final int abc_spinner_mtrl_am_alpha = 2130837551;
        public static final int abc_spinner_textfield_background_material = 2130837552;
        public static final int abc_switch_thumb_material = 2130837553;
        public static final int abc_switch_track_mtrl_alpha = 2130837554;
        public static final int abc_tab_indicator_material = 2130837555;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
        public static final int abc_text_cursor_mtrl_alpha = 2130837557;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
        public static final int abc_textfield_default_mtrl_alpha = 2130837559;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_material = 2130837562;
        public static final int notification_template_icon_bg = 2130837688;
        /**
         * Image for each indicator dot whose item is not on screen.
         */
        public static final int point_default;
        /**
         * Image for the dot that matches the current page, set both when the dots are created and
         * on each page selection.
         */
        public static final int point_seleted;

        static {
            // These two are assigned here, so the indicator images are resolved when DrawableIds
            // is first initialized rather than inlined into the pager widget.
            point_default = 2130837588;
            point_seleted = 2130837589;
        }
    }
}
