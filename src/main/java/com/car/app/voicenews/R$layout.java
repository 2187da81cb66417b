/*
 * Maps layout resource names to IDs in the 0x7F03xxxx range, rising by one per entry in the listed
 * name order. The 63 layouts run from activity_live = 2130903040 (0x7F030000) to
 * xunfei_voice_input = 2130903102 (0x7F03003E). A layout ID names a layout to inflate and is
 * distinct from any same-named view ID in R$id.
 */
package com.car.app.voicenews;

public final class R$layout {
    public static final int activity_live = 2130903040;
    public static final int activity_live_list = 2130903041;
    public static final int car_tips_custom_dialog = 2130903042;
    public static final int diag_tips_loading = 2130903043;
    public static final int discover_main = 2130903044;
    public static final int download_cell_his = 2130903045;
    public static final int download_dialog = 2130903046;
    public static final int easyload_tips_loading = 2130903047;
    public static final int favorite_layout = 2130903048;
    public static final int find_cell_layer = 2130903049;
    public static final int flipper_view = 2130903050;
    public static final int grey_tips = 2130903051;
    public static final int history_cell_user = 2130903052;
    public static final int home_like_cell = 2130903053;
    public static final int home_main = 2130903054;
    public static final int item = 2130903055;
    public static final int item_live_list = 2130903056;
    public static final int lay_pros = 2130903057;
    public static final int like_cell = 2130903058;
    public static final int like_special_list = 2130903059;
    public static final int liked_detail_cell = 2130903060;
    public static final int liked_special_detail_header = 2130903061;
    /**
     * loading (2130903062) is also the name of a string, R$string.loading (2131165212). The two
     * are different resources, told apart only by the class named in the reference.
     */
    public static final int loading = 2130903062;
    /**
     * main is 2130903063 here and 2131362081 in R$id, and the two are not interchangeable.
     */
    public static final int main = 2130903063;
    public static final int moredata = 2130903064;
    public static final int page_loading = 2130903065;
    public static final int pay_custom_dialog = 2130903066;
    public static final int pie_progress_image = 2130903067;
    /**
     * play_full_page_480 (2130903069) is a separate layout from play_full_page (2130903068), not a
     * resource-qualifier variant. Android only picks among qualified variants that share one ID,
     * so code must choose between these two explicitly.
     */
    public static final int play_full_page = 2130903068;
    public static final int play_full_page_480 = 2130903069;
    public static final int play_history_detail = 2130903070;
    public static final int popwindow_icon = 2130903071;
    /**
     * pull_to_refresh, pull_to_refresh_header_horizontal and pull_to_refresh_header_vertical are
     * consecutive, 2130903072 to 2130903074.
     */
    public static final int pull_to_refresh = 2130903072;
    public static final int pull_to_refresh_header_horizontal = 2130903073;
    public static final int pull_to_refresh_header_vertical = 2130903074;
    public static final int push_lay = 2130903075;
    public static final int set_my_voice_page = 2130903076;
    public static final int set_sys = 2130903077;
    public static final int share_popwindow = 2130903078;
    public static final int skin_cell = 2130903079;
    public static final int smart_anima_diag = 2130903080;
    public static final int son_special = 2130903081;
    public static final int sound_recognize = 2130903082;
    public static final int sp_list_cell = 2130903083;
    public static final int special_cell = 2130903084;
    public static final int special_detail = 2130903085;
    public static final int special_detail_header = 2130903086;
    public static final int special_detail_tailer = 2130903087;
    public static final int sql_main = 2130903088;
    public static final int subscribe_activity = 2130903089;
    public static final int subscribe_category_item = 2130903090;
    public static final int tag_acty = 2130903091;
    public static final int tag_cell = 2130903092;
    public static final int tips_custom_dialog = 2130903093;
    /**
     * title_bar here is a layout (2130903094); the view with the same name in R$id is 2131361823.
     */
    public static final int title_bar = 2130903094;
    public static final int traffic_cell = 2130903095;
    public static final int traffic_stat_activity = 2130903096;
    public static final int user_career_acty = 2130903097;
    public static final int view_popwindow_loading = 2130903098;
    public static final int voice_cell = 2130903099;
    public static final int web_page = 2130903100;
    public static final int web_tips_diag = 2130903101;
    public static final int xunfei_voice_input = 2130903102;
}
