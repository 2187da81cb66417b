/*
 * Maps view and message ID names to ints in the 0x7F0Axxxx range, from gridview = 2131361792
 * (0x7F0A0000) up to web_close = 2131362164 (0x7F0A0174). Unlike R$drawable, the values here do
 * not follow name order, so an entry's neighbours in this list say nothing about its number. Each
 * value is a compile-time constant, which lets these IDs serve as switch case labels. The same
 * inlining means callers keep the old number until they are recompiled.
 */
package com.car.app.voicenews;

public final class R$id {
    /**
     * Button01 is listed first because upper-case letters sort before lower-case ones. Its value,
     * 2131361972 (0x7F0A00B4), is mid-range.
     */
    public static final int Button01 = 2131361972;
    /**
     * FILL and STROKE are adjacent IDs, 2131361811 (0x7F0A0013) and 2131361812 (0x7F0A0014).
     */
    public static final int FILL = 2131361811;
    public static final int STROKE = 2131361812;
    public static final int about_page = 2131362054;
    public static final int about_version_code = 2131361807;
    public static final int addOne = 2131362113;
    public static final int alertTitle = 2131362085;
    public static final int app_gprs_text = 2131362146;
    public static final int app_wifi_text = 2131362144;
    public static final int arrow = 2131362026;
    public static final int audio_src = 2131362107;
    public static final int audio_title = 2131361948;
    public static final int author_layout = 2131361911;
    public static final int auto_focus = 2131361802;
    public static final int back = 2131362131;
    public static final int battery_layers = 2131362147;
    public static final int battery_layers_total = 2131362149;
    public static final int battery_text_eat = 2131362150;
    public static final int battery_text_left = 2131362148;
    public static final int bgRoot = 2131361836;
    public static final int bg_le1 = 2131362039;
    public static final int bg_le2 = 2131362042;
    public static final int bg_le3 = 2131362046;
    public static final int bg_le4 = 2131362049;
    public static final int block_loading = 2131361829;
    public static final int blue_load = 2131361837;
    /**
     * both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart, pullUpFromBottom,
     * flip and rotate take the consecutive values 2131361813 to 2131361821 in that order.
     */
    public static final int both = 2131361813;
    public static final int btn_clear = 2131362155;
    public static final int btn_download = 2131362152;
    public static final int btn_like = 2131361927;
    public static final int btn_traf = 2131362151;
    public static final int button = 2131361827;
    public static final int button1 = 2131362090;
    public static final int button2 = 2131362091;
    public static final int category_layout = 2131362127;
    public static final int cell_1 = 2131362078;
    public static final int cell_bgView = 2131362079;
    public static final int cell_like = 2131362095;
    public static final int cell_logo = 2131361889;
    public static final int center = 2131361809;
    public static final int center_1 = 2131362001;
    public static final int change = 2131362066;
    public static final int cl_center = 2131361890;
    public static final int complete = 2131362052;
    public static final int contentPanel = 2131362087;
    public static final int content_layout = 2131361879;
    public static final int content_list_num = 2131361961;
    public static final int content_num = 2131361905;
    public static final int content_num_txt = 2131361904;
    public static final int cp = 2131361949;
    /**
     * ct_1, ct_2 and ct_3 are not in suffix order: ct_2 is 2131361844, ct_1 is 2131361845 and ct_3
     * is 2131361846. Code must not derive one from another by adding 1.
     */
    public static final int ct_1 = 2131361845;
    public static final int ct_2 = 2131361844;
    public static final int ct_3 = 2131361846;
    public static final int current = 2131361873;
    public static final int current_image = 2131361977;
    public static final int current_page = 2131361979;
    public static final int customPanel = 2131362089;
    /**
     * The find, history and like groups each pair a dataLayers or dataView ID with an emptyViewNet
     * ID. For example, dataLayers_find 2131361847 is followed by emptyViewNet_find 2131361848, and
     * dataView_like 2131361859 is followed by emptyViewNet_like 2131361860.
     */
    public static final int dataLayers_find = 2131361847;
    public static final int dataLayers_history = 2131361853;
    public static final int dataLayers_root_favs = 2131361861;
    public static final int dataView_gdView1 = 2131361885;
    public static final int dataView_history = 2131361855;
    public static final int dataView_like = 2131361859;
    public static final int dataView_realFavs = 2131361862;
    /**
     * decode, decode_failed and decode_succeeded are 2131361795 to 2131361797. Together with
     * launch_product_query, quit, restart_preview, return_scan_result, auto_focus, the encode
     * entries and the search_book_contents entries, they fill 0x7F0A0003 to 0x7F0A000E without
     * gaps.
     */
    public static final int decode = 2131361795;
    public static final int decode_failed = 2131361796;
    public static final int decode_succeeded = 2131361797;
    public static final int description = 2131362028;
    public static final int disabled = 2131361814;
    public static final int disk_layout = 2131361988;
    public static final int disk_view = 2131361989;
    public static final int divider_black = 2131362075;
    public static final int down_file_size = 2131361869;
    public static final int download_file_time = 2131361867;
    public static final int download_file_title = 2131361865;
    public static final int download_file_url = 2131361866;
    public static final int download_process = 2131361954;
    public static final int download_status = 2131361953;
    public static final int downloaded = 2131361963;
    public static final int downloading = 2131361964;
    public static final int easyhome_load = 2131361838;
    public static final int edt_key = 2131362111;
    public static final int emptyViewNet_ = 2131362092;
    public static final int emptyViewNet_find = 2131361848;
    public static final int emptyViewNet_history = 2131361856;
    public static final int emptyViewNet_like = 2131361860;
    public static final int encode_failed = 2131361803;
    public static final int encode_succeeded = 2131361804;
    public static final int f1 = 2131362051;
    public static final int f_layers = 2131361895;
    public static final int favorite_view = 2131361881;
    public static final int fileLength = 2131361969;
    public static final int find_root = 2131361852;
    public static final int firsr_hand = 2131361926;
    public static final int fl_inner = 2131362030;
    public static final int fl_last = 2131362036;
    /**
     * flash here (2131361936) is a view ID. The same name in R$drawable is 2130837575, so the two
     * can't be swapped.
     */
    public static final int flash = 2131361936;
    public static final int flip = 2131361820;
    public static final int footer = 2131361967;
    public static final int footer_blank = 2131361899;
    public static final int footer_layout = 2131362106;
    public static final int footer_view = 2131361932;
    public static final int fotter = 2131361863;
    public static final int fullBgView = 2131361966;
    /**
     * full_play_audio_title belongs to the block 2131361981 (full_play_root_layout) to 2131362000
     * (full_play_count_cnt). full_play_seek (2131361922) lies outside that block, between
     * home_current_time (2131361921) and home_total_time (2131361923).
     */
    public static final int full_play_audio_title = 2131361984;
    public static final int full_play_back = 2131361983;
    public static final int full_play_count = 2131361999;
    public static final int full_play_count_cnt = 2131362000;
    public static final int full_play_current_time = 2131361990;
    public static final int full_play_like = 2131361997;
    public static final int full_play_like_cnt = 2131361998;
    public static final int full_play_line = 2131361995;
    public static final int full_play_next = 2131361994;
    public static final int full_play_pause = 2131361993;
    public static final int full_play_pre = 2131361992;
    public static final int full_play_root_layout = 2131361981;
    public static final int full_play_seek = 2131361922;
    public static final int full_play_share = 2131361996;
    public static final int full_play_singer_name = 2131361985;
    public static final int full_play_title_layout = 2131361982;
    public static final int full_play_total_time = 2131361991;
    public static final int full_tag_txt = 2131361987;
    public static final int full_tag_view = 2131361986;
    public static final int gds = 2131362065;
    public static final int gds_voice = 2131362064;
    /**
     * goto_like (2131361928) and has_new_content (2131361962) are view IDs. Drawables of the same
     * names in R$drawable have the values 2130837591 and 2130837597.
     */
    public static final int goto_like = 2131361928;
    public static final int gps_layers = 2131362145;
    /**
     * gridview holds the lowest value in this class, 0x7F0A0000. webview (0x7F0A0001) and
     * scrollview (0x7F0A0002) follow it.
     */
    public static final int gridview = 2131361792;
    public static final int guide_view = 2131361938;
    public static final int hasDown = 2131361968;
    public static final int has_new_content = 2131361962;
    public static final int header_background = 2131361955;
    public static final int his_parent = 2131361854;
    public static final int home_audio_singer = 2131361912;
    public static final int home_circle_view = 2131361920;
    public static final int home_current_time = 2131361921;
    public static final int home_download_offline = 2131361916;
    public static final int home_flipper_view = 2131361918;
    public static final int home_network_status = 2131361910;
    public static final int home_parent = 2131361906;
    public static final int home_pic_view = 2131361886;
    public static final int home_play_view = 2131361919;
    public static final int home_pop_root = 2131361907;
    public static final int home_root = 2131361908;
    public static final int home_tag_txt = 2131361915;
    public static final int home_tag_view = 2131361914;
    public static final int home_total_time = 2131361923;
    public static final int home_voice_begin_layout = 2131361924;
    public static final int ic_dislike = 2131361896;
    public static final int ic_like = 2131361897;
    public static final int ic_like_selected = 2131361898;
    /**
     * icon (2131361945) is the view ID. R$drawable.icon (2130837612) names an image, so the two
     * can't be swapped.
     */
    public static final int icon = 2131361945;
    public static final int icon_had_like = 2131362104;
    public static final int icon_layout = 2131361900;
    public static final int icon_left = 2131361842;
    public static final int icon_new = 2131362130;
    public static final int icon_user = 2131362103;
    public static final int icon_view = 2131361901;
    public static final int icon_view1 = 2131362043;
    public static final int ignore = 2131361877;
    public static final int imv_like_normal = 2131362004;
    public static final int imv_like_ted = 2131362005;
    public static final int imv_pic = 2131361944;
    public static final int imv_state = 2131361941;
    public static final int indi_root = 2131361850;
    public static final int indi_sample = 2131361851;
    /**
     * info and info_time are consecutive, 2131361824 and 2131361825.
     */
    public static final int info = 2131361824;
    public static final int infoOperating = 2131361940;
    public static final int info_time = 2131361825;
    public static final int iv = 2131361943;
    public static final int keyword_split = 2131362115;
    public static final int launch_product_query = 2131361798;
    public static final int layer1 = 2131362068;
    public static final int layer2 = 2131362073;
    public static final int layer_go_find = 2131361858;
    public static final int layer_power = 2131362139;
    public static final int layer_size = 2131361868;
    public static final int layers_like = 2131362102;
    public static final int layout = 2131361831;
    public static final int left_text = 2131362132;
    public static final int like_count = 2131361952;
    public static final int like_root = 2131361857;
    public static final int list_view = 2131361946;
    public static final int loading_circle = 2131361978;
    public static final int logo_root = 2131361965;
    /**
     * lsViewTraffic (2131362153) and lsViewdDownload (2131362154) are adjacent. The field name
     * lsViewdDownload, with its extra d, is the spelling callers must use.
     */
    public static final int lsViewTraffic = 2131362153;
    public static final int lsViewdDownload = 2131362154;
    public static final int m1 = 2131362057;
    public static final int m2 = 2131362059;
    public static final int m3 = 2131362061;
    public static final int m4 = 2131362063;
    public static final int m_next = 2131362108;
    public static final int m_pre = 2131362109;
    /**
     * main (2131362081) shares its name with R$layout.main (2130903063). A view lookup needs this
     * ID, while layout inflation needs the other one.
     */
    public static final int main = 2131362081;
    public static final int manualOnly = 2131361815;
    public static final int message = 2131362088;
    public static final int money_discount = 2131361975;
    public static final int money_real = 2131361976;
    public static final int money_total = 2131361974;
    public static final int more_category_text = 2131362125;
    public static final int my_category_text = 2131362120;
    public static final int my_category_tip_text = 2131362121;
    public static final int net_kind = 2131362137;
    public static final int net_power = 2131362140;
    public static final int net_text = 2131362142;
    public static final int net_time = 2131362136;
    public static final int net_total = 2131362138;
    public static final int newTable = 2131362112;
    public static final int no_network_view = 2131361880;
    public static final int otherGridView = 2131362126;
    public static final int outer_view = 2131361887;
    public static final int parentPanel = 2131362082;
    public static final int pb = 2131361973;
    public static final int percent = 2131361971;
    public static final int pic_layout = 2131361917;
    public static final int play_count = 2131361950;
    public static final int play_logo = 2131362011;
    public static final int play_time = 2131361951;
    public static final int play_view = 2131361902;
    public static final int pop_cancel = 2131362076;
    /**
     * progress (2131361871) is a view ID and differs from R$attr.progress (2130771969), which is
     * an attribute used through R$styleable.ProgressButton_progress.
     */
    public static final int progress = 2131361871;
    public static final int progressBar1 = 2131361830;
    public static final int progressPieView = 2131361980;
    public static final int progress_bar = 2131362027;
    public static final int progress_layout = 2131362163;
    public static final int progressbar_loading = 2131362158;
    public static final int pullDownFromTop = 2131361816;
    public static final int pullFromEnd = 2131361817;
    public static final int pullFromStart = 2131361818;
    public static final int pullToRefreshListView = 2131361828;
    public static final int pullUpFromBottom = 2131361819;
    public static final int pull_to_refresh_head = 2131362025;
    public static final int pull_to_refresh_image = 2131362031;
    public static final int pull_to_refresh_last_image = 2131362037;
    public static final int pull_to_refresh_progress = 2131362032;
    public static final int pull_to_refresh_sub_text = 2131362035;
    public static final int pull_to_refresh_text = 2131362034;
    public static final int query = 2131362114;
    public static final int query_serach = 2131362116;
    public static final int quit = 2131361799;
    public static final int radial = 2131361810;
    public static final int reImageView1 = 2131361939;
    public static final int recent_play = 2131361893;
    public static final int restart_preview = 2131361800;
    public static final int return_scan_result = 2131361801;
    public static final int right_imv = 2131362134;
    public static final int right_progress = 2131362135;
    public static final int right_text = 2131362133;
    public static final int rl_subscribe = 2131362128;
    /**
     * root (2131361840), root_view (2131362118) and rootBgView (2131362077) are three unrelated
     * IDs despite the shared prefix.
     */
    public static final int root = 2131361840;
    public static final int rootBgView = 2131362077;
    public static final int root_view = 2131362118;
    public static final int rotate = 2131361821;
    public static final int s_lay_qq = 2131362071;
    public static final int s_lay_sina = 2131362072;
    public static final int s_lay_tweibo = 2131362074;
    public static final int s_lay_weixin_circle = 2131362070;
    public static final int s_lay_weixinfri = 2131362069;
    public static final int scrollview = 2131361794;
    public static final int search_book_contents_failed = 2131361805;
    public static final int search_book_contents_succeeded = 2131361806;
    public static final int select_layout = 2131361935;
    public static final int seperate_line = 2131362122;
    public static final int seperate_line2 = 2131362124;
    public static final int skip_discovre = 2131361937;
    public static final int skip_home = 2131361864;
    public static final int sp_content = 2131362010;
    public static final int sp_control_next = 2131362016;
    public static final int sp_control_play = 2131362015;
    public static final int sp_control_pre = 2131362014;
    public static final int sp_count = 2131362096;
    public static final int sp_desc = 2131361892;
    public static final int sp_like_num = 2131362006;
    public static final int sp_like_num_ted = 2131362007;
    public static final int sp_logo = 2131362003;
    public static final int sp_name = 2131362012;
    public static final int sp_num = 2131362101;
    public static final int sp_play_num = 2131362008;
    public static final int sp_time = 2131361894;
    public static final int sp_title = 2131361891;
    public static final int sp_title_layout = 2131362094;
    public static final int sp_total_num = 2131362009;
    public static final int sp_update_time = 2131362105;
    public static final int special_content = 2131361960;
    public static final int special_icon = 2131361958;
    public static final int special_icon_layout = 2131361957;
    public static final int special_icon_parent_layout = 2131361956;
    public static final int special_play_num = 2131361959;
    public static final int special_title = 2131361903;
    public static final int speed = 2131361970;
    public static final int split = 2131361808;
    public static final int splitter = 2131361874;
    public static final int start = 2131361876;
    public static final int subscribe_main_layout = 2131362119;
    public static final int tagDataView = 2131361843;
    /**
     * The tag ID fields are not in name order: tag_news_id is 2131362020, tag_jokes_id is
     * 2131362022 and tag_music_id is 2131362024, each two apart with other IDs in between.
     */
    public static final int tag_jokes_id = 2131362022;
    /**
     * tag_layer1 to tag_layer4 are 2131362056, 2131362058, 2131362060 and 2131362062. They are
     * spaced two apart because another ID sits between each pair.
     */
    public static final int tag_layer1 = 2131362056;
    public static final int tag_layer2 = 2131362058;
    public static final int tag_layer3 = 2131362060;
    public static final int tag_layer4 = 2131362062;
    public static final int tag_layout = 2131361913;
    public static final int tag_more_lay = 2131361883;
    public static final int tag_music_id = 2131362024;
    public static final int tag_news_id = 2131362020;
    public static final int tag_playing_nums = 2131362097;
    public static final int tag_rec_txt = 2131361884;
    public static final int tag_view = 2131362080;
    public static final int tanmuViewInput = 2131361931;
    public static final int ted_left_yell = 2131361947;
    public static final int test_text = 2131362156;
    public static final int textView2 = 2131361872;
    public static final int textView_loading = 2131362159;
    public static final int text_item = 2131362129;
    public static final int tf1 = 2131361888;
    public static final int tip_time = 2131362018;
    public static final int tips = 2131361870;
    public static final int tips_cancel_btn = 2131361835;
    public static final int tips_confirm_btn = 2131361834;
    public static final int tips_loading_msg = 2131361839;
    public static final int title = 2131361909;
    public static final int titleDivider = 2131362086;
    /**
     * title_bar (2131361823) is a view ID. R$layout.title_bar (2130903094) is a layout, so each
     * call must use the class that matches the kind of resource it expects.
     */
    public static final int title_bar = 2131361823;
    public static final int title_layout = 2131361878;
    public static final int title_template = 2131362084;
    public static final int top1 = 2131362067;
    public static final int topBg = 2131362098;
    public static final int topPanel = 2131362083;
    public static final int topfl = 2131362100;
    public static final int top_float = 2131361841;
    public static final int top_l1 = 2131361822;
    public static final int top_layer_rela = 2131362099;
    public static final int top_liners = 2131361882;
    public static final int top_root = 2131362002;
    public static final int toplayer_about_us = 2131362053;
    public static final int toplayer_set = 2131362055;
    public static final int total = 2131361875;
    public static final int tp1 = 2131362141;
    /**
     * The tp_layer IDs don't follow their suffixes: tp_layer_timer is 2131362017, tp_layer1 is
     * 2131362019, tp_layer3 is 2131362021 and tp_layer2 is 2131362023. So tp_layer2 is numerically
     * above tp_layer3.
     */
    public static final int tp_layer1 = 2131362019;
    public static final int tp_layer2 = 2131362023;
    public static final int tp_layer3 = 2131362021;
    public static final int tp_layer_timer = 2131362017;
    public static final int tv_result = 2131362117;
    public static final int tv_title = 2131362110;
    public static final int txt_center_pull = 2131361930;
    public static final int txt_desc = 2131362160;
    public static final int txt_msg = 2131361833;
    public static final int txt_name_cell = 2131361942;
    public static final int txt_src = 2131362013;
    public static final int txt_title = 2131361832;
    public static final int txt_version_show = 2131362157;
    public static final int updated_at = 2131362029;
    public static final int userGridView = 2131362123;
    public static final int v_content = 2131362033;
    public static final int video_view = 2131361826;
    public static final int voice_begin = 2131361925;
    /**
     * voice_level, bg_le and voice_tag IDs interleave: voice_level1 is 2131362038, bg_le1
     * 2131362039, voice_tag_1 2131362040 and voice_level2 2131362041, up to voice_tag_4 at
     * 2131362050. voice_level(n+1) is therefore not voice_level(n) + 1.
     */
    public static final int voice_level1 = 2131362038;
    public static final int voice_level2 = 2131362041;
    public static final int voice_level3 = 2131362045;
    public static final int voice_level4 = 2131362048;
    public static final int voice_process = 2131361934;
    public static final int voice_scale = 2131362093;
    public static final int voice_tag_1 = 2131362040;
    public static final int voice_tag_2 = 2131362044;
    public static final int voice_tag_3 = 2131362047;
    public static final int voice_tag_4 = 2131362050;
    public static final int voice_wave = 2131361933;
    public static final int vp = 2131361849;
    public static final int wbview = 2131362161;
    /**
     * web_close, at 2131362164, is the highest value in this class. wbview, web_lay and
     * progress_layout (2131362161 to 2131362163) sit just below it.
     */
    public static final int web_close = 2131362164;
    public static final int web_lay = 2131362162;
    public static final int webview = 2131361793;
    public static final int wifi_layers = 2131362143;
    public static final int xunfei_input_root = 2131361929;
}
