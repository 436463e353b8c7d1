/*
 * Maps each view id name to a fixed int, sorted by name, with values rising in that order. Names
 * sort as strings and case-sensitively, so numbered names do not follow numeric order. The values
 * also leave gaps, so no code should step from one id to the next by adding to it. Being a
 * top-level class named R$id, it is referred to as R$id.name in source, and every field is a
 * compile-time constant that is copied into reading code.
 */
package com.ralvaria.colostrorrhea;

public final class R$id {
  /**
   * This is the lowest value in the class. The next field, adv_body, is 61 higher, so the values
   * are ordered but not contiguous.
   */
  public static final int about_us_back = 2131230734;

  public static final int adv_body = 2131230795;

  public static final int adv_head = 2131230796;

  public static final int adv_icon = 2131230797;

  public static final int adv_install = 2131230798;

  public static final int adv_media_view = 2131230799;

  public static final int adv_nativeAd = 2131230800;

  public static final int back_to_toolbox = 2131230818;

  public static final int browser_connect = 2131230836;

  public static final int browser_edit = 2131230837;

  public static final int browser_frameLayout = 2131230838;

  public static final int browser_search_click = 2131230839;

  public static final int browser_webView = 2131230840;

  public static final int browser_webView_back = 2131230841;

  public static final int carnival_privacy_policy_btn = 2131230848;

  /**
   * check sorts ahead of checkBox1 to checkBox4 because a name that is a prefix of another comes
   * first. This gives 2131230856, then 2131230857 through 2131230860.
   */
  public static final int check = 2131230856;

  public static final int checkBox1 = 2131230857;

  public static final int checkBox2 = 2131230858;

  public static final int checkBox3 = 2131230859;

  public static final int checkBox4 = 2131230860;

  /**
   * The same name in R$drawable and R$mipmap holds the different values 2131165286 and 2131558450.
   * Only the class prefix tells a view id from an image id, since all of them are ints.
   */
  public static final int close = 2131230874;

  public static final int connect_error_back = 2131230890;

  public static final int connect_error_other = 2131230891;

  public static final int connect_error_reconnect = 2131230892;

  public static final int connect_report_back = 2131230893;

  public static final int connect_report_download = 2131230894;

  public static final int connect_report_ip = 2131230895;

  public static final int connect_report_ping = 2131230896;

  public static final int connect_report_time = 2131230897;

  public static final int connect_report_upload = 2131230898;

  public static final int connect_report_usage = 2131230899;

  public static final int connected = 2131230900;

  public static final int connected_cancel = 2131230901;

  public static final int connected_confirm = 2131230902;

  public static final int copy_password = 2131230910;

  /**
   * download at 2131230940 is immediately followed by downloadLine at 2131230941, because the
   * longer name sorts right after its prefix.
   */
  public static final int download = 2131230940;

  public static final int downloadLine = 2131230941;

  public static final int edit_password = 2131230955;

  public static final int frameLayout = 2131230977;

  public static final int generate_btn = 2131230979;

  public static final int generate_result = 2131230980;

  public static final int home_adv_banner = 2131230995;

  public static final int home_page_click = 2131230996;

  public static final int home_page_frameLayout = 2131230997;

  public static final int home_page_map_back = 2131230998;

  public static final int home_page_map_icon = 2131230999;

  public static final int home_page_map_ip = 2131231000;

  public static final int home_page_map_ip1 = 2131231001;

  public static final int home_page_map_lat = 2131231002;

  public static final int home_page_map_lng = 2131231003;

  public static final int home_page_map_name = 2131231004;

  public static final int home_page_map_refresh = 2131231005;

  public static final int home_page_select_back = 2131231006;

  public static final int home_page_select_recycle = 2131231007;

  /**
   * home_page_select_sort and home_page_select_speed_test have namesakes in R$mipmap, at
   * 2131558528 and 2131558529. The two classes give them unrelated values, as they also do for
   * main_top_map.
   */
  public static final int home_page_select_sort = 2131231008;

  public static final int home_page_select_speed_test = 2131231009;

  public static final int home_setting_click = 2131231010;

  public static final int home_toolbox_click = 2131231011;

  public static final int icon = 2131231014;

  public static final int image = 2131231020;

  /**
   * String order puts imageView10 to imageView19 (2131231022 to 2131231031) right after imageView
   * and before imageView2 at 2131231032. So a loop that starts at imageView2 and adds 1 each step
   * reaches imageView9 at 2131231039 and never reaches imageView10.
   */
  public static final int imageView = 2131231021;

  public static final int imageView10 = 2131231022;

  public static final int imageView11 = 2131231023;

  public static final int imageView12 = 2131231024;

  public static final int imageView13 = 2131231025;

  public static final int imageView14 = 2131231026;

  public static final int imageView15 = 2131231027;

  public static final int imageView16 = 2131231028;

  public static final int imageView17 = 2131231029;

  public static final int imageView18 = 2131231030;

  public static final int imageView19 = 2131231031;

  /**
   * imageView2 at 2131231032 is one above imageView19 at 2131231031, even though their numeric
   * suffixes are far apart.
   */
  public static final int imageView2 = 2131231032;

  public static final int imageView3 = 2131231033;

  public static final int imageView4 = 2131231034;

  public static final int imageView5 = 2131231035;

  public static final int imageView6 = 2131231036;

  public static final int imageView7 = 2131231037;

  public static final int imageView8 = 2131231038;

  public static final int imageView9 = 2131231039;

  public static final int internal_webview = 2131231044;

  public static final int ip = 2131231047;

  public static final int jing_zhi_exit = 2131231054;

  public static final int linearLayout = 2131231067;

  public static final int linearLayout2 = 2131231068;

  public static final int linearLayout3 = 2131231069;

  public static final int linearLayout4 = 2131231070;

  public static final int main_center_download_text = 2131231073;

  public static final int main_center_icon = 2131231074;

  public static final int main_center_name_text = 2131231075;

  public static final int main_center_state = 2131231076;

  public static final int main_center_states = 2131231077;

  public static final int main_center_upload = 2131231078;

  public static final int main_center_upload_text = 2131231079;

  public static final int main_connected_icon = 2131231080;

  public static final int main_connected_name_text = 2131231081;

  public static final int main_top_map = 2131231082;

  public static final int main_top_right = 2131231083;

  public static final int main_top_state = 2131231084;

  public static final int map_frameLayout = 2131231085;

  public static final int name = 2131231144;

  public static final int no_connected = 2131231158;

  public static final int no_hand = 2131231159;

  /**
   * R$string.password is 2131755264, while this R$id.password is 2131231182. Mixing the two up
   * still compiles, because both are int.
   */
  public static final int password = 2131231182;

  public static final int ping = 2131231189;

  public static final int privacy_browser_back = 2131231192;

  public static final int privacy_policy_back = 2131231193;

  public static final int problem_feedback_back = 2131231194;

  public static final int problem_feedback_btn = 2131231195;

  public static final int problem_feedback_editText = 2131231196;

  /**
   * prompt exists here as 2131231200 and in R$string as 2131755277. The prefix decides which one
   * is meant.
   */
  public static final int prompt = 2131231200;

  public static final int qie_huan_cancel = 2131231201;

  public static final int qie_huan_confirm = 2131231202;

  public static final int random_password_back = 2131231204;

  public static final int recycle = 2131231207;

  public static final int report_frameLayout = 2131231208;

  public static final int result_back = 2131231209;

  public static final int result_image = 2131231210;

  /**
   * roate and roate1 keep this exact spelling. R$anim.anim_roate is a different constant,
   * 2130771980, and cannot stand in for either of them.
   */
  public static final int roate = 2131231216;

  public static final int roate1 = 2131231217;

  /**
   * save_password, and show_password at 2131231255, also exist in R$string, with the values
   * 2131755301 and 2131755309. The class prefix must match the kind of resource being looked up.
   */
  public static final int save_password = 2131231222;

  public static final int select_check = 2131231241;

  public static final int select_icon = 2131231243;

  public static final int select_name = 2131231244;

  public static final int select_ping = 2131231245;

  public static final int select_quick = 2131231246;

  public static final int show_password = 2131231255;

  public static final int speed_test_back = 2131231268;

  public static final int speed_test_click = 2131231269;

  public static final int speed_test_image = 2131231270;

  public static final int speed_test_result_frame = 2131231271;

  /**
   * Sorting gives textView, then textView10 to textView19, then textView2, then textView20 onward.
   * For example, textView19 is 2131231329, textView2 is 2131231330 and textView20 is 2131231331.
   */
  public static final int textView = 2131231319;

  public static final int textView10 = 2131231320;

  public static final int textView11 = 2131231321;

  public static final int textView12 = 2131231322;

  public static final int textView13 = 2131231323;

  public static final int textView14 = 2131231324;

  public static final int textView15 = 2131231325;

  public static final int textView16 = 2131231326;

  public static final int textView17 = 2131231327;

  public static final int textView18 = 2131231328;

  public static final int textView19 = 2131231329;

  public static final int textView2 = 2131231330;

  public static final int textView20 = 2131231331;

  public static final int textView21 = 2131231332;

  public static final int textView22 = 2131231333;

  public static final int textView23 = 2131231334;

  public static final int textView24 = 2131231335;

  public static final int textView25 = 2131231336;

  public static final int textView26 = 2131231337;

  public static final int textView27 = 2131231338;

  public static final int textView28 = 2131231339;

  public static final int textView29 = 2131231340;

  /**
   * textView3 at 2131231341 sits after textView29 (2131231340) and before textView30 (2131231342),
   * following the same string order as the lower numbers.
   */
  public static final int textView3 = 2131231341;

  public static final int textView30 = 2131231342;

  public static final int textView31 = 2131231343;

  public static final int textView32 = 2131231344;

  public static final int textView33 = 2131231345;

  public static final int textView34 = 2131231346;

  public static final int textView35 = 2131231347;

  public static final int textView36 = 2131231348;

  public static final int textView37 = 2131231349;

  public static final int textView38 = 2131231350;

  public static final int textView39 = 2131231351;

  public static final int textView4 = 2131231352;

  public static final int textView40 = 2131231353;

  public static final int textView5 = 2131231354;

  public static final int textView6 = 2131231355;

  public static final int textView7 = 2131231356;

  public static final int textView8 = 2131231357;

  /**
   * textView9 at 2131231358 ends the textView run. The next field, time, is 2131231369, which
   * leaves 10 numbers between them that no field in this class holds.
   */
  public static final int textView9 = 2131231358;

  public static final int time = 2131231369;

  public static final int to_speed_test = 2131231373;

  public static final int toolbox_privacy_browser_click = 2131231375;

  public static final int toolbox_random_password_click = 2131231376;

  public static final int toolbox_speed_text_click = 2131231377;

  public static final int toolbox_wallpaper_saving_click = 2131231378;

  public static final int uploadLine = 2131231395;

  public static final int url_textview = 2131231396;

  public static final int usage = 2131231397;

  /**
   * username is 2131231399, two above usage, so no field here holds 2131231398.
   */
  public static final int username = 2131231399;

  /**
   * view, view1 and view10 to view19 come first, from 2131231401 to 2131231412. Then comes view2
   * at 2131231413, before view20, because string order decides placement.
   */
  public static final int view = 2131231401;

  public static final int view1 = 2131231402;

  public static final int view10 = 2131231403;

  public static final int view11 = 2131231404;

  public static final int view12 = 2131231405;

  public static final int view13 = 2131231406;

  public static final int view14 = 2131231407;

  public static final int view15 = 2131231408;

  public static final int view16 = 2131231409;

  public static final int view17 = 2131231410;

  public static final int view18 = 2131231411;

  public static final int view19 = 2131231412;

  public static final int view2 = 2131231413;

  public static final int view20 = 2131231414;

  public static final int view21 = 2131231415;

  public static final int view22 = 2131231416;

  public static final int view23 = 2131231417;

  /**
   * view3 is 2131231418, right after view23 at 2131231417. The single-digit ids from view3 to
   * view9 therefore run from 2131231418 to 2131231424 in order.
   */
  public static final int view3 = 2131231418;

  public static final int view4 = 2131231419;

  public static final int view5 = 2131231420;

  public static final int view6 = 2131231421;

  public static final int view7 = 2131231422;

  public static final int view8 = 2131231423;

  public static final int view9 = 2131231424;

  public static final int wallpaper_saving_back = 2131231432;

  /**
   * webView, with a capital V, is 2131231433 and sorts ahead of webview_back at 2131231434,
   * because uppercase letters order before lowercase ones. Java names are case-sensitive, so the
   * two are separate fields.
   */
  public static final int webView = 2131231433;

  /**
   * R$mipmap.webview_back is 2131558752, a different constant under the same name. The same holds
   * for webview_go, webview_home and webview_refresh.
   */
  public static final int webview_back = 2131231434;

  public static final int webview_go = 2131231435;

  public static final int webview_home = 2131231436;

  public static final int webview_refresh = 2131231437;

  /**
   * The constructor is private so that no instance of this holder is made. The fields are read
   * only statically.
   */
  private R$id() {}
}
