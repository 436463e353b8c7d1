/*
 * Maps each string resource name to an int id. The text itself is not held here, only the number
 * that refers to it. Values rise with the names' case-sensitive string order and leave gaps. As
 * compile-time constants, they are copied into any class that reads them, so a changed value takes
 * effect there only after recompiling.
 */
package com.ralvaria.colostrorrhea;

public final class R$string {
  public static final int abi_mismatch = 2131755035;

  public static final int about_text = 2131755036;

  public static final int adv_id = 2131755037;

  public static final int all_app_prompt = 2131755038;

  /**
   * allowed_vpn_apps_info, at 2131755039, is followed by app at 2131755041, so no field here holds
   * 2131755040.
   */
  public static final int allowed_vpn_apps_info = 2131755039;

  public static final int app = 2131755041;

  public static final int app_name = 2131755042;

  public static final int app_no_longer_exists = 2131755043;

  public static final int auth_username = 2131755045;

  public static final int bf_cbc_requires_legacy = 2131755046;

  /**
   * bits_per_second, gbits_per_second, kbits_per_second and mbits_per_second sort by their
   * letters, giving 2131755047, 2131755130, 2131755148 and 2131755199. Value order therefore does
   * not follow the size of the unit.
   */
  public static final int bits_per_second = 2131755047;

  public static final int browser_dialog_text = 2131755050;

  public static final int building_configration = 2131755051;

  public static final int built_by = 2131755052;

  public static final int cancel_connection = 2131755053;

  public static final int cancel_connection_query = 2131755054;

  public static final int cannotparsecert = 2131755055;

  public static final int channel_description_background = 2131755056;

  public static final int channel_description_status = 2131755057;

  public static final int channel_description_userreq = 2131755058;

  public static final int channel_name_background = 2131755059;

  public static final int channel_name_status = 2131755060;

  public static final int channel_name_userreq = 2131755061;

  /**
   * This name is kept exactly as declared. Values around it jump from 2131755067 here to
   * config_error_found at 2131755109.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id = 2131755067;

  public static final int config_error_found = 2131755109;

  public static final int crtext_requested = 2131755111;

  public static final int custom_route_format_error = 2131755112;

  public static final int debug_build = 2131755113;

  public static final int default_web_client_id = 2131755114;

  public static final int deprecated_tls_remote = 2131755115;

  public static final int disallowed_vpn_apps_info = 2131755116;

  public static final int dns_add_error = 2131755117;

  public static final int dns_server_info = 2131755118;

  public static final int error = 2131755119;

  public static final int error_extapp_sign = 2131755120;

  public static final int error_orbot_and_proxy_options = 2131755122;

  public static final int error_rsa_sign = 2131755123;

  public static final int gbits_per_second = 2131755130;

  public static final int gcm_defaultSenderId = 2131755131;

  public static final int getproxy_error = 2131755132;

  /**
   * google_api_key and the other google_ fields, 2131755133 to 2131755136, hold only resource ids,
   * not the text they name.
   */
  public static final int google_api_key = 2131755133;

  public static final int google_app_id = 2131755134;

  public static final int google_crash_reporting_api_key = 2131755135;

  public static final int google_storage_bucket = 2131755136;

  public static final int id = 2131755139;

  public static final int ignore_multicast_route = 2131755140;

  public static final int internal_web_view = 2131755141;

  public static final int ip_add_error = 2131755142;

  public static final int ip_looks_like_subnet = 2131755143;

  public static final int ip_not_cidr = 2131755144;

  public static final int ipv4_format_error = 2131755145;

  public static final int jelly_keystore_alphanumeric_bug = 2131755147;

  public static final int kbits_per_second = 2131755148;

  /**
   * keyChainAccessError, at 2131755149, sorts before keychain_access at 2131755150, because
   * uppercase C orders ahead of lowercase c.
   */
  public static final int keyChainAccessError = 2131755149;

  public static final int keychain_access = 2131755150;

  public static final int keychain_nocacert = 2131755151;

  public static final int last_openvpn_tun_config = 2131755152;

  public static final int local_ip_info = 2131755153;

  public static final int mbits_per_second = 2131755199;

  public static final int minidump_generated = 2131755201;

  public static final int missing_certificates = 2131755202;

  public static final int missing_tlsauth = 2131755203;

  public static final int mobile_info = 2131755204;

  public static final int netstatus = 2131755241;

  public static final int no_allowed_app = 2131755242;

  public static final int no_ca_cert_selected = 2131755243;

  public static final int no_error_found = 2131755244;

  public static final int no_keystore_cert_selected = 2131755245;

  public static final int no_orbotfound = 2131755246;

  public static final int no_vpn_support_image = 2131755247;

  /**
   * notifcation_title and notifcation_title_notconnect keep this spelling. A reference that uses
   * any other spelling will not compile.
   */
  public static final int notifcation_title = 2131755248;

  public static final int notifcation_title_notconnect = 2131755249;

  public static final int nought_alwayson_warning = 2131755250;

  public static final int official_build = 2131755251;

  public static final int opentun_no_ipaddr = 2131755259;

  public static final int openurl_requested = 2131755260;

  public static final int openvpn3_nostatickeys = 2131755261;

  public static final int openvpn3_pkcs12 = 2131755262;

  public static final int openvpn3_socksproxy = 2131755263;

  /**
   * password here is 2131755264, while R$id.password is 2131231182, a separate constant under the
   * same name.
   */
  public static final int password = 2131755264;

  /**
   * pauseVPN, at 2131755270, comes before permission_icon_app at 2131755271, because a precedes e.
   */
  public static final int pauseVPN = 2131755270;

  public static final int permission_icon_app = 2131755271;

  public static final int permission_revoked = 2131755272;

  public static final int pkcs12_file_encryption_key = 2131755273;

  public static final int privacy_text = 2131755274;

  public static final int private_key_password = 2131755275;

  public static final int project_id = 2131755276;

  /**
   * prompt, at 2131755277, also exists in R$id as 2131231200. The two values are unrelated.
   */
  public static final int prompt = 2131755277;

  public static final int proxy_info = 2131755278;

  public static final int pw_request_dialog_prompt = 2131755279;

  public static final int pw_request_dialog_title = 2131755280;

  public static final int reconnect = 2131755281;

  public static final int remote_no_server_selected = 2131755282;

  public static final int remote_trust = 2131755283;

  public static final int remote_warning = 2131755284;

  public static final int reread_log = 2131755285;

  public static final int result_text = 2131755286;

  public static final int resumevpn = 2131755287;

  public static final int route_not_cidr = 2131755288;

  public static final int route_not_netip = 2131755289;

  public static final int route_rejected = 2131755290;

  public static final int routes_debug = 2131755291;

  public static final int routes_info_excl = 2131755292;

  public static final int routes_info_incl = 2131755293;

  /**
   * save_password, at 2131755301, and show_password, at 2131755309, share their names with R$id
   * fields at 2131231222 and 2131231255.
   */
  public static final int save_password = 2131755301;

  public static final int screen_nopersistenttun = 2131755302;

  public static final int screenoff_pause = 2131755303;

  public static final int service_restarted = 2131755305;

  public static final int session_ipv4string = 2131755306;

  public static final int session_ipv6string = 2131755307;

  public static final int shortcut_profile_notfound = 2131755308;

  public static final int show_password = 2131755309;

  public static final int speed_connected = 2131755310;

  /**
   * The 24 state_ ids run without gaps from 2131755311 to 2131755334 in name order. For example,
   * state_connected is 2131755316 and state_connecting is 2131755317.
   */
  public static final int state_add_routes = 2131755311;

  public static final int state_assign_ip = 2131755312;

  public static final int state_auth = 2131755313;

  public static final int state_auth_failed = 2131755314;

  public static final int state_auth_pending = 2131755315;

  public static final int state_connected = 2131755316;

  public static final int state_connecting = 2131755317;

  public static final int state_disconnected = 2131755318;

  public static final int state_exiting = 2131755319;

  public static final int state_get_config = 2131755320;

  public static final int state_nonetwork = 2131755321;

  public static final int state_noprocess = 2131755322;

  public static final int state_reconnecting = 2131755323;

  public static final int state_resolve = 2131755324;

  public static final int state_screenoff = 2131755325;

  public static final int state_tcp_connect = 2131755326;

  public static final int state_user_vpn_password = 2131755327;

  /**
   * Each _cancelled id sits one above its base name. state_user_vpn_password is 2131755327 and its
   * cancelled form is 2131755328, and the permission pair follows at 2131755329 and 2131755330.
   */
  public static final int state_user_vpn_password_cancelled = 2131755328;

  public static final int state_user_vpn_permission = 2131755329;

  public static final int state_user_vpn_permission_cancelled = 2131755330;

  public static final int state_userpause = 2131755331;

  public static final int state_wait = 2131755332;

  public static final int state_waitconnectretry = 2131755333;

  public static final int state_waitorbot = 2131755334;

  /**
   * statusline_bytecount is 2131755336, two above state_waitorbot at 2131755334, so no field here
   * holds 2131755335.
   */
  public static final int statusline_bytecount = 2131755336;

  public static final int title_cancel = 2131755337;

  public static final int token = 2131755338;

  public static final int tun_open_error = 2131755339;

  public static final int unhandled_exception = 2131755340;

  public static final int unhandled_exception_context = 2131755341;

  public static final int unknown_state = 2131755342;

  public static final int using_proxy = 2131755343;

  /**
   * volume_byte, volume_gbyte, volume_kbyte and volume_mbyte are consecutive, from 2131755344 to
   * 2131755347, ordered by letter rather than by unit size.
   */
  public static final int volume_byte = 2131755344;

  public static final int volume_gbyte = 2131755345;

  public static final int volume_kbyte = 2131755346;

  public static final int volume_mbyte = 2131755347;

  public static final int warn_no_dns = 2131755348;

  /**
   * The constructor is private, since the class only holds static constants.
   */
  private R$string() {}
}
