/*
 * Holds integer resource identifiers in nested classes grouped by kind: view ids, layouts,
 * drawables and mipmaps. The popup code reads its layouts, view ids and images only from here,
 * passing them to View.inflate, findViewById, setImageResource and Glide. Every value has to name
 * an existing resource of the right kind in the app's packaged resources; otherwise inflating
 * fails or findViewById returns null, and the casts and calls in the popup code then fail. Two
 * kinds of field appear: blank finals assigned in a static block, and finals given a constant
 * value where they are declared.
 */
package com.renterio.library.ui.popup;

/**
 * 项目资源ID文件
 */
public final class AppResources {


    /**
     * 布局文件中的ID
     */
    public static final class Id {
        /**
         * Blank finals assigned in the static block below. Because they get no initializer where
         * they are declared, they are not compile-time constants: other classes read them when
         * they run instead of having the number copied in, and they cannot be used as switch case
         * labels. iv_pop is looked up in each popup page, while tv_finish, view_pager and ll_vp
         * are looked up in the dialog layout.
         */
        public static final int iv_pop;
        public static final int ll_vp;
        public static final int tv_finish;
        public static final int view_pager;

        /**
         * These ids, and the rest of this list, are compile-time constants because each static
         * final int has a constant initializer. The compiler copies such values into any class
         * that uses them, so a changed value only reaches those classes after they are recompiled.
         */
        public static final int action0 = 0x7f0d01bc;
        public static final int action_bar = 0x7f0d006b;
        public static final int action_bar_activity_content = 0x7f0d0000;
        public static final int action_bar_container = 0x7f0d006a;
        public static final int action_bar_root = 0x7f0d0066;
        public static final int action_bar_spinner = 0x7f0d0001;
        public static final int action_bar_subtitle = 0x7f0d004f;
        public static final int action_bar_title = 0x7f0d004e;
        public static final int action_context_bar = 0x7f0d006c;
        public static final int action_divider = 0x7f0d01c0;
        public static final int action_menu_divider = 0x7f0d0002;
        public static final int action_menu_presenter = 0x7f0d0003;
        public static final int action_mode_bar = 0x7f0d0068;
        public static final int action_mode_bar_stub = 0x7f0d0067;
        public static final int action_mode_close_button = 0x7f0d0050;
        public static final int activity_chooser_view_content = 0x7f0d0051;
        public static final int alertTitle = 0x7f0d005b;
        public static final int always = 0x7f0d0032;
        public static final int beginning = 0x7f0d0030;
        public static final int buttonPanel = 0x7f0d0061;
        public static final int cancel_action = 0x7f0d01bd;
        public static final int checkbox = 0x7f0d0063;
        public static final int chronometer = 0x7f0d01c2;
        public static final int collapseActionView = 0x7f0d0033;
        public static final int contentPanel = 0x7f0d005c;
        public static final int custom = 0x7f0d0060;
        public static final int customPanel = 0x7f0d005f;
        public static final int decor_content_parent = 0x7f0d0069;
        public static final int default_activity_button = 0x7f0d0054;
        public static final int dialog = 0x7f0d0044;
        public static final int disableHome = 0x7f0d0014;
        public static final int dropdown = 0x7f0d0045;
        public static final int edit_query = 0x7f0d006d;
        public static final int end = 0x7f0d0027;
        public static final int end_padder = 0x7f0d01c7;
        public static final int expand_activities_button = 0x7f0d0052;
        public static final int expanded_menu = 0x7f0d0062;
        public static final int home = 0x7f0d0006;
        public static final int homeAsUp = 0x7f0d0015;
        public static final int icon = 0x7f0d0056;
        public static final int ifRoom = 0x7f0d0034;
        public static final int image = 0x7f0d0053;
        public static final int info = 0x7f0d01c6;
        public static final int line1 = 0x7f0d011e;
        public static final int line3 = 0x7f0d01c4;
        public static final int listMode = 0x7f0d0011;
        public static final int list_item = 0x7f0d0055;
        public static final int media_actions = 0x7f0d01bf;
        public static final int middle = 0x7f0d0031;
        public static final int multiply = 0x7f0d0049;
        public static final int never = 0x7f0d0035;
        public static final int none = 0x7f0d0016;
        public static final int normal = 0x7f0d0012;
        public static final int parentPanel = 0x7f0d0058;
        public static final int progress_circular = 0x7f0d0009;
        public static final int progress_horizontal = 0x7f0d000a;
        public static final int radio = 0x7f0d0065;
        public static final int rl_layout = 0x7f0d00ec;
        public static final int screen = 0x7f0d004a;
        public static final int scrollView = 0x7f0d005d;
        public static final int search_badge = 0x7f0d006f;
        public static final int search_bar = 0x7f0d006e;
        public static final int search_button = 0x7f0d0070;
        public static final int search_close_btn = 0x7f0d0075;
        public static final int search_edit_frame = 0x7f0d0071;
        public static final int search_go_btn = 0x7f0d0077;
        public static final int search_mag_icon = 0x7f0d0072;
        public static final int search_plate = 0x7f0d0073;
        public static final int search_src_text = 0x7f0d0074;
        public static final int search_voice_btn = 0x7f0d0078;
        public static final int select_dialog_listview = 0x7f0d0079;
        public static final int shortcut = 0x7f0d0064;
        public static final int showCustom = 0x7f0d0017;
        public static final int showHome = 0x7f0d0018;
        public static final int showTitle = 0x7f0d0019;
        public static final int split_action_bar = 0x7f0d000c;
        public static final int src_atop = 0x7f0d004b;
        public static final int src_in = 0x7f0d004c;
        public static final int src_over = 0x7f0d004d;
        public static final int status_bar_latest_event_content = 0x7f0d01be;
        public static final int submit_area = 0x7f0d0076;
        public static final int tabMode = 0x7f0d0013;
        public static final int text = 0x7f0d01c5;
        public static final int text2 = 0x7f0d01c3;
        public static final int textSpacerNoButtons = 0x7f0d005e;
        public static final int time = 0x7f0d01c1;
        public static final int title = 0x7f0d0057;
        public static final int title_template = 0x7f0d005a;
        public static final int topPanel = 0x7f0d0059;
        public static final int up = 0x7f0d000e;
        public static final int useLogo = 0x7f0d001a;
        public static final int withText = 0x7f0d0036;
        public static final int wrap_content = 0x7f0d0048;

        static {
            // Java requires each blank static final above to be assigned exactly once before class
            // initialization finishes, so dropping or repeating one of these assignments is a
            // compile error.
            iv_pop = 0x7f0d01c8;
            ll_vp = 0x7f0d00ed;
            tv_finish = 0x7f0d00ee;
            view_pager = 0x7f0d00e0;
        }
    }

    /**
     * 布局文件资源ID
     */
    public static final class Layout2 {
        /**
         * Blank finals set in the static block below. dialog_home_pop is inflated as the whole
         * popup content and must hold the views found through tv_finish, view_pager and ll_vp.
         * pop_adapter_layout is inflated once per pager page and must hold the view found through
         * iv_pop, which the adapter casts to RoundImageView.
         */
        public static final int dialog_home_pop;
        public static final int pop_adapter_layout;

        /**
         * Constants with inline values, copied into any class that uses them when it is compiled.
         */
        public static final int abc_action_bar_title_item = 0x7f040000;
        public static final int abc_action_bar_up_container = 0x7f040001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
        public static final int abc_action_menu_item_layout = 0x7f040003;
        public static final int abc_action_menu_layout = 0x7f040004;
        public static final int abc_action_mode_bar = 0x7f040005;
        public static final int abc_action_mode_close_item_material = 0x7f040006;
        public static final int abc_activity_chooser_view = 0x7f040007;
        public static final int abc_activity_chooser_view_list_item = 0x7f040008;
        public static final int abc_alert_dialog_material = 0x7f040009;
        public static final int abc_dialog_title_material = 0x7f04000a;
        public static final int abc_expanded_menu_layout = 0x7f04000b;
        public static final int abc_list_menu_item_checkbox = 0x7f04000c;
        public static final int abc_list_menu_item_icon = 0x7f04000d;
        public static final int abc_list_menu_item_layout = 0x7f04000e;
        public static final int abc_list_menu_item_radio = 0x7f04000f;
        public static final int abc_popup_menu_item_layout = 0x7f040010;
        public static final int abc_screen_content_include = 0x7f040011;
        public static final int abc_screen_simple = 0x7f040012;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
        public static final int abc_screen_toolbar = 0x7f040014;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
        public static final int abc_search_view = 0x7f040016;
        public static final int abc_select_dialog_material = 0x7f040017;
        public static final int abc_simple_dropdown_hint = 0x7f040018;
        public static final int notification_media_action = 0x7f04006b;
        public static final int notification_media_cancel_action = 0x7f04006c;
        public static final int notification_template_big_media = 0x7f04006d;
        public static final int notification_template_big_media_narrow = 0x7f04006e;
        public static final int notification_template_lines = 0x7f04006f;
        public static final int notification_template_media = 0x7f040070;
        public static final int notification_template_part_chronometer = 0x7f040071;
        public static final int notification_template_part_time = 0x7f040072;
        public static final int select_dialog_item_material = 0x7f040084;
        public static final int select_dialog_multichoice_material = 0x7f040085;
        public static final int select_dialog_singlechoice_material = 0x7f040086;
        public static final int support_simple_spinner_dropdown_item = 0x7f040089;

        static {
            // Assigned once while the class is initialized; the popup code reads these values at
            // run time.
            dialog_home_pop = 0x7f040036;
            pop_adapter_layout = 0x7f040073;
        }
    }

    /**
     * 图片资源ID
     */
    public static final class DrawableCompat {
        /**
         * Blank final set in the static block below. showHomePopDialog uses it as the image of
         * each page-indicator dot and marks the current page only by calling setEnabled on the
         * dots, so the drawable's enabled and disabled looks decide how the current page stands
         * out.
         */
        public static final int selectot_points;
        /**
         * A constant with an inline value in the same class as a blank final: the two kinds can be
         * mixed, and only the blank finals depend on the static block.
         */
        public static final int shape_corner_dialog_bg = 0x7f020094;

        /**
         * From here on, constants with inline values, copied into any class that uses them when it
         * is compiled.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        public static final int abc_btn_borderless_material = 0x7f020001;
        public static final int abc_btn_check_material = 0x7f020002;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
        public static final int abc_btn_default_mtrl_shape = 0x7f020005;
        public static final int abc_btn_radio_material = 0x7f020006;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
        public static final int abc_cab_background_internal_bg = 0x7f02000d;
        public static final int abc_cab_background_top_material = 0x7f02000e;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
        public static final int abc_dialog_material_background_dark = 0x7f020010;
        public static final int abc_dialog_material_background_light = 0x7f020011;
        public static final int abc_edit_text_material = 0x7f020012;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
        public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
        public static final int abc_item_background_holo_dark = 0x7f02001f;
        public static final int abc_item_background_holo_light = 0x7f020020;
        public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
        public static final int abc_list_focused_holo = 0x7f020022;
        public static final int abc_list_longpressed_holo = 0x7f020023;
        public static final int abc_list_pressed_holo_dark = 0x7f020024;
        public static final int abc_list_pressed_holo_light = 0x7f020025;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
        public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
        public static final int abc_list_selector_holo_dark = 0x7f02002a;
        public static final int abc_list_selector_holo_light = 0x7f02002b;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
        public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
        public static final int abc_ratingbar_full_material = 0x7f02002e;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
        public static final int abc_spinner_textfield_background_material = 0x7f020030;
        public static final int abc_switch_thumb_material = 0x7f020031;
        public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
        public static final int abc_tab_indicator_material = 0x7f020033;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
        public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
        public static final int abc_textfield_search_material = 0x7f02003a;
        public static final int notification_template_icon_bg = 0x7f0200b8;
        public static final int point_default = 0x7f020054;
        public static final int point_seleted = 0x7f020055;

        static {
            // The only blank final in this class, so this is the only assignment the static block
            // needs.
            selectot_points = 0x7f020074;
        }
    }

    /**
     * Mipmap资源ID
     */
    public static final class Drawable2 {
        /**
         * Blank final set in the static block below. HomePopAdapter passes it to Glide as both the
         * placeholder and the error image, so a page shows it while its picture loads and keeps it
         * if the load fails.
         */
        public static final int upwindow_default;
        /**
         * Constants with inline values, unlike upwindow_default above.
         */
        public static final int icon_default = 0x7f030037;
        public static final int iocn_close = 0x7f03006e;

        static {
            // Assigned once while the class is initialized; Glide receives this value each time a
            // popup page is built.
            upwindow_default = 0x7f0300b4;
        }
    }
}
