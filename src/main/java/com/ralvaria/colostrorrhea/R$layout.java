/*
 * Maps each layout resource name to an int id, sorted by name, with values rising in that order
 * and leaving gaps. For example, carnival_splash_activity at 2131427364 is followed by
 * connect_error_activity at 2131427370. As compile-time constants, the values are copied into
 * reading code when it is compiled.
 */
package com.ralvaria.colostrorrhea;

public final class R$layout {
  public static final int adv_banner_layout = 2131427356;

  public static final int adv_connected_banner_layout = 2131427357;

  public static final int api_confirm = 2131427358;

  public static final int browser_adapter_item = 2131427361;

  public static final int carnival_hot_activity = 2131427362;

  public static final int carnival_privacy_policy_activity = 2131427363;

  public static final int carnival_splash_activity = 2131427364;

  public static final int connect_error_activity = 2131427370;

  public static final int connect_report_activity = 2131427371;

  public static final int home_page_activity = 2131427388;

  public static final int home_page_fragment = 2131427389;

  public static final int home_page_map_activity = 2131427390;

  public static final int home_page_select_activity = 2131427391;

  public static final int home_page_select_adapter_item = 2131427392;

  /**
   * launchvpn, at 2131427393, sorts after home_page_select_adapter_item and before
   * main_browser_layout at 2131427397, because l falls between h and m.
   */
  public static final int launchvpn = 2131427393;

  public static final int main_browser_layout = 2131427397;

  public static final int main_connected_layout = 2131427398;

  public static final int main_jingzhi_layout = 2131427399;

  public static final int main_qiehuan_layout = 2131427400;

  public static final int privacy_browser_activity = 2131427465;

  public static final int privacy_browser_webview_activity = 2131427466;

  public static final int setting_about_activity = 2131427470;

  public static final int setting_layout_fragment = 2131427471;

  public static final int setting_privacy_policy_activity = 2131427472;

  public static final int setting_problemfeedback_activity = 2131427473;

  public static final int speed_test_activity = 2131427474;

  public static final int speed_test_dialog = 2131427475;

  public static final int test = 2131427477;

  public static final int toolbox_layout_fragment = 2131427493;

  public static final int toolbox_random_password_activity = 2131427494;

  public static final int toolbox_speed_test_result_activity = 2131427495;

  /**
   * toolbox_wallpapersacing_activity and its _result_activity sibling keep this spelling. A
   * reference must use the names exactly as they are declared.
   */
  public static final int toolbox_wallpapersacing_activity = 2131427496;

  public static final int toolbox_wallpapersacing_result_activity = 2131427497;

  public static final int userpass = 2131427498;

  /**
   * wall_result, at 2131427499, comes before wallpaper_saving_layout at 2131427500, because the
   * underscore sorts ahead of a lowercase letter.
   */
  public static final int wall_result = 2131427499;

  public static final int wallpaper_saving_layout = 2131427500;

  public static final int webview_internal = 2131427501;

  private R$layout() {}
}
