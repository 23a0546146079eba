/*
 * Holds a flat table of named integer constants, one per image or visual asset, so that other code
 * can refer to an asset by field name instead of by a raw number. Every field is a public static
 * final int with a literal initializer. That makes each one a compile-time constant, which javac
 * copies into any class that reads it. The class has no methods and no state beyond these values.
 * Callers only read the fields; no call order or setup is needed.
 */
package app.resources.drawable;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor, Java supplies a public
 * no-argument one, but an instance would carry nothing, since every member is static. The first
 * value is 2131230726 and the last listed is 2131231709, a span of 983 across 225 fields. The
 * values are sparse, not a dense run. No two fields share a value.
 */
public final class DrawableIds {
    /**
     * Each initializer is a literal, so this constant is inlined into every class that reads it.
     * Changing the number here has no effect on already-compiled callers until they are rebuilt
     * too. Code that relies on these values must stay in step with whatever registry issued them.
     */
    public static final int a0a = 2131230726;
    public static final int a0b = 2131230727;
    public static final int a0b_press = 2131230728;
    /**
     * Most neighbouring fields in this block rise by exactly one. For example, a0b_press is
     * 2131230728 and this field is 2131230729. Because they are constant expressions, any of them
     * can serve as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    public static final int abc_btn_check_material_anim = 2131230733;
    /**
     * This pair differs by one: 2131230734 here and 2131230735 for the _015 variant. If two
     * constants were given the same value and both used as case labels in one switch, compilation
     * would fail on the duplicate label.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_material_anim = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    /**
     * The numeric suffixes in these names are just part of the identifiers. Only the literal on
     * the right decides the value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_internal_bg = 2131230744;
    public static final int abc_cab_background_top_material = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background = 2131230748;
    public static final int abc_edit_text_material = 2131230749;
    public static final int abc_ic_ab_back_material = 2131230750;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
    public static final int abc_ic_clear_material = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
    public static final int abc_ic_go_search_api_material = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
    public static final int abc_ic_menu_overflow_material = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
    public static final int abc_ic_search_api_material = 2131230761;
    public static final int abc_ic_star_black_16dp = 2131230762;
    public static final int abc_ic_star_black_36dp = 2131230763;
    public static final int abc_ic_star_black_48dp = 2131230764;
    public static final int abc_ic_star_half_black_16dp = 2131230765;
    public static final int abc_ic_star_half_black_36dp = 2131230766;
    public static final int abc_ic_star_half_black_48dp = 2131230767;
    public static final int abc_ic_voice_search_api_material = 2131230768;
    public static final int abc_item_background_holo_dark = 2131230769;
    public static final int abc_item_background_holo_light = 2131230770;
    public static final int abc_list_divider_material = 2131230771;
    public static final int abc_list_divider_mtrl_alpha = 2131230772;
    public static final int abc_list_focused_holo = 2131230773;
    public static final int abc_list_longpressed_holo = 2131230774;
    public static final int abc_list_pressed_holo_dark = 2131230775;
    public static final int abc_list_pressed_holo_light = 2131230776;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
    public static final int abc_list_selector_background_transition_holo_light = 2131230778;
    public static final int abc_list_selector_disabled_holo_dark = 2131230779;
    public static final int abc_list_selector_disabled_holo_light = 2131230780;
    public static final int abc_list_selector_holo_dark = 2131230781;
    public static final int abc_list_selector_holo_light = 2131230782;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;
    public static final int abc_popup_background_mtrl_mult = 2131230784;
    public static final int abc_ratingbar_indicator_material = 2131230785;
    public static final int abc_ratingbar_material = 2131230786;
    public static final int abc_ratingbar_small_material = 2131230787;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
    public static final int abc_seekbar_thumb_material = 2131230793;
    public static final int abc_seekbar_tick_mark_material = 2131230794;
    public static final int abc_seekbar_track_material = 2131230795;
    public static final int abc_spinner_mtrl_am_alpha = 2131230796;
    public static final int abc_spinner_textfield_background_material = 2131230797;
    public static final int abc_switch_thumb_material = 2131230798;
    public static final int abc_switch_track_mtrl_alpha = 2131230799;
    public static final int abc_tab_indicator_material = 2131230800;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
    public static final int abc_text_cursor_material = 2131230802;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230806;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230807;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230808;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230811;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230812;
    public static final int abc_textfield_search_material = 2131230813;
    /**
     * The sequence skips a number here. This field is 2131230814 and ad_label is 2131230816, so
     * 2131230815 belongs to no field in this table. Code should not assume that every integer in
     * the range maps to a name.
     */
    public static final int abc_vector_test = 2131230814;
    public static final int ad_label = 2131230816;
    /**
     * Another skip: ad_label is 2131230816 and this field is 2131230819, leaving two unassigned
     * values between them.
     */
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    /**
     * The gap between avd_show_password at 2131230820 and this field at 2131230822 is again one
     * unused value. Within the btn_ group the values then run consecutively up to 2131230829.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230822;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230823;
    public static final int btn_checkbox_unchecked_mtrl = 2131230824;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230825;
    public static final int btn_radio_off_mtrl = 2131230826;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230827;
    public static final int btn_radio_on_mtrl = 2131230828;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230829;
    /**
     * A wider gap opens here, from 2131230829 to 2131230833. Inside this group the values then
     * climb by one through 2131230845.
     */
    public static final int com_facebook_auth_dialog_background = 2131230833;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230834;
    public static final int com_facebook_auth_dialog_header_background = 2131230835;
    public static final int com_facebook_button_background = 2131230836;
    public static final int com_facebook_button_icon = 2131230837;
    public static final int com_facebook_button_like_background = 2131230838;
    public static final int com_facebook_button_like_icon_selected = 2131230839;
    public static final int com_facebook_button_send_background = 2131230840;
    public static final int com_facebook_button_send_icon_blue = 2131230841;
    public static final int com_facebook_button_send_icon_white = 2131230842;
    public static final int com_facebook_close = 2131230843;
    public static final int com_facebook_favicon_blue = 2131230844;
    public static final int com_facebook_send_button_icon = 2131230845;
    /**
     * This block of eighteen fields runs without a break from 2131230846 to 2131230864. A loop or
     * range check over that span would hit only these names.
     */
    public static final int common_full_open_on_phone = 2131230846;
    public static final int common_google_signin_btn_icon_dark = 2131230847;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230848;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230849;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230850;
    public static final int common_google_signin_btn_icon_disabled = 2131230851;
    public static final int common_google_signin_btn_icon_light = 2131230852;
    public static final int common_google_signin_btn_icon_light_focused = 2131230853;
    public static final int common_google_signin_btn_icon_light_normal = 2131230854;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230855;
    public static final int common_google_signin_btn_text_dark = 2131230856;
    public static final int common_google_signin_btn_text_dark_focused = 2131230857;
    public static final int common_google_signin_btn_text_dark_normal = 2131230858;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230859;
    public static final int common_google_signin_btn_text_disabled = 2131230860;
    public static final int common_google_signin_btn_text_light = 2131230861;
    public static final int common_google_signin_btn_text_light_focused = 2131230862;
    public static final int common_google_signin_btn_text_light_normal = 2131230863;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230864;
    /**
     * The previous group ends at 2131230864 and this one starts at 2131230871, leaving six values
     * unused.
     */
    public static final int design_bottom_navigation_item_background = 2131230871;
    public static final int design_fab_background = 2131230872;
    public static final int design_ic_visibility = 2131230873;
    public static final int design_ic_visibility_off = 2131230874;
    public static final int design_password_eye = 2131230875;
    public static final int design_snackbar_background = 2131230876;
    public static final int googleg_disabled_color_18 = 2131230877;
    public static final int googleg_standard_color_18 = 2131230878;
    /**
     * This field jumps from 2131230878 to 2131230882, and the next jumps again to 2131230887.
     * Neighbouring names in the file are not always neighbouring numbers.
     */
    public static final int ic_calendar_black_24dp = 2131230882;
    public static final int ic_clear_black_24dp = 2131230887;
    public static final int ic_done_white_24dp = 2131230888;
    public static final int ic_edit_black_24dp = 2131230889;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131230890;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131230891;
    public static final int ic_menu_arrow_down_black_24dp = 2131230892;
    public static final int ic_menu_arrow_up_black_24dp = 2131230893;
    /**
     * There is a one-value gap from 2131230893 to 2131230895. This group then runs to 2131230899.
     */
    public static final int ic_mtrl_checked_circle = 2131230895;
    public static final int ic_mtrl_chip_checked_black = 2131230896;
    public static final int ic_mtrl_chip_checked_circle = 2131230897;
    public static final int ic_mtrl_chip_close_circle = 2131230898;
    public static final int ic_transparent_pattern = 2131230899;
    /**
     * The largest jumps start here: from 2131230899 to 2131230939, then 2131230944, then
     * 2131231014. Only values written in this table are known to belong to it.
     */
    public static final int makeovers_btn_bg_dialog = 2131230939;
    public static final int makeovers_btn_border = 2131230940;
    public static final int makeovers_btn_bound = 2131230944;
    public static final int makeovers_btn_simple_bg_dialog = 2131231014;
    /**
     * This value, 2131231170, sits 156 past the previous field. The one after it, 2131231203, is
     * 33 further on.
     */
    public static final int makeovers_fbads_border = 2131231170;
    public static final int makeovers_icon_app_main = 2131231203;
    /**
     * These two values, 2131231614 and 2131231616, are two apart. The next field resumes at
     * 2131231626, after which the material_ entries rise by one.
     */
    public static final int makeovers_trang_alpha = 2131231614;
    public static final int makeovers_transparent_pattern = 2131231616;
    public static final int makeup_pro = 2131231626;
    public static final int material_btn_cta = 2131231627;
    public static final int material_btn_skip = 2131231628;
    public static final int material_btn_wall = 2131231629;
    public static final int material_ex_btn_common = 2131231630;
    public static final int material_ex_item_selector = 2131231631;
    public static final int material_icon_download = 2131231632;
    public static final int material_selector_dialog_cta = 2131231633;
    /**
     * This value skips 2131231634 after material_selector_dialog_cta at 2131231633. From here the
     * mtrl_ and notification entries run consecutively up to 2131231656.
     */
    public static final int mtrl_dialog_background = 2131231635;
    public static final int mtrl_dropdown_arrow = 2131231636;
    public static final int mtrl_ic_arrow_drop_down = 2131231637;
    public static final int mtrl_ic_arrow_drop_up = 2131231638;
    public static final int mtrl_ic_cancel = 2131231639;
    public static final int mtrl_ic_error = 2131231640;
    public static final int mtrl_popupmenu_background = 2131231641;
    public static final int mtrl_popupmenu_background_dark = 2131231642;
    public static final int mtrl_tabs_default_indicator = 2131231643;
    public static final int navigation_empty_icon = 2131231644;
    public static final int notification_action_background = 2131231645;
    public static final int notification_bg = 2131231646;
    public static final int notification_bg_low = 2131231647;
    public static final int notification_bg_low_normal = 2131231648;
    public static final int notification_bg_low_pressed = 2131231649;
    public static final int notification_bg_normal = 2131231650;
    public static final int notification_bg_normal_pressed = 2131231651;
    public static final int notification_icon_background = 2131231652;
    public static final int notification_template_icon_bg = 2131231653;
    public static final int notification_template_icon_low_bg = 2131231654;
    public static final int notification_tile_bg = 2131231655;
    public static final int notify_panel_notification_icon_bg = 2131231656;
    /**
     * Declared before the pibs_ fields, yet its value of 2131231675 is higher than all of theirs
     * (2131231658 to 2131231669). Declaration order in this class affects neither the values nor
     * any lookup by name, since each field stands on its own literal.
     */
    public static final int prepare_load = 2131231675;
    /**
     * The value 2131231657, between notify_panel_notification_icon_bg and this field, is held by
     * no field in this table.
     */
    public static final int pibs_ic_empty = 2131231658;
    public static final int pibs_ic_icon_default = 2131231659;
    public static final int pibs_ic_noti = 2131231660;
    public static final int pibs_ic_progress_bar = 2131231661;
    public static final int pibs_ic_toolbar_back = 2131231662;
    public static final int pibs_ic_toolbar_delete_all = 2131231663;
    public static final int pibs_ic_toolbar_read_all = 2131231664;
    public static final int pibs_vector_next = 2131231665;
    public static final int pibs_vector_play = 2131231666;
    public static final int pibs_vector_play_big = 2131231667;
    public static final int pibs_vector_previous = 2131231668;
    public static final int pibs_vector_setting = 2131231669;
    /**
     * This group continues directly from pibs_vector_setting at 2131231669 and runs through
     * 2131231673. The next field, prepare_load, was moved ahead, so 2131231674 stays unassigned
     * here.
     */
    public static final int powerads_icon_close = 2131231670;
    public static final int powerads_rate = 2131231671;
    public static final int powerads_show_more = 2131231672;
    public static final int powerads_top_sug = 2131231673;
    /**
     * The share_ entries occupy 2131231678 to 2131231687 with no gaps. Field names are Java
     * identifiers, so renaming one breaks every caller at compile time, while the number itself
     * can stay.
     */
    public static final int share_fb = 2131231678;
    public static final int share_insta = 2131231679;
    public static final int share_line = 2131231680;
    public static final int share_messenger = 2131231681;
    public static final int share_sms = 2131231682;
    public static final int share_snapchat = 2131231683;
    public static final int share_telegram = 2131231684;
    public static final int share_twiter = 2131231685;
    public static final int share_wechat = 2131231686;
    public static final int share_whatshap = 2131231687;
    /**
     * These four fields run from 2131231688 to 2131231691. The next listed value jumps to
     * 2131231706.
     */
    public static final int sticker_ic_close_white_18dp = 2131231688;
    public static final int sticker_ic_flip_white_18dp = 2131231689;
    public static final int sticker_ic_scale_white_18dp = 2131231690;
    public static final int sticker_transparent_background = 2131231691;
    /**
     * Any new field must get an int literal no larger than 2147483647. Above the current top value
     * of 2131231709, that leaves room for 16251938 more values before a literal would fail to
     * compile.
     */
    public static final int test_custom_background = 2131231706;
    public static final int tooltip_frame_dark = 2131231708;
    /**
     * This is the highest value in the table, one above tooltip_frame_dark at 2131231708. Anything
     * that checks whether a number falls inside this table's range should treat 2131231709 as the
     * inclusive upper bound for the fields shown.
     */
    public static final int tooltip_frame_light = 2131231709;
}
