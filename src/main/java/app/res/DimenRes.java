/*
 * Holds a flat table of named int constants, with no methods and no instance state, that callers
 * read directly by field name. Every value is a hex literal beginning 0x7f07, and the values rise
 * strictly in declaration order, so no two constants here share a number. Each field is static
 * final with a literal initializer, which makes it a compile-time constant. The Java compiler
 * copies such a number into every class that uses it, so a changed value reaches callers only
 * after they are recompiled.
 */
package app.res;

/**
 * The class is final and every member is static, so an instance gives nothing extra; constants are
 * read as DimenRes.name. Because they are constant expressions they can also serve as switch case
 * labels, and the strictly rising values keep any such switch free of duplicate labels.
 */
public final class DimenRes {
    /**
     * This is the smallest value in the class. The fields from here through 0x7f070055 step by
     * exactly one, so a field's place in this run fixes its number. For example,
     * abc_action_bar_default_height_material, two lines down, is 0x7f070008 plus 2, which is
     * 0x7f07000a.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070008;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070009;
    public static final int abc_action_bar_default_height_material = 0x7f07000a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_elevation_material = 0x7f07000d;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000f;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070010;
    public static final int abc_action_bar_stacked_max_height = 0x7f070011;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070012;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070013;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070014;
    public static final int abc_action_button_min_height_material = 0x7f070015;
    public static final int abc_action_button_min_width_material = 0x7f070016;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070017;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070018;
    public static final int abc_alert_dialog_button_dimen = 0x7f070019;
    public static final int abc_button_inset_horizontal_material = 0x7f07001a;
    public static final int abc_button_inset_vertical_material = 0x7f07001b;
    public static final int abc_button_padding_horizontal_material = 0x7f07001c;
    public static final int abc_button_padding_vertical_material = 0x7f07001d;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001e;
    public static final int abc_config_prefDialogWidth = 0x7f07001f;
    public static final int abc_control_corner_material = 0x7f070020;
    public static final int abc_control_inset_material = 0x7f070021;
    public static final int abc_control_padding_material = 0x7f070022;
    public static final int abc_dialog_corner_radius_material = 0x7f070023;
    public static final int abc_dialog_fixed_height_major = 0x7f070024;
    public static final int abc_dialog_fixed_height_minor = 0x7f070025;
    public static final int abc_dialog_fixed_width_major = 0x7f070026;
    public static final int abc_dialog_fixed_width_minor = 0x7f070027;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070028;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070029;
    public static final int abc_dialog_min_width_major = 0x7f07002a;
    public static final int abc_dialog_min_width_minor = 0x7f07002b;
    public static final int abc_dialog_padding_material = 0x7f07002c;
    public static final int abc_dialog_padding_top_material = 0x7f07002d;
    public static final int abc_dialog_title_divider_material = 0x7f07002e;
    /**
     * The fields are ordered by name and by value at once. Names follow character-code order:
     * abc_dialog_title_divider_material comes before abc_disabled_alpha_material_dark because 'a'
     * sorts before 's' in "dia" against "dis". The numbers rise in that same order, so sorting the
     * fields by either key gives the same sequence.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002f;
    public static final int abc_disabled_alpha_material_light = 0x7f070030;
    public static final int abc_dropdownitem_icon_width = 0x7f070031;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070032;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070033;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070034;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070035;
    public static final int abc_edit_text_inset_top_material = 0x7f070036;
    public static final int abc_floating_window_z = 0x7f070037;
    public static final int abc_list_item_height_large_material = 0x7f070038;
    public static final int abc_list_item_height_material = 0x7f070039;
    public static final int abc_list_item_height_small_material = 0x7f07003a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003b;
    public static final int abc_panel_menu_list_width = 0x7f07003c;
    public static final int abc_progress_bar_height_material = 0x7f07003d;
    public static final int abc_search_view_preferred_height = 0x7f07003e;
    public static final int abc_search_view_preferred_width = 0x7f07003f;
    public static final int abc_seekbar_track_background_height_material = 0x7f070040;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070041;
    public static final int abc_select_dialog_padding_start_material = 0x7f070042;
    public static final int abc_switch_padding = 0x7f070043;
    /**
     * Inside a run of consecutive numbers there is no free value between neighbours. A constant
     * inserted here that keeps both orders would force every later field in the run to be
     * renumbered. Any caller already compiled would keep the old inlined numbers until it is
     * rebuilt.
     */
    public static final int abc_text_size_body_1_material = 0x7f070044;
    public static final int abc_text_size_body_2_material = 0x7f070045;
    public static final int abc_text_size_button_material = 0x7f070046;
    public static final int abc_text_size_caption_material = 0x7f070047;
    public static final int abc_text_size_display_1_material = 0x7f070048;
    public static final int abc_text_size_display_2_material = 0x7f070049;
    public static final int abc_text_size_display_3_material = 0x7f07004a;
    public static final int abc_text_size_display_4_material = 0x7f07004b;
    public static final int abc_text_size_headline_material = 0x7f07004c;
    public static final int abc_text_size_large_material = 0x7f07004d;
    public static final int abc_text_size_medium_material = 0x7f07004e;
    public static final int abc_text_size_menu_header_material = 0x7f07004f;
    public static final int abc_text_size_menu_material = 0x7f070050;
    public static final int abc_text_size_small_material = 0x7f070051;
    public static final int abc_text_size_subhead_material = 0x7f070052;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070053;
    public static final int abc_text_size_title_material = 0x7f070054;
    public static final int abc_text_size_title_material_toolbar = 0x7f070055;
    /**
     * The values jump here from 0x7f070055 to 0x7f07007c, a difference of 0x27 (39). None of the
     * 38 numbers in between is used by any field of this class, and the fields again step by one
     * through 0x7f070082.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07007c;
    public static final int compat_button_inset_vertical_material = 0x7f07007d;
    public static final int compat_button_padding_horizontal_material = 0x7f07007e;
    public static final int compat_button_padding_vertical_material = 0x7f07007f;
    public static final int compat_control_corner_material = 0x7f070080;
    public static final int compat_notification_large_icon_max_height = 0x7f070081;
    public static final int compat_notification_large_icon_max_width = 0x7f070082;
    /**
     * This is another jump, from 0x7f070082 to 0x7f0700b2, a difference of 0x30 (48). The next two
     * fields are consecutive.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700b2;
    public static final int disabled_alpha_material_light = 0x7f0700b3;
    /**
     * From 0x7f0700b3 the step to 0x7f0700b9 is 6. The fields then run by one through 0x7f0700bf,
     * ending the hint_ group.
     */
    public static final int highlight_alpha_material_colored = 0x7f0700b9;
    public static final int highlight_alpha_material_dark = 0x7f0700ba;
    public static final int highlight_alpha_material_light = 0x7f0700bb;
    public static final int hint_alpha_material_dark = 0x7f0700bc;
    public static final int hint_alpha_material_light = 0x7f0700bd;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700be;
    public static final int hint_pressed_alpha_material_light = 0x7f0700bf;
    /**
     * This is the widest jump in the file: from 0x7f0700bf to 0x7f07016c is 0xad (173). After it
     * the values step by one again through 0x7f07017a.
     */
    public static final int notification_action_icon_size = 0x7f07016c;
    public static final int notification_action_text_size = 0x7f07016d;
    public static final int notification_big_circle_margin = 0x7f07016e;
    public static final int notification_content_margin_start = 0x7f07016f;
    public static final int notification_large_icon_height = 0x7f070170;
    public static final int notification_large_icon_width = 0x7f070171;
    public static final int notification_main_column_padding_top = 0x7f070172;
    public static final int notification_media_narrow_margin = 0x7f070173;
    public static final int notification_right_icon_size = 0x7f070174;
    public static final int notification_right_side_padding_top = 0x7f070175;
    public static final int notification_small_icon_background_padding = 0x7f070176;
    public static final int notification_small_icon_size_as_large = 0x7f070177;
    public static final int notification_subtext_size = 0x7f070178;
    public static final int notification_top_pad = 0x7f070179;
    public static final int notification_top_pad_large_text = 0x7f07017a;
    /**
     * From 0x7f07017a the next value is 0x7f070180, a step of 6. The tooltip_ fields then run by
     * one, and the last of them, 0x7f070187, is the largest value in the class.
     */
    public static final int tooltip_corner_radius = 0x7f070180;
    public static final int tooltip_horizontal_padding = 0x7f070181;
    public static final int tooltip_margin = 0x7f070182;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070183;
    public static final int tooltip_precise_anchor_threshold = 0x7f070184;
    public static final int tooltip_vertical_padding = 0x7f070185;
    public static final int tooltip_y_offset_non_touch = 0x7f070186;
    public static final int tooltip_y_offset_touch = 0x7f070187;
}
