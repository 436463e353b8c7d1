/*
 * Maps each drawable resource name to a fixed int id. Values rise as the names sort, with gaps
 * between them. Every field is a compile-time constant, so code that reads one holds its own copy
 * of the number and sees a new value only once recompiled. The private constructor stops
 * instantiation.
 */
package com.ralvaria.colostrorrhea;

public final class R$drawable {
  public static final int adv_btn_bg = 2131165272;

  public static final int adv_btn_one_bg = 2131165273;

  public static final int adv_btn_transparent = 2131165274;

  public static final int browser_bg = 2131165277;

  /**
   * The name close also appears in R$id and R$mipmap, with the values 2131230874 and 2131558450.
   * All three are plain ints, so the compiler cannot tell them apart, and only the class prefix
   * picks the kind of resource.
   */
  public static final int close = 2131165286;

  public static final int connect_report_bottom_bg = 2131165329;

  public static final int error_btn_bg = 2131165335;

  public static final int home_page_map_refresh_bg = 2131165338;

  public static final int home_page_tab_bg = 2131165339;

  public static final int ic_baseline_close_24 = 2131165340;

  public static final int ic_baseline_pause_24 = 2131165341;

  public static final int ic_baseline_play_arrow_24 = 2131165342;

  public static final int ic_icon_system = 2131165344;

  public static final int ic_launcher_background = 2131165346;

  public static final int ic_launcher_foreground = 2131165347;

  public static final int ic_menu_close_clear_cancel = 2131165351;

  public static final int ic_menu_pause = 2131165352;

  public static final int ic_menu_play = 2131165353;

  /**
   * The four ic_stat_vpn entries run from 2131165358 to 2131165361, because the bare name sorts
   * before each of its longer suffixed forms.
   */
  public static final int ic_stat_vpn = 2131165358;

  public static final int ic_stat_vpn_empty_halo = 2131165359;

  public static final int ic_stat_vpn_offline = 2131165360;

  public static final int ic_stat_vpn_outline = 2131165361;

  public static final int main_center_bg = 2131165370;

  public static final int password_choose_bg = 2131165413;

  public static final int password_choose_no_bg = 2131165414;

  public static final int password_choose_yes_bg = 2131165415;

  public static final int password_copy_no_bg = 2131165416;

  public static final int password_generate_bg = 2131165417;

  public static final int password_length_bg = 2131165418;

  public static final int problem_feedback_bg = 2131165419;

  public static final int problem_feedback_edit_bg = 2131165420;

  public static final int qie_huan_bg = 2131165421;

  public static final int qie_huan_btn_bg = 2131165422;

  public static final int random_go_bg = 2131165423;

  public static final int search_bg = 2131165424;

  public static final int speed_test_bg = 2131165425;

  public static final int speed_test_result_bg = 2131165426;

  public static final int speed_text_go_bg = 2131165427;

  public static final int toolbox_speed_bg = 2131165430;

  private R$drawable() {}
}
