/*
 * Maps each drawable resource name to its ID in the 0x7F02xxxx range. Values rise by exactly one
 * per entry in the listed name order, 226 entries in all, from abc_ab_solid_light_holo =
 * 2130837504 (0x7F020000) to ye_divider = 2130837729 (0x7F0200E1). Because the numbers track name
 * order within this exact set of drawables, other code should go through these fields rather than
 * copy the numbers. Callers must also be recompiled together with this class, since javac inlines
 * static final int constants.
 */
package com.car.app.voicenews;

public final class R$drawable {
    public static final int abc_ab_solid_light_holo = 2130837504;
    public static final int about = 2130837505;
    /**
     * b_play_next, b_play_pause, b_play_playing and b_play_pre are 2130837506 to 2130837509 in
     * that order. The order comes from sorting their names, not from any playback sequence.
     */
    public static final int b_play_next = 2130837506;
    public static final int b_play_pause = 2130837507;
    public static final int b_play_playing = 2130837508;
    public static final int b_play_pre = 2130837509;
    public static final int bg = 2130837510;
    public static final int bg_cell = 2130837511;
    public static final int bg_cell_selector = 2130837512;
    public static final int bg_duanzi = 2130837513;
    public static final int bg_load_new = 2130837514;
    public static final int bg_load_new_second_pic = 2130837515;
    public static final int bg_musics = 2130837516;
    public static final int bg_news = 2130837517;
    public static final int bg_player_cover_default = 2130837518;
    public static final int bg_titlebar = 2130837519;
    public static final int blue_contact_user = 2130837520;
    public static final int blue_contact_user_pressed = 2130837521;
    public static final int btn_1_h = 2130837522;
    public static final int btn_1_n = 2130837523;
    /**
     * btn_back, btn_back_normal and btn_back_pressed are three independent IDs (2130837524,
     * 2130837525, 2130837526, the first being 0x7F020014). Nothing in this class ties the base
     * name to its normal and pressed variants.
     */
    public static final int btn_back = 2130837524;
    public static final int btn_back_normal = 2130837525;
    public static final int btn_back_pressed = 2130837526;
    /**
     * btn_common and its disabled, normal and pressed variants take four consecutive IDs,
     * 2130837527 to 2130837530. As with btn_back, the shared prefix carries no link that Java code
     * can follow.
     */
    public static final int btn_common = 2130837527;
    public static final int btn_common_disabled = 2130837528;
    public static final int btn_common_normal = 2130837529;
    public static final int btn_common_pressed = 2130837530;
    public static final int c_half_nor = 2130837531;
    public static final int c_half_ted = 2130837532;
    public static final int cache_bg = 2130837533;
    public static final int cache_process = 2130837534;
    public static final int cancel_btn_select = 2130837535;
    public static final int car_mode = 2130837536;
    public static final int car_mode_down = 2130837537;
    public static final int cell_circle_red = 2130837538;
    public static final int cell_circle_white = 2130837539;
    public static final int cell_tag_ted = 2130837540;
    public static final int channel_new = 2130837541;
    public static final int circle_scale_white = 2130837542;
    public static final int circular_xbtn_select = 2130837543;
    public static final int confirm_btn_select = 2130837544;
    /**
     * control_icon_pause_ keeps its trailing underscore as part of the Java field name, so code
     * must spell it exactly that way to compile.
     */
    public static final int control_icon_pause_ = 2130837545;
    public static final int control_icon_play_n = 2130837546;
    public static final int cover_expand = 2130837547;
    public static final int ct_selector_blue = 2130837548;
    public static final int ct_selector_green = 2130837549;
    public static final int ct_selector_red = 2130837550;
    public static final int ct_user = 2130837551;
    public static final int ct_user_pressed = 2130837552;
    public static final int ct_user_red = 2130837553;
    public static final int default_find_icon = 2130837554;
    public static final int default_his_icon = 2130837555;
    public static final int default_icon = 2130837556;
    public static final int default_icon_career = 2130837557;
    public static final int default_img_loading = 2130837558;
    public static final int default_play_icon = 2130837559;
    public static final int default_ptr_drawable = 2130837560;
    public static final int default_ptr_flip = 2130837561;
    public static final int default_ptr_rotate = 2130837562;
    public static final int default_special_icon = 2130837563;
    public static final int detail_like_icon = 2130837564;
    public static final int detail_playnum_icon = 2130837565;
    public static final int df_his_icon = 2130837566;
    public static final int df_special_icon = 2130837567;
    public static final int diag_close_selector = 2130837568;
    public static final int diag_push_bg = 2130837569;
    public static final int dibu = 2130837570;
    public static final int download_offline = 2130837571;
    public static final int fail_net = 2130837572;
    public static final int find_nodata_empty = 2130837573;
    public static final int first_director = 2130837574;
    /**
     * flash (2130837575) shares its name with R$id.flash (2131361936). The two belong to different
     * resource types and are not interchangeable.
     */
    public static final int flash = 2130837575;
    public static final int full_play = 2130837576;
    public static final int full_play_back = 2130837577;
    public static final int full_play_bg = 2130837578;
    public static final int full_play_disk = 2130837579;
    public static final int full_play_headset = 2130837580;
    public static final int full_play_liked = 2130837581;
    public static final int full_play_line = 2130837582;
    public static final int full_play_next = 2130837583;
    public static final int full_play_not_liked = 2130837584;
    public static final int full_play_pause = 2130837585;
    public static final int full_play_prev = 2130837586;
    public static final int full_play_share = 2130837587;
    public static final int gd_icon_play = 2130837588;
    public static final int general_mode = 2130837589;
    public static final int general_mode_down = 2130837590;
    /**
     * goto_like (2130837591) and has_new_content (2130837597) also exist as view IDs in R$id, with
     * the values 2131361928 and 2131361962. Which class a reference uses decides whether it means
     * the image or the view.
     */
    public static final int goto_like = 2130837591;
    /**
     * guide_1, guide_2 and guide_3 are consecutive (2130837592, 2130837593, 2130837594). Their
     * suffix order matches their numeric order only because the names happen to sort that way.
     */
    public static final int guide_1 = 2130837592;
    public static final int guide_2 = 2130837593;
    public static final int guide_3 = 2130837594;
    public static final int hand = 2130837595;
    public static final int hand1 = 2130837596;
    public static final int has_new_content = 2130837597;
    public static final int home_circle = 2130837598;
    public static final int home_default_singer_pic = 2130837599;
    public static final int home_h_line = 2130837600;
    public static final int home_line = 2130837601;
    public static final int home_pause = 2130837602;
    /**
     * home_seekbar_thumb (2130837603) and home_seekbar_thumb_normal (2130837604) are distinct from
     * seekbar_thumb, seekbar_thumb_normal and seekbar_thumb_pressed (2130837681 to 2130837683)
     * further down.
     */
    public static final int home_seekbar_thumb = 2130837603;
    public static final int home_seekbar_thumb_normal = 2130837604;
    public static final int home_tag = 2130837605;
    public static final int ic_action_next_pressed = 2130837606;
    public static final int ic_action_prev_pressed = 2130837607;
    public static final int ic_duanzi = 2130837608;
    /**
     * ic_launcher is 2130837609, which is 0x7F020069, offset 105 from the first drawable.
     */
    public static final int ic_launcher = 2130837609;
    public static final int ic_musics = 2130837610;
    public static final int ic_news = 2130837611;
    /**
     * icon (2130837612) collides by name with R$id.icon (2131361945), so the enclosing class must
     * be written out wherever either one is used.
     */
    public static final int icon = 2130837612;
    public static final int icon_2g = 2130837613;
    public static final int icon_3g = 2130837614;
    public static final int icon_4g = 2130837615;
    public static final int icon_biaoqian = 2130837616;
    public static final int icon_dislike = 2130837617;
    public static final int icon_ears = 2130837618;
    public static final int icon_info = 2130837619;
    public static final int icon_like = 2130837620;
    public static final int icon_liked = 2130837621;
    public static final int icon_offline = 2130837622;
    public static final int icon_online = 2130837623;
    public static final int icon_play = 2130837624;
    public static final int icon_right_back = 2130837625;
    public static final int icon_shangcheng = 2130837626;
    public static final int icon_sp_like = 2130837627;
    public static final int icon_sp_play_time = 2130837628;
    public static final int icon_tongji = 2130837629;
    public static final int icon_unliked = 2130837630;
    public static final int icon_yuyingpifu = 2130837631;
    public static final int indicator_arrow = 2130837632;
    public static final int indicator_bg_bottom = 2130837633;
    public static final int indicator_bg_top = 2130837634;
    public static final int left_i_duanzi = 2130837635;
    public static final int left_i_musics = 2130837636;
    public static final int left_i_news = 2130837637;
    public static final int left_luoli_bg = 2130837638;
    public static final int left_normal_bg = 2130837639;
    public static final int left_sajiao = 2130837640;
    public static final int left_sajiao_txt = 2130837641;
    public static final int left_skin_default = 2130837642;
    public static final int left_skin_louli = 2130837643;
    public static final int like_downloaded = 2130837644;
    public static final int like_downloading = 2130837645;
    public static final int like_ted = 2130837646;
    public static final int lin_text = 2130837647;
    public static final int lin_text_bg = 2130837648;
    public static final int main_bg = 2130837649;
    /**
     * menu_h/menu_n (2130837650, 2130837651) and shutdown_h/shutdown_n (2130837697, 2130837698)
     * come as adjacent pairs. The _h entry precedes the _n entry only because h sorts before n.
     */
    public static final int menu_h = 2130837650;
    public static final int menu_n = 2130837651;
    public static final int more_right_indi = 2130837652;
    public static final int old_ears = 2130837653;
    public static final int old_playtime = 2130837654;
    public static final int p1 = 2130837655;
    public static final int p2 = 2130837656;
    public static final int p3 = 2130837657;
    /**
     * p35 (2130837658) directly follows p3 (2130837657) because the names sort as text, not as
     * numbers. Numeric-looking suffixes therefore don't give evenly spaced IDs.
     */
    public static final int p35 = 2130837658;
    public static final int p36 = 2130837659;
    public static final int p37 = 2130837660;
    public static final int p38 = 2130837661;
    public static final int p39 = 2130837662;
    public static final int p40 = 2130837663;
    public static final int p41 = 2130837664;
    public static final int p42 = 2130837665;
    public static final int p43 = 2130837666;
    public static final int p44 = 2130837667;
    public static final int p45 = 2130837668;
    public static final int p46 = 2130837669;
    public static final int p47 = 2130837670;
    public static final int p_load_white = 2130837671;
    public static final int play_ava_circle = 2130837672;
    public static final int play_bottom_bg = 2130837673;
    public static final int progress_bar_color = 2130837674;
    public static final int progress_black = 2130837675;
    public static final int progress_horizontal_holo_light = 2130837676;
    public static final int progress_white = 2130837677;
    public static final int pull_refresh_arrow_down = 2130837678;
    public static final int pull_refresh_arrow_upper = 2130837679;
    public static final int see_you_again = 2130837680;
    public static final int seekbar_thumb = 2130837681;
    public static final int seekbar_thumb_normal = 2130837682;
    public static final int seekbar_thumb_pressed = 2130837683;
    public static final int selector_close = 2130837684;
    public static final int selector_menu = 2130837685;
    public static final int selector_ok = 2130837686;
    public static final int set_choose_sister = 2130837687;
    public static final int set_data = 2130837688;
    public static final int set_hobby = 2130837689;
    public static final int set_shop = 2130837690;
    public static final int sh_circle = 2130837691;
    public static final int sh_fri = 2130837692;
    public static final int sh_qq = 2130837693;
    public static final int sh_sina = 2130837694;
    public static final int sh_tencent_weibbo = 2130837695;
    public static final int share_icon_right = 2130837696;
    public static final int shutdown_h = 2130837697;
    public static final int shutdown_n = 2130837698;
    public static final int small_default_icon = 2130837699;
    public static final int smart_btn_press = 2130837700;
    public static final int smart_btn_unpress = 2130837701;
    public static final int smart_diag_btn_selector = 2130837702;
    public static final int smart_dialog_bg = 2130837703;
    public static final int sound = 2130837704;
    public static final int special_cell_liked = 2130837705;
    public static final int special_cell_not_liked = 2130837706;
    public static final int state_pause = 2130837707;
    public static final int state_playing = 2130837708;
    public static final int subscribe_item_bg = 2130837709;
    /**
     * subscribe_item_text_color_night is a drawable ID (2130837710). It is unrelated to the
     * R$color entries subscribe_item_text_color_normal_night (2131099674) and
     * subscribe_item_text_color_pressed_night (2131099676).
     */
    public static final int subscribe_item_text_color_night = 2130837710;
    public static final int tableview_loading = 2130837711;
    public static final int tag_duanzi = 2130837712;
    public static final int tag_musics = 2130837713;
    public static final int tag_news = 2130837714;
    public static final int test_defailt = 2130837715;
    public static final int tip_dg_center = 2130837716;
    public static final int tips_bg = 2130837717;
    public static final int tips_view_dialog_bg = 2130837718;
    public static final int top_halfbg = 2130837719;
    public static final int top_menu = 2130837720;
    public static final int touying = 2130837721;
    /**
     * transparent here is 2130837722 (0x7F0200DA), separate from R$color.transparent (2131099670),
     * because the type byte differs.
     */
    public static final int transparent = 2130837722;
    public static final int vod_end = 2130837723;
    public static final int voice_bold_icon_white = 2130837724;
    public static final int voice_white_icon = 2130837725;
    public static final int wave_loading = 2130837726;
    public static final int xx = 2130837727;
    public static final int xx2 = 2130837728;
    /**
     * ye_divider is the last and highest drawable ID, 2130837729 = 0x7F020000 + 225.
     */
    public static final int ye_divider = 2130837729;
}
