/*
 * Maps string resource names to IDs from app_name = 2131165184 (0x7F070000) to download_current =
 * 2131165221 (0x7F070025). The int identifies a string and has to be resolved through Resources or
 * a Context to get the text.
 */
package com.car.app.voicenews;

public final class R$string {
    public static final int action_settings = 2131165189;
    public static final int app_id = 2131165186;
    public static final int app_name = 2131165184;
    public static final int click_tips = 2131165211;
    public static final int download_current = 2131165221;
    public static final int download_ignore = 2131165216;
    public static final int download_start = 2131165217;
    public static final int download_tips = 2131165215;
    public static final int drawer_btn_rss = 2131165190;
    public static final int find_like = 2131165199;
    public static final int find_not_like = 2131165200;
    public static final int hello_world = 2131165188;
    public static final int home_tag_txt = 2131165214;
    /**
     * loading (2131165212) is a string. R$layout.loading (2130903062) is a layout of the same
     * name.
     */
    public static final int loading = 2131165212;
    public static final int m = 2131165218;
    public static final int m_add = 2131165220;
    public static final int msg_load_ing = 2131165185;
    /**
     * The pull_to_ label strings span 2131165201 to 2131165208, but not in name order.
     * pull_to_refresh_pull_label is the lowest, and pull_to_refresh_from_bottom_refreshing_label,
     * at 2131165208, is the highest.
     */
    public static final int pull_to_loading_pull_label = 2131165203;
    public static final int pull_to_loading_release_label = 2131165204;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131165206;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165208;
    public static final int pull_to_refresh_from_bottom_release_label = 2131165207;
    public static final int pull_to_refresh_pull_label = 2131165201;
    public static final int pull_to_refresh_refreshing_label = 2131165205;
    public static final int pull_to_refresh_release_label = 2131165202;
    public static final int select_music = 2131165213;
    public static final int speak_tips = 2131165209;
    public static final int st_data = 2131165198;
    public static final int st_hobby = 2131165196;
    public static final int st_meizi = 2131165197;
    public static final int st_shop = 2131165195;
    public static final int subscribe_manager_category_info = 2131165193;
    public static final int subscribe_manager_category_info_2 = 2131165194;
    public static final int subscribe_more_category = 2131165192;
    public static final int subscribe_my_category = 2131165191;
    public static final int tag_name = 2131165187;
    public static final int tanmu_tips = 2131165210;
    /**
     * zero (2131165219) sits between m (2131165218) and m_add (2131165220) by value, although it
     * is listed last by name.
     */
    public static final int zero = 2131165219;
}
