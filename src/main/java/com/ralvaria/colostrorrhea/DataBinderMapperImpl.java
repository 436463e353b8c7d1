/*
 * Maps a layout resource id to the data binding class for that layout and builds it for an
 * inflated view. A static SparseIntArray turns each known layout id into a key from 1 to 31.
 * getDataBinder switches on that key, checks the root view's tag against the expected
 * "layout/<name>_0" string, and constructs the matching binding. Layouts outside the table give
 * null, and so does the multi-view path whenever its first view carries a tag. getDependencies
 * supplies one further mapper from the data binding library's base adapters package.
 */
package com.ralvaria.colostrorrhea;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToolboxSpeedTestResultActivityBinding;
import unnamed.SettingProblemfeedbackActivityBinding;
import unnamed.BrowserAdapterItemBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.HomePageSelectAdapterItemBinding;
import unnamed.MainQiehuanLayoutBinding;
import unnamed.ConnectErrorActivityBinding;
import unnamed.HomePageActivityBinding;
import unnamed.CarnivalPrivacyPolicyActivityBinding;
import unnamed.ToolboxLayoutFragmentBinding;
import unnamed.SettingLayoutFragmentBinding;
import unnamed.HomePageFragmentBinding;
import unnamed.CarnivalHotActivityBinding;
import unnamed.SettingPrivacyPolicyActivityBinding;
import unnamed.TestBinding;
import unnamed.ToolboxWallpapersacingActivityBinding;
import unnamed.ToolboxWallpapersacingResultActivityBinding;
import unnamed.WallResultBinding;
import unnamed.ConnectReportActivityBinding;
import unnamed.SettingAboutActivityBinding;
import unnamed.PrivacyBrowserActivityBinding;
import unnamed.PrivacyBrowserWebviewActivityBinding;
import unnamed.AdvBannerLayoutBinding;
import unnamed.CarnivalSplashActivityBinding;
import unnamed.MainConnectedLayoutBinding;
import unnamed.WallpaperSavingLayoutBinding;
import unnamed.ToolboxRandomPasswordActivityBinding;
import unnamed.HomePageSelectActivityBinding;
import unnamed.AdvConnectedBannerLayoutBinding;
import unnamed.HomePageMapActivityBinding;
import unnamed.MainBrowserLayoutBinding;
import unnamed.SpeedTestActivityBinding;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are case numbers from 1 to 31. The initial capacity of 31
   * equals the entry count, so the static block fills it without growing. SparseIntArray.get
   * returns 0 for an absent key, which is why the numbering starts at 1 and why both lookups test
   * for a value greater than 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(31);

  static {
    // Each value here must match a case in getDataBinder. Adding a layout needs a put with the
    // next unused number and a case with its tag string and binding class.
    layoutIds.put(R.layout.adv_banner_layout, 1);
    layoutIds.put(R.layout.adv_connected_banner_layout, 2);
    layoutIds.put(R.layout.browser_adapter_item, 3);
    layoutIds.put(R.layout.carnival_hot_activity, 4);
    layoutIds.put(R.layout.carnival_privacy_policy_activity, 5);
    layoutIds.put(R.layout.carnival_splash_activity, 6);
    layoutIds.put(R.layout.connect_error_activity, 7);
    layoutIds.put(R.layout.connect_report_activity, 8);
    layoutIds.put(R.layout.home_page_activity, 9);
    layoutIds.put(R.layout.home_page_fragment, 10);
    layoutIds.put(R.layout.home_page_map_activity, 11);
    layoutIds.put(R.layout.home_page_select_activity, 12);
    layoutIds.put(R.layout.home_page_select_adapter_item, 13);
    layoutIds.put(R.layout.main_browser_layout, 14);
    layoutIds.put(R.layout.main_connected_layout, 15);
    layoutIds.put(R.layout.main_qiehuan_layout, 16);
    layoutIds.put(R.layout.privacy_browser_activity, 17);
    layoutIds.put(R.layout.privacy_browser_webview_activity, 18);
    layoutIds.put(R.layout.setting_about_activity, 19);
    layoutIds.put(R.layout.setting_layout_fragment, 20);
    layoutIds.put(R.layout.setting_privacy_policy_activity, 21);
    layoutIds.put(R.layout.setting_problemfeedback_activity, 22);
    layoutIds.put(R.layout.speed_test_activity, 23);
    layoutIds.put(R.layout.test, 24);
    layoutIds.put(R.layout.toolbox_layout_fragment, 25);
    layoutIds.put(R.layout.toolbox_random_password_activity, 26);
    layoutIds.put(R.layout.toolbox_speed_test_result_activity, 27);
    layoutIds.put(R.layout.toolbox_wallpapersacing_activity, 28);
    layoutIds.put(R.layout.toolbox_wallpapersacing_result_activity, 29);
    layoutIds.put(R.layout.wall_result, 30);
    layoutIds.put(R.layout.wallpaper_saving_layout, 31);
  }

  @Override
  public List<DataBinderMapper> getDependencies() {
    // Capacity 1 fits the single dependency, and a new list and mapper are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId absent from the table yields 0, which skips the tag check and the switch and ends
    // in return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and is only compared, never changed.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, unlike the IllegalArgumentException used
        // when a tag is present but does not match.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default. The values in layoutIds are exactly 1 to 31 and each has a
      // case, so every positive key either returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string. A tag from another layout, such as
        // "layout/test_0" arriving with the adv_banner_layout id, falls through to the
        // IllegalArgumentException, which names the expected layout and echoes the tag received.
        case  1: {
          // Calling equals on the literal makes any non-String tag simply fail the comparison
          // rather than throw a ClassCastException.
          if ("layout/adv_banner_layout_0".equals(tag)) {
            return new AdvBannerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adv_banner_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adv_connected_banner_layout_0".equals(tag)) {
            return new AdvConnectedBannerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adv_connected_banner_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/browser_adapter_item_0".equals(tag)) {
            return new BrowserAdapterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for browser_adapter_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/carnival_hot_activity_0".equals(tag)) {
            return new CarnivalHotActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for carnival_hot_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/carnival_privacy_policy_activity_0".equals(tag)) {
            return new CarnivalPrivacyPolicyActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for carnival_privacy_policy_activity is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/carnival_splash_activity_0".equals(tag)) {
            return new CarnivalSplashActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for carnival_splash_activity is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/connect_error_activity_0".equals(tag)) {
            return new ConnectErrorActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connect_error_activity is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/connect_report_activity_0".equals(tag)) {
            return new ConnectReportActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connect_report_activity is invalid. Received: " + tag);
        }
        // For example, a view from home_page_activity has layoutId R.layout.home_page_activity,
        // the lookup gives 9, and the tag "layout/home_page_activity_0" selects
        // HomePageActivityBinding.
        case  9: {
          if ("layout/home_page_activity_0".equals(tag)) {
            return new HomePageActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same rule as activity layouts: one tag string and one
        // binding class per key.
        case  10: {
          if ("layout/home_page_fragment_0".equals(tag)) {
            return new HomePageFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/home_page_map_activity_0".equals(tag)) {
            return new HomePageMapActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_map_activity is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/home_page_select_activity_0".equals(tag)) {
            return new HomePageSelectActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_select_activity is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/home_page_select_adapter_item_0".equals(tag)) {
            return new HomePageSelectAdapterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_select_adapter_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/main_browser_layout_0".equals(tag)) {
            return new MainBrowserLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_browser_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/main_connected_layout_0".equals(tag)) {
            return new MainConnectedLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_connected_layout is invalid. Received: " + tag);
        }
        // The layout name main_qiehuan_layout appears unchanged in its tag, its error message and
        // its binding class name, as every case does.
        case  16: {
          if ("layout/main_qiehuan_layout_0".equals(tag)) {
            return new MainQiehuanLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_qiehuan_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/privacy_browser_activity_0".equals(tag)) {
            return new PrivacyBrowserActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for privacy_browser_activity is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/privacy_browser_webview_activity_0".equals(tag)) {
            return new PrivacyBrowserWebviewActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for privacy_browser_webview_activity is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/setting_about_activity_0".equals(tag)) {
            return new SettingAboutActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_about_activity is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/setting_layout_fragment_0".equals(tag)) {
            return new SettingLayoutFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_layout_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/setting_privacy_policy_activity_0".equals(tag)) {
            return new SettingPrivacyPolicyActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_privacy_policy_activity is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/setting_problemfeedback_activity_0".equals(tag)) {
            return new SettingProblemfeedbackActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_problemfeedback_activity is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/speed_test_activity_0".equals(tag)) {
            return new SpeedTestActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for speed_test_activity is invalid. Received: " + tag);
        }
        // The key 24 layout is named test, so its tag is "layout/test_0" and it builds
        // TestBinding.
        case  24: {
          if ("layout/test_0".equals(tag)) {
            return new TestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/toolbox_layout_fragment_0".equals(tag)) {
            return new ToolboxLayoutFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbox_layout_fragment is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/toolbox_random_password_activity_0".equals(tag)) {
            return new ToolboxRandomPasswordActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbox_random_password_activity is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/toolbox_speed_test_result_activity_0".equals(tag)) {
            return new ToolboxSpeedTestResultActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbox_speed_test_result_activity is invalid. Received: " + tag);
        }
        // Keys 28 and 29 share the toolbox_wallpapersacing prefix but differ in their full tag
        // strings, so neither tag is accepted by the other case.
        case  28: {
          if ("layout/toolbox_wallpapersacing_activity_0".equals(tag)) {
            return new ToolboxWallpapersacingActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbox_wallpapersacing_activity is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/toolbox_wallpapersacing_result_activity_0".equals(tag)) {
            return new ToolboxWallpapersacingResultActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbox_wallpapersacing_result_activity is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/wall_result_0".equals(tag)) {
            return new WallResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wall_result is invalid. Received: " + tag);
        }
        // This is the highest key in layoutIds. A new layout would take 32 here and in the static
        // block together.
        case  31: {
          if ("layout/wallpaper_saving_layout_0".equals(tag)) {
            return new WallpaperSavingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_saving_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every positive key is handled inside the
    // switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only when the layout is in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same untagged-view failure as getDataBinder, raised for the first view of a known
        // layout.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built from several views here. The result is null for unknown layouts and for
    // any known layout whose first view carries a tag.
    return null;
  }
}
