/*
 * Maps each mipmap image name to an int id. Taken in the listed order, each value is exactly one
 * above the previous one, so the 364 constants cover 2131558400 to 2131558763 without gaps. The
 * order is the names' string order, not any numeric order in their suffixes, so adding 1 to a
 * value lands on the next name alphabetically. Each value is a compile-time constant and is
 * inlined into any code that reads it.
 */
package com.ralvaria.colostrorrhea;

public final class R$mipmap {
  /**
   * This is the lowest value in the class. Subtracting 2131558400 from any field's value gives its
   * position in the listing, counting this field as 0.
   */
  public static final int ad = 2131558400;

  public static final int ae = 2131558401;

  public static final int af = 2131558402;

  public static final int ag = 2131558403;

  public static final int ai = 2131558404;

  public static final int al = 2131558405;

  public static final int am = 2131558406;

  public static final int ao = 2131558407;

  public static final int aq = 2131558408;

  public static final int ar = 2131558409;

  public static final int as = 2131558410;

  public static final int at = 2131558411;

  public static final int au = 2131558412;

  public static final int aw = 2131558413;

  public static final int ax = 2131558414;

  public static final int az = 2131558415;

  public static final int ba = 2131558416;

  public static final int back = 2131558417;

  public static final int bb = 2131558418;

  public static final int bd = 2131558419;

  public static final int be = 2131558420;

  public static final int bf = 2131558421;

  public static final int bg = 2131558422;

  public static final int bh = 2131558423;

  public static final int bi = 2131558424;

  public static final int bj = 2131558425;

  public static final int bl = 2131558426;

  public static final int bm = 2131558427;

  public static final int bn = 2131558428;

  public static final int bo = 2131558429;

  public static final int bq = 2131558430;

  public static final int br = 2131558431;

  /**
   * browser_seach_icon is 2131558432. It sits between br (2131558431) and bs (2131558433) because
   * it shares the br prefix. The spelling seach must be kept when referring to it.
   */
  public static final int browser_seach_icon = 2131558432;

  public static final int bs = 2131558433;

  public static final int bt = 2131558434;

  public static final int bv = 2131558435;

  public static final int bw = 2131558436;

  public static final int by = 2131558437;

  public static final int bz = 2131558438;

  public static final int ca = 2131558439;

  /**
   * carnival_back_icon and carnival_bg take 2131558440 and 2131558441, placed between ca and cc by
   * the same prefix rule.
   */
  public static final int carnival_back_icon = 2131558440;

  public static final int carnival_bg = 2131558441;

  public static final int cc = 2131558442;

  public static final int cd = 2131558443;

  public static final int cf = 2131558444;

  public static final int cg = 2131558445;

  public static final int ch = 2131558446;

  public static final int ci = 2131558447;

  public static final int ck = 2131558448;

  public static final int cl = 2131558449;

  /**
   * close here, at 2131558450, differs from R$drawable.close (2131165286) and R$id.close
   * (2131230874). The three share only the name.
   */
  public static final int close = 2131558450;

  public static final int cm = 2131558451;

  public static final int cn = 2131558452;

  public static final int co = 2131558453;

  public static final int connect_error_icon = 2131558454;

  /**
   * The connect_report images run from 2131558455 to 2131558459 in name order: bg, icon, ip_icon,
   * ping_icon, usage_icon.
   */
  public static final int connect_report_bg = 2131558455;

  public static final int connect_report_icon = 2131558456;

  public static final int connect_report_ip_icon = 2131558457;

  public static final int connect_report_ping_icon = 2131558458;

  public static final int connect_report_usage_icon = 2131558459;

  public static final int cr = 2131558460;

  public static final int cu = 2131558461;

  public static final int cv = 2131558462;

  /**
   * cv_cp_text_icon, cv_sp_bg and cv_sp_icon (2131558463 to 2131558465) follow cv, because cv_
   * extends that prefix. Then cw resumes at 2131558466.
   */
  public static final int cv_cp_text_icon = 2131558463;

  public static final int cv_sp_bg = 2131558464;

  public static final int cv_sp_icon = 2131558465;

  public static final int cw = 2131558466;

  public static final int cx = 2131558467;

  public static final int cy = 2131558468;

  public static final int cz = 2131558469;

  public static final int de = 2131558470;

  public static final int dj = 2131558471;

  public static final int dk = 2131558472;

  public static final int dm = 2131558473;

  /**
   * doo, at 2131558474, lies between dm and download_down_icon, because o comes before w in the
   * third letter.
   */
  public static final int doo = 2131558474;

  /**
   * download_down_icon, at 2131558475, comes before download_icon at 2131558476, because d sorts
   * before i after the shared download_ prefix.
   */
  public static final int download_down_icon = 2131558475;

  public static final int download_icon = 2131558476;

  public static final int dz = 2131558477;

  public static final int ec = 2131558478;

  public static final int ee = 2131558479;

  public static final int eg = 2131558480;

  public static final int eh = 2131558481;

  public static final int er = 2131558482;

  public static final int es = 2131558483;

  /**
   * es_ct, at 2131558484, directly follows es at 2131558483, because a longer name with the same
   * start sorts after the shorter one.
   */
  public static final int es_ct = 2131558484;

  public static final int et = 2131558485;

  public static final int eu = 2131558486;

  public static final int fi = 2131558487;

  public static final int fj = 2131558488;

  public static final int fk = 2131558489;

  public static final int fm = 2131558490;

  public static final int fo = 2131558491;

  public static final int fr = 2131558492;

  public static final int ga = 2131558493;

  public static final int gb = 2131558494;

  /**
   * gb_eng, gb_nir, gb_sct and gb_wls take 2131558495 to 2131558498, right after gb, in
   * alphabetical order of their suffixes.
   */
  public static final int gb_eng = 2131558495;

  public static final int gb_nir = 2131558496;

  public static final int gb_sct = 2131558497;

  public static final int gb_wls = 2131558498;

  public static final int gd = 2131558499;

  public static final int ge = 2131558500;

  public static final int gf = 2131558501;

  public static final int gg = 2131558502;

  public static final int gh = 2131558503;

  public static final int gi = 2131558504;

  public static final int gl = 2131558505;

  public static final int gm = 2131558506;

  public static final int gn = 2131558507;

  public static final int go = 2131558508;

  public static final int gp = 2131558509;

  public static final int gq = 2131558510;

  public static final int gr = 2131558511;

  public static final int gs = 2131558512;

  public static final int gt = 2131558513;

  public static final int gu = 2131558514;

  public static final int gw = 2131558515;

  public static final int gy = 2131558516;

  public static final int hk = 2131558517;

  public static final int hm = 2131558518;

  public static final int hn = 2131558519;

  /**
   * home_page_1 to home_page_6 are 2131558520 to 2131558525. Here the single-digit suffixes match
   * the value order, so home_page_4 is home_page_1 plus 3, which is 2131558523.
   */
  public static final int home_page_1 = 2131558520;

  public static final int home_page_2 = 2131558521;

  public static final int home_page_3 = 2131558522;

  public static final int home_page_4 = 2131558523;

  public static final int home_page_5 = 2131558524;

  public static final int home_page_6 = 2131558525;

  /**
   * home_page_map_refresh and the three home_page_select images (2131558526 to 2131558530) share
   * names with R$id fields whose values differ. For example, R$id.home_page_select_sort is
   * 2131231008.
   */
  public static final int home_page_map_refresh = 2131558526;

  public static final int home_page_select_no = 2131558527;

  public static final int home_page_select_sort = 2131558528;

  public static final int home_page_select_speed_test = 2131558529;

  public static final int home_page_select_yes = 2131558530;

  public static final int hr = 2131558531;

  public static final int ht = 2131558532;

  public static final int hu = 2131558533;

  /**
   * ic_launcher and ic_launcher_round take 2131558534 and 2131558535, between hu and id.
   */
  public static final int ic_launcher = 2131558534;

  public static final int ic_launcher_round = 2131558535;

  /**
   * This field has the value 2131558536. R$string has a field with the same name and the different
   * value 2131755139.
   */
  public static final int id = 2131558536;

  public static final int ie = 2131558537;

  public static final int il = 2131558538;

  public static final int im = 2131558539;

  public static final int in = 2131558540;

  public static final int io = 2131558541;

  public static final int iq = 2131558542;

  public static final int ir = 2131558543;

  public static final int is = 2131558544;

  public static final int it = 2131558545;

  public static final int je = 2131558546;

  public static final int jm = 2131558547;

  public static final int jo = 2131558548;

  public static final int jp = 2131558549;

  public static final int ke = 2131558550;

  public static final int kg = 2131558551;

  public static final int kh = 2131558552;

  public static final int ki = 2131558553;

  public static final int km = 2131558554;

  public static final int kn = 2131558555;

  public static final int kp = 2131558556;

  public static final int kr = 2131558557;

  public static final int kw = 2131558558;

  public static final int ky = 2131558559;

  public static final int kz = 2131558560;

  public static final int la = 2131558561;

  public static final int lb = 2131558562;

  public static final int lc = 2131558563;

  public static final int li = 2131558564;

  public static final int lk = 2131558565;

  /**
   * logo, at 2131558566, falls between lk and lr, since lo sorts after lk and before lr.
   */
  public static final int logo = 2131558566;

  public static final int lr = 2131558567;

  public static final int ls = 2131558568;

  public static final int lt = 2131558569;

  public static final int lu = 2131558570;

  public static final int lv = 2131558571;

  public static final int ly = 2131558572;

  public static final int ma = 2131558573;

  /**
   * The main_ images run from main_add_bg at 2131558574 to main_zhankai at 2131558594, all between
   * ma and mc.
   */
  public static final int main_add_bg = 2131558574;

  public static final int main_bg = 2131558575;

  public static final int main_bottom_bg = 2131558576;

  public static final int main_center_connected = 2131558577;

  public static final int main_center_connecting = 2131558578;

  public static final int main_center_hot = 2131558579;

  public static final int main_center_kuang_bg = 2131558580;

  public static final int main_center_unconnected = 2131558581;

  public static final int main_center_zhankai = 2131558582;

  /**
   * main_connected, main_connecting and main_disconnecting are consecutive, from 2131558583 to
   * 2131558585. main_unconnected sits apart at 2131558592, because u sorts after main_top_map.
   */
  public static final int main_connected = 2131558583;

  public static final int main_connecting = 2131558584;

  public static final int main_disconnecting = 2131558585;

  public static final int main_icon = 2131558586;

  public static final int main_speed_test = 2131558587;

  public static final int main_top = 2131558588;

  public static final int main_top_bg = 2131558589;

  public static final int main_top_browser = 2131558590;

  public static final int main_top_map = 2131558591;

  public static final int main_unconnected = 2131558592;

  public static final int main_wallpaper = 2131558593;

  public static final int main_zhankai = 2131558594;

  public static final int mc = 2131558595;

  public static final int md = 2131558596;

  public static final int me = 2131558597;

  public static final int mf = 2131558598;

  public static final int mg = 2131558599;

  public static final int mh = 2131558600;

  public static final int mk = 2131558601;

  public static final int ml = 2131558602;

  public static final int mm = 2131558603;

  public static final int mn = 2131558604;

  public static final int mo = 2131558605;

  public static final int mp = 2131558606;

  public static final int mq = 2131558607;

  public static final int mr = 2131558608;

  public static final int ms = 2131558609;

  public static final int mt = 2131558610;

  public static final int mu = 2131558611;

  public static final int mv = 2131558612;

  public static final int mw = 2131558613;

  public static final int mx = 2131558614;

  public static final int my = 2131558615;

  public static final int mz = 2131558616;

  public static final int na = 2131558617;

  public static final int nc = 2131558618;

  public static final int ne = 2131558619;

  public static final int nf = 2131558620;

  public static final int ng = 2131558621;

  public static final int ni = 2131558622;

  public static final int nl = 2131558623;

  public static final int no = 2131558624;

  /**
   * noconnected_hand, at 2131558625, directly follows no at 2131558624, because the longer name
   * sorts after its prefix.
   */
  public static final int noconnected_hand = 2131558625;

  public static final int np = 2131558626;

  public static final int nr = 2131558627;

  public static final int nu = 2131558628;

  public static final int nz = 2131558629;

  public static final int om = 2131558630;

  public static final int pa = 2131558631;

  public static final int pe = 2131558632;

  public static final int pf = 2131558633;

  public static final int pg = 2131558634;

  public static final int ph = 2131558635;

  public static final int pk = 2131558636;

  public static final int pl = 2131558637;

  public static final int pm = 2131558638;

  public static final int pn = 2131558639;

  public static final int pr = 2131558640;

  public static final int ps = 2131558641;

  public static final int pt = 2131558642;

  public static final int pw = 2131558643;

  public static final int py = 2131558644;

  public static final int qa = 2131558645;

  public static final int re = 2131558646;

  /**
   * report_speed and report_wallpaper (2131558647 and 2131558648) come before resule_icon at
   * 2131558649, since p precedes s in the third letter. The name resule is kept as declared.
   */
  public static final int report_speed = 2131558647;

  public static final int report_wallpaper = 2131558648;

  public static final int resule_icon = 2131558649;

  public static final int ro = 2131558650;

  public static final int rs = 2131558651;

  public static final int ru = 2131558652;

  public static final int rw = 2131558653;

  public static final int sa = 2131558654;

  public static final int sb = 2131558655;

  public static final int sc = 2131558656;

  public static final int sd = 2131558657;

  public static final int se = 2131558658;

  public static final int setting_go = 2131558659;

  public static final int setting_logo = 2131558660;

  public static final int setting_password = 2131558661;

  public static final int sg = 2131558662;

  public static final int sh = 2131558663;

  public static final int si = 2131558664;

  public static final int sj = 2131558665;

  public static final int sk = 2131558666;

  public static final int sl = 2131558667;

  public static final int sm = 2131558668;

  public static final int sn = 2131558669;

  public static final int so = 2131558670;

  /**
   * sp_cv_roation, speed_result_icon and speed_test_roate take 2131558671 to 2131558673, between
   * so and sr. Their spellings must be used exactly as declared.
   */
  public static final int sp_cv_roation = 2131558671;

  public static final int speed_result_icon = 2131558672;

  public static final int speed_test_roate = 2131558673;

  public static final int sr = 2131558674;

  public static final int ss = 2131558675;

  public static final int st = 2131558676;

  public static final int sv = 2131558677;

  public static final int sx = 2131558678;

  public static final int sy = 2131558679;

  public static final int sz = 2131558680;

  public static final int tc = 2131558681;

  public static final int td = 2131558682;

  public static final int tf = 2131558683;

  public static final int tg = 2131558684;

  public static final int th = 2131558685;

  public static final int tj = 2131558686;

  public static final int tk = 2131558687;

  public static final int tl = 2131558688;

  public static final int tm = 2131558689;

  public static final int tn = 2131558690;

  public static final int to = 2131558691;

  /**
   * The nine toolbox images run from 2131558692 to 2131558700 in name order, between to and tr.
   */
  public static final int toolbox_facebook_icon = 2131558692;

  public static final int toolbox_instagram_icon = 2131558693;

  public static final int toolbox_phone_icon = 2131558694;

  public static final int toolbox_privacy_browser = 2131558695;

  public static final int toolbox_random_password = 2131558696;

  public static final int toolbox_speed_text = 2131558697;

  public static final int toolbox_twitter_icon = 2131558698;

  public static final int toolbox_wallpaper_saving = 2131558699;

  public static final int toolbox_youtube_icon = 2131558700;

  public static final int tr = 2131558701;

  public static final int tt = 2131558702;

  public static final int tv = 2131558703;

  public static final int tw = 2131558704;

  public static final int tz = 2131558705;

  public static final int ua = 2131558706;

  public static final int ug = 2131558707;

  public static final int um = 2131558708;

  public static final int un = 2131558709;

  /**
   * upload_up_icon, at 2131558710, lands between un and us, because up sorts after un and before
   * us.
   */
  public static final int upload_up_icon = 2131558710;

  public static final int us = 2131558711;

  public static final int uy = 2131558712;

  public static final int uz = 2131558713;

  public static final int va = 2131558714;

  public static final int vc = 2131558715;

  public static final int ve = 2131558716;

  public static final int vg = 2131558717;

  public static final int vi = 2131558718;

  public static final int vn = 2131558719;

  public static final int vu = 2131558720;

  /**
   * wallpaper_1 is 2131558721, and the next value, 2131558722, belongs to wallpaper_10, not
   * wallpaper_2. wallpaper_2 sits at 2131558732, after wallpaper_19. So adding N-1 to wallpaper_1
   * picks wallpaper N only when N is 1.
   */
  public static final int wallpaper_1 = 2131558721;

  public static final int wallpaper_10 = 2131558722;

  public static final int wallpaper_11 = 2131558723;

  public static final int wallpaper_12 = 2131558724;

  public static final int wallpaper_13 = 2131558725;

  public static final int wallpaper_14 = 2131558726;

  public static final int wallpaper_15 = 2131558727;

  public static final int wallpaper_16 = 2131558728;

  public static final int wallpaper_17 = 2131558729;

  public static final int wallpaper_18 = 2131558730;

  public static final int wallpaper_19 = 2131558731;

  /**
   * wallpaper_2, at 2131558732, is followed by wallpaper_20 through wallpaper_29. Then come
   * wallpaper_3 at 2131558743 and wallpaper_30 at 2131558744.
   */
  public static final int wallpaper_2 = 2131558732;

  public static final int wallpaper_20 = 2131558733;

  public static final int wallpaper_21 = 2131558734;

  public static final int wallpaper_22 = 2131558735;

  public static final int wallpaper_23 = 2131558736;

  public static final int wallpaper_24 = 2131558737;

  public static final int wallpaper_25 = 2131558738;

  public static final int wallpaper_26 = 2131558739;

  public static final int wallpaper_27 = 2131558740;

  public static final int wallpaper_28 = 2131558741;

  public static final int wallpaper_29 = 2131558742;

  public static final int wallpaper_3 = 2131558743;

  public static final int wallpaper_30 = 2131558744;

  /**
   * wallpaper_4 to wallpaper_9 are consecutive, from 2131558745 to 2131558750, so within this run
   * adding 1 does reach the next number.
   */
  public static final int wallpaper_4 = 2131558745;

  public static final int wallpaper_5 = 2131558746;

  public static final int wallpaper_6 = 2131558747;

  public static final int wallpaper_7 = 2131558748;

  public static final int wallpaper_8 = 2131558749;

  public static final int wallpaper_9 = 2131558750;

  /**
   * wallpaper_to_speed_test, at 2131558751, follows wallpaper_9 because the letter t sorts after
   * every digit.
   */
  public static final int wallpaper_to_speed_test = 2131558751;

  /**
   * webview_back, webview_go, webview_home and webview_refresh (2131558752 to 2131558755) reuse
   * names from R$id, where the values are 2131231434 to 2131231437.
   */
  public static final int webview_back = 2131558752;

  public static final int webview_go = 2131558753;

  public static final int webview_home = 2131558754;

  public static final int webview_refresh = 2131558755;

  public static final int wf = 2131558756;

  public static final int ws = 2131558757;

  public static final int xk = 2131558758;

  public static final int ye = 2131558759;

  public static final int yt = 2131558760;

  public static final int za = 2131558761;

  public static final int zm = 2131558762;

  /**
   * This is the highest value here, 2131558763. By the offset rule, it is at position 363.
   */
  public static final int zw = 2131558763;

  /**
   * The constructor is private, so the holder cannot be instantiated. Its fields are only read
   * statically.
   */
  private R$mipmap() {}
}
