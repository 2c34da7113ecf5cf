/*
 * Maps the app's layout resource ids to the data-binding objects built for them, and answers the
 * reverse and name lookups that `androidx.databinding` asks a `DataBinderMapper` for. A caller
 * passes a resource id to `getDataBinder`, which turns it into a dense local id through
 * `INTERNAL_LAYOUT_ID_LOOKUP`, checks the root view's tag against the one string that layout
 * expects, and constructs the matching binding class. `getLayoutId` runs the other way, from a tag
 * string to the resource id, through a table in a nested holder class. `convertBrIdToString` turns
 * a numeric binding-variable id into its name. All tables are static, filled once during class
 * initialization and only read afterwards.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each binding is built by a constructor that takes the component and the root view. Each layout
 * is known by three keys that must stay in step: its R.layout id, its local LAYOUT_* number, and
 * its tag string of the form "layout/<resource name>_0". Adding a layout means adding a constant,
 * an entry in the static block, a case in the single-view `getDataBinder`, and a key in
 * `InnerLayoutIdLookup`.
 */
public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids run from 1 to 86 with no gaps, one per bound layout, and they are the `switch`
   * labels below. Zero is never used as a local id because `SparseIntArray.get` returns 0 for a
   * key it lacks, and `getDataBinder` relies on that 0 to mean "not one of ours". Renumbering is
   * possible as long as the values stay positive and distinct.
   */
  private static final int LAYOUT_ABOUT = 1;

  private static final int LAYOUT_ACCOUNTINFOACTIVITY = 2;

  private static final int LAYOUT_ACCOUNTINFOBIACTIVITY = 3;

  private static final int LAYOUT_ACTIVITYALARMMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYCROWDCONTROL = 5;

  private static final int LAYOUT_ADDP2PPAGE = 6;

  private static final int LAYOUT_ADDREPORTACTIVITY = 7;

  private static final int LAYOUT_ADDWIFICAMERA = 8;

  private static final int LAYOUT_ADDWIFICAMERADONE = 9;

  private static final int LAYOUT_CAMERANOTDETECT = 10;

  private static final int LAYOUT_CAMERASETTINGS = 11;

  /**
   * `LAYOUT_LEGEND1` takes 39, and the eight legend-value layouts follow it in order as 40 through
   * 47, so `LEGENDVALUE1` is 40 and `LEGENDVALUE8` is 47.
   */
  private static final int LAYOUT_CARDPAGE = 12;

  private static final int LAYOUT_CHANGEPASSWORDACTIVITY = 13;

  private static final int LAYOUT_CHARTCARD = 14;

  private static final int LAYOUT_CHARTCOMPAREACTIVITY = 15;

  private static final int LAYOUT_COMPARETIMEITEM = 16;

  private static final int LAYOUT_CSNIGHTVIEWACTIVITY = 17;

  private static final int LAYOUT_CSVIDEOORIENTATIONACTIVITY = 18;

  private static final int LAYOUT_DASHBOARDACTIVITY = 19;

  private static final int LAYOUT_DASHBOARDLISTACTIVITY = 20;

  private static final int LAYOUT_DELETEACCOUNTACTIVITY = 21;

  /**
   * `LAYOUT_DEVICELISTACTIVITY2` keeps the trailing 2 of its resource name, and its tag below
   * follows the resource spelling exactly.
   */
  private static final int LAYOUT_DEVICELISTACTIVITY2 = 22;

  private static final int LAYOUT_DEVICELISTITEM2 = 23;

  private static final int LAYOUT_DEVICESEARCHACTIVITY = 24;

  private static final int LAYOUT_DEVICESEARCHITEM = 25;

  private static final int LAYOUT_DEVICESEARCHITEMWRAPPER = 26;

  private static final int LAYOUT_DIALOGCUSTOMCALENDAR = 27;

  private static final int LAYOUT_DIALOGDELETE = 28;

  private static final int LAYOUT_DIALOGMONTHPICKER = 29;

  private static final int LAYOUT_DIALOGRENAMEDASHBOARD = 30;

  private static final int LAYOUT_DIALOGYEARPICKER = 31;

  private static final int LAYOUT_DIALOGYEARQUARTERPICKER = 32;

  private static final int LAYOUT_DRAWERLISTITEM = 33;

  private static final int LAYOUT_DRAWERLISTITEMACCOUNT = 34;

  private static final int LAYOUT_IMGTEXTITEMH = 35;

  private static final int LAYOUT_INFOACTIVITY = 36;

  private static final int LAYOUT_INPUTDLOG = 37;

  /**
   * The constant's spelling differs from the resource it is paired with in the static block. Only
   * the resource id and the tag string take part in lookups, so the constant's name has no effect
   * at runtime.
   */
  private static final int LAYOUT_IVIEWERADDNEWCAMERA = 38;

  private static final int LAYOUT_LEGEND1 = 39;

  private static final int LAYOUT_LEGENDVALUE1 = 40;

  private static final int LAYOUT_LEGENDVALUE2 = 41;

  private static final int LAYOUT_LEGENDVALUE3 = 42;

  private static final int LAYOUT_LEGENDVALUE4 = 43;

  private static final int LAYOUT_LEGENDVALUE5 = 44;

  private static final int LAYOUT_LEGENDVALUE6 = 45;

  private static final int LAYOUT_LEGENDVALUE7 = 46;

  private static final int LAYOUT_LEGENDVALUE8 = 47;

  private static final int LAYOUT_LISTITEMALARMMANAGEMENT = 48;

  private static final int LAYOUT_LOGIN = 49;

  private static final int LAYOUT_LOGIN2 = 50;

  private static final int LAYOUT_MAINPAGE = 51;

  private static final int LAYOUT_MESSAGELAYOUT = 52;

  private static final int LAYOUT_MESSAGELAYOUTSIMPLE = 53;

  private static final int LAYOUT_MONTHITEM = 54;

  private static final int LAYOUT_NICKNAMEACTIVITY = 55;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 56;

  private static final int LAYOUT_NOTIFICATIONSETTINGSACTIVITY = 57;

  private static final int LAYOUT_NOTIFICATIONSETTINGSMUTEOPTIONSACTIVITY = 58;

  private static final int LAYOUT_NOTIFYCENTERMAIN = 59;

  private static final int LAYOUT_PASSCODEACTIVITY = 60;

  private static final int LAYOUT_PDFVIEWACTIVITY = 61;

  private static final int LAYOUT_PRIVACYPOLICYNEWH = 62;

  private static final int LAYOUT_PRIVACYPOLICYNEWV = 63;

  private static final int LAYOUT_PROGRESSLAYOUT = 64;

  private static final int LAYOUT_PROGRESSLAYOUTSIMPLE = 65;

  private static final int LAYOUT_PROTECTIONSETTINGSACTIVITY = 66;

  private static final int LAYOUT_REPORTITEM = 67;

  private static final int LAYOUT_REPORTITEMLISTACTIVITY = 68;

  private static final int LAYOUT_RESTORECAMERA = 69;

  private static final int LAYOUT_SELECTCAMERA = 70;

  private static final int LAYOUT_SELECTWIFI = 71;

  private static final int LAYOUT_SELECTWIFILISTITEM = 72;

  private static final int LAYOUT_SETTINGS = 73;

  private static final int LAYOUT_SETTINGSPRIVACYPOLICYACTIVITY = 74;

  private static final int LAYOUT_SETUPCAMERA = 75;

  private static final int LAYOUT_SETUPWIFI = 76;

  private static final int LAYOUT_SHAREDEVICELIST = 77;

  private static final int LAYOUT_SINGLEVIEW = 78;

  private static final int LAYOUT_SPINNERITEM = 79;

  private static final int LAYOUT_STATISTICITEM = 80;

  private static final int LAYOUT_TEXTITEM = 81;

  private static final int LAYOUT_UPGRADEFIRMWARE = 82;

  private static final int LAYOUT_UPGRADEFIRMWAREITEM = 83;

  private static final int LAYOUT_VCAREPORTACTIVITY = 84;

  private static final int LAYOUT_VIDEOEXPORTACTIVITY = 85;

  /**
   * 86 is both the highest local id and the number of layouts, which is why both lookup tables
   * below are sized 86.
   */
  private static final int LAYOUT_WEBVIEWACTIVITY = 86;

  /**
   * Translates the app's R.layout resource ids, which are large and sparse, into the small local
   * ids above so that `getDataBinder` can switch on them. The initial capacity of 86 matches the
   * number of `put` calls, so filling it does not have to grow its backing arrays. A missing key
   * reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Java runs static initializers in source order, so this block runs after the field above is
    // assigned and can `put` into it. The block must stay below that declaration, because a
    // simple-name use of the field before it is declared will not compile. Each line pairs one
    // resource id with its local id. If two resource ids were ever equal, the later `put` would
    // silently replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.about, LAYOUT_ABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.account_info_activity, LAYOUT_ACCOUNTINFOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.account_info_bi_activity, LAYOUT_ACCOUNTINFOBIACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.activity_alarm_management, LAYOUT_ACTIVITYALARMMANAGEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.activity_crowd_control, LAYOUT_ACTIVITYCROWDCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.add_p2p_page, LAYOUT_ADDP2PPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.add_report_activity, LAYOUT_ADDREPORTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.add_wifi_camera, LAYOUT_ADDWIFICAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.add_wifi_camera_done, LAYOUT_ADDWIFICAMERADONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.camera_not_detect, LAYOUT_CAMERANOTDETECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.camera_settings, LAYOUT_CAMERASETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.card_page, LAYOUT_CARDPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.change_password_activity, LAYOUT_CHANGEPASSWORDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.chart_card, LAYOUT_CHARTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.chart_compare_activity, LAYOUT_CHARTCOMPAREACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.compare_time_item, LAYOUT_COMPARETIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.cs_night_view_activity, LAYOUT_CSNIGHTVIEWACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.cs_video_orientation_activity, LAYOUT_CSVIDEOORIENTATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dashboard_activity, LAYOUT_DASHBOARDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dashboard_list_activity, LAYOUT_DASHBOARDLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.delete_account_activity, LAYOUT_DELETEACCOUNTACTIVITY);
        // The resource is `device_list_activity_2`, with an underscore before the 2, while the
        // next one is `device_list_item2`, with none. The tag strings in `getDataBinder` and
        // `InnerLayoutIdLookup` copy each spelling exactly, so a typo in either form makes the tag
        // check fail.
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.device_list_activity_2, LAYOUT_DEVICELISTACTIVITY2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.device_list_item2, LAYOUT_DEVICELISTITEM2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.device_search_activity, LAYOUT_DEVICESEARCHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.device_search_item, LAYOUT_DEVICESEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.device_search_item_wrapper, LAYOUT_DEVICESEARCHITEMWRAPPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_custom_calendar, LAYOUT_DIALOGCUSTOMCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_month_picker, LAYOUT_DIALOGMONTHPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_rename_dashboard, LAYOUT_DIALOGRENAMEDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_year_picker, LAYOUT_DIALOGYEARPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.dialog_year_quarter_picker, LAYOUT_DIALOGYEARQUARTERPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.drawer_list_item, LAYOUT_DRAWERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.drawer_list_item_account, LAYOUT_DRAWERLISTITEMACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.img_text_item_h, LAYOUT_IMGTEXTITEMH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.info_activity, LAYOUT_INFOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.input_dlog, LAYOUT_INPUTDLOG);
        // The resource name `ivewer_add_new_camera` is paired with `LAYOUT_IVIEWERADDNEWCAMERA`.
        // The tag checked for this layout is "layout/ivewer_add_new_camera_0", taken from the
        // resource name and not from the constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.ivewer_add_new_camera, LAYOUT_IVIEWERADDNEWCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_1, LAYOUT_LEGEND1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_1, LAYOUT_LEGENDVALUE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_2, LAYOUT_LEGENDVALUE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_3, LAYOUT_LEGENDVALUE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_4, LAYOUT_LEGENDVALUE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_5, LAYOUT_LEGENDVALUE5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_6, LAYOUT_LEGENDVALUE6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_7, LAYOUT_LEGENDVALUE7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.legend_value_8, LAYOUT_LEGENDVALUE8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.list_item_alarm_management, LAYOUT_LISTITEMALARMMANAGEMENT);
        // `login` and `login2` are separate resources with separate local ids, 49 and 50. Their
        // tags are "layout/login_0" and "layout/login2_0", because the "_0" is appended after the
        // whole resource name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.login, LAYOUT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.login2, LAYOUT_LOGIN2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.main_page, LAYOUT_MAINPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.message_layout, LAYOUT_MESSAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.message_layout_simple, LAYOUT_MESSAGELAYOUTSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.month_item, LAYOUT_MONTHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.nickname_activity, LAYOUT_NICKNAMEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.notification_settings_activity, LAYOUT_NOTIFICATIONSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.notification_settings_mute_options_activity, LAYOUT_NOTIFICATIONSETTINGSMUTEOPTIONSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.notify_center_main, LAYOUT_NOTIFYCENTERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.passcode_activity, LAYOUT_PASSCODEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.pdf_view_activity, LAYOUT_PDFVIEWACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.privacy_policy_new_h, LAYOUT_PRIVACYPOLICYNEWH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.privacy_policy_new_v, LAYOUT_PRIVACYPOLICYNEWV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.progress_layout_simple, LAYOUT_PROGRESSLAYOUTSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.protection_settings_activity, LAYOUT_PROTECTIONSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.report_item, LAYOUT_REPORTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.report_item_list_activity, LAYOUT_REPORTITEMLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.restore_camera, LAYOUT_RESTORECAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.select_camera, LAYOUT_SELECTCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.select_wifi, LAYOUT_SELECTWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.select_wifi_list_item, LAYOUT_SELECTWIFILISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.settings, LAYOUT_SETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.settings_privacy_policy_activity, LAYOUT_SETTINGSPRIVACYPOLICYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.setup_camera, LAYOUT_SETUPCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.setup_wifi, LAYOUT_SETUPWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.share_device_list, LAYOUT_SHAREDEVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.single_view, LAYOUT_SINGLEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.spinner_item, LAYOUT_SPINNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.statistic_item, LAYOUT_STATISTICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.text_item, LAYOUT_TEXTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.upgrade_firmware, LAYOUT_UPGRADEFIRMWARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.upgrade_firmware_item, LAYOUT_UPGRADEFIRMWAREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.vca_report_activity, LAYOUT_VCAREPORTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.video_export_activity, LAYOUT_VIDEOEXPORTACTIVITY);
        // This is the 86th and last entry, matching the table's initial capacity. A layout left
        // out of this block gets 0 from the lookup, and `getDataBinder` then returns null for it
        // even if the layout has a case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(telvelia.vivocloudbi.app.R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // `SparseIntArray.get` returns 0 for an unknown key rather than throwing, so any int can be
    // passed in here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on to the tag check. A resource id that belongs to another
    // module or to no bound layout falls past the `switch` to the final `return null`. That null
    // result lets other mappers be tried for the same id.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be bound here, so views from unrelated
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // Every bound layout is identified by its root tag, so a null tag makes it impossible to
      // confirm which layout was inflated. That case stops with this generic error before any
      // case-specific check runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a case for each local id from 1 to 86. Each case either returns a binding
      // or throws, so none falls through into the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUT: {
          // The check calls `equals` on the string literal, so a tag that is not a `String` simply
          // compares unequal and leads to the exception below rather than a `ClassCastException`.
          // The comparison is exact and case-sensitive, and the "_0" suffix is part of it.
          if ("layout/about_0".equals(tag)) {
            return new app.ui.databinding.AboutBinding(component, view);
          }
          // The message is built by string concatenation, which calls the tag's `toString`, so a
          // non-`String` tag still shows its value in the error.
          throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTINFOACTIVITY: {
          if ("layout/account_info_activity_0".equals(tag)) {
            return new app.ui.databinding.AccountInfoActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTINFOBIACTIVITY: {
          if ("layout/account_info_bi_activity_0".equals(tag)) {
            // This case constructs `AccountInfoBiActivityBindingImpl`, not a class named after the
            // layout alone. Callers receive it through the `ViewDataBinding` return type, so code
            // that casts the result must use whatever type that class extends or implements.
            return new app.ui.databinding.AccountInfoBiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_info_bi_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMMANAGEMENT: {
          if ("layout/activity_alarm_management_0".equals(tag)) {
            // For `activity_alarm_management` the binding class constructed is
            // `DeviceListBinding`. The switch is the only place that ties this layout to that
            // class, so renaming either side means updating this line.
            return new app.ui.databinding.DeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROWDCONTROL: {
          if ("layout/activity_crowd_control_0".equals(tag)) {
            return new app.ui.databinding.ActivityCrowdControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crowd_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDP2PPAGE: {
          if ("layout/add_p2p_page_0".equals(tag)) {
            return new app.ui.databinding.AddP2pPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_p2p_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDREPORTACTIVITY: {
          if ("layout/add_report_activity_0".equals(tag)) {
            // This case constructs `AddReportActivityBindingImpl`. As with the other `...Impl`
            // cases, the class built here need not be the type callers name in their own code.
            return new app.ui.databinding.AddReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDWIFICAMERA: {
          if ("layout/add_wifi_camera_0".equals(tag)) {
            return new app.ui.databinding.AddWifiCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_wifi_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDWIFICAMERADONE: {
          if ("layout/add_wifi_camera_done_0".equals(tag)) {
            return new app.ui.databinding.AddWifiCameraDoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_wifi_camera_done is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERANOTDETECT: {
          if ("layout/camera_not_detect_0".equals(tag)) {
            return new app.ui.databinding.CameraNotDetectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_not_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERASETTINGS: {
          if ("layout/camera_settings_0".equals(tag)) {
            // `camera_settings` is bound to `CameraSettingsBinding2`, whose name does not follow
            // the layout name. The tag check still uses the resource spelling.
            return new app.ui.databinding.CameraSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPAGE: {
          if ("layout/card_page_0".equals(tag)) {
            return new app.ui.databinding.CardPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORDACTIVITY: {
          if ("layout/change_password_activity_0".equals(tag)) {
            return new app.ui.databinding.ChangePasswordActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTCARD: {
          if ("layout/chart_card_0".equals(tag)) {
            // `chart_card` is bound to `ChartPanelBinding`. Only the tag string and the resource
            // id have to match `chart_card`.
            return new app.ui.databinding.ChartPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTCOMPAREACTIVITY: {
          if ("layout/chart_compare_activity_0".equals(tag)) {
            return new app.ui.databinding.ChartCompareActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_compare_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPARETIMEITEM: {
          if ("layout/compare_time_item_0".equals(tag)) {
            return new app.ui.databinding.CompareTimeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compare_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSNIGHTVIEWACTIVITY: {
          if ("layout/cs_night_view_activity_0".equals(tag)) {
            return new app.ui.databinding.CsNightViewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_night_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CSVIDEOORIENTATIONACTIVITY: {
          if ("layout/cs_video_orientation_activity_0".equals(tag)) {
            return new app.ui.databinding.CsVideoOrientationActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_video_orientation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDACTIVITY: {
          if ("layout/dashboard_activity_0".equals(tag)) {
            // This case constructs `DashboardActivityBindingImpl`, and the next case likewise
            // constructs `DashboardListActivityBindingImpl`.
            return new app.ui.databinding.DashboardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLISTACTIVITY: {
          if ("layout/dashboard_list_activity_0".equals(tag)) {
            return new app.ui.databinding.DashboardListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEACCOUNTACTIVITY: {
          if ("layout/delete_account_activity_0".equals(tag)) {
            return new app.ui.databinding.DeleteAccountActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTACTIVITY2: {
          // The expected tag is "layout/device_list_activity_2_0": the resource name
          // `device_list_activity_2` followed by "_0". It is easy to confuse with the
          // "device_list_item2_0" form used in the next case.
          if ("layout/device_list_activity_2_0".equals(tag)) {
            return new app.ui.databinding.DeviceListActivity2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_activity_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEM2: {
          if ("layout/device_list_item2_0".equals(tag)) {
            return new app.ui.databinding.DeviceListItem2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESEARCHACTIVITY: {
          if ("layout/device_search_activity_0".equals(tag)) {
            return new app.ui.databinding.DeviceSearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESEARCHITEM: {
          if ("layout/device_search_item_0".equals(tag)) {
            return new app.ui.databinding.DeviceSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESEARCHITEMWRAPPER: {
          if ("layout/device_search_item_wrapper_0".equals(tag)) {
            return new app.ui.databinding.DeviceSearchItemWrapperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_search_item_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMCALENDAR: {
          if ("layout/dialog_custom_calendar_0".equals(tag)) {
            return new app.ui.databinding.DialogCustomCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new app.ui.databinding.DialogDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONTHPICKER: {
          if ("layout/dialog_month_picker_0".equals(tag)) {
            return new app.ui.databinding.DialogMonthPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_month_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAMEDASHBOARD: {
          if ("layout/dialog_rename_dashboard_0".equals(tag)) {
            return new app.ui.databinding.DialogRenameDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYEARPICKER: {
          if ("layout/dialog_year_picker_0".equals(tag)) {
            return new app.ui.databinding.DialogYearPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_year_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYEARQUARTERPICKER: {
          if ("layout/dialog_year_quarter_picker_0".equals(tag)) {
            return new app.ui.databinding.DialogYearQuarterPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_year_quarter_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLISTITEM: {
          if ("layout/drawer_list_item_0".equals(tag)) {
            return new app.ui.databinding.DrawerListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLISTITEMACCOUNT: {
          if ("layout/drawer_list_item_account_0".equals(tag)) {
            // `drawer_list_item_account` is bound to `MenuItemBinding`, while the plain
            // `drawer_list_item` case above builds `DrawerListItemBinding`. The two layouts
            // therefore yield unrelated binding classes.
            return new app.ui.databinding.MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_list_item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGTEXTITEMH: {
          if ("layout/img_text_item_h_0".equals(tag)) {
            return new app.ui.databinding.ImgTextItemHBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for img_text_item_h is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOACTIVITY: {
          if ("layout/info_activity_0".equals(tag)) {
            return new app.ui.databinding.InfoActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTDLOG: {
          if ("layout/input_dlog_0".equals(tag)) {
            return new app.ui.databinding.InputDlogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for input_dlog is invalid. Received: " + tag);
        }
        case  LAYOUT_IVIEWERADDNEWCAMERA: {
          // The expected tag uses the `ivewer` spelling of the resource name, while the class
          // constructed is `IviewerAddNewCameraBinding`. Both names must be kept as they are for
          // the lookup and the construction to succeed.
          if ("layout/ivewer_add_new_camera_0".equals(tag)) {
            return new app.ui.databinding.IviewerAddNewCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ivewer_add_new_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGEND1: {
          // `legend_1` and the eight `legend_value_N` layouts each get their own case. Their tags
          // differ only in the digit, for example "layout/legend_1_0" versus
          // "layout/legend_value_1_0".
          if ("layout/legend_1_0".equals(tag)) {
            return new app.ui.databinding.Legend1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE1: {
          if ("layout/legend_value_1_0".equals(tag)) {
            return new app.ui.databinding.LegendValue1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE2: {
          if ("layout/legend_value_2_0".equals(tag)) {
            return new app.ui.databinding.LegendValue2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE3: {
          if ("layout/legend_value_3_0".equals(tag)) {
            return new app.ui.databinding.LegendValue3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE4: {
          if ("layout/legend_value_4_0".equals(tag)) {
            return new app.ui.databinding.LegendValue4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE5: {
          if ("layout/legend_value_5_0".equals(tag)) {
            return new app.ui.databinding.LegendValue5Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE6: {
          if ("layout/legend_value_6_0".equals(tag)) {
            return new app.ui.databinding.LegendValue6Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_6 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE7: {
          if ("layout/legend_value_7_0".equals(tag)) {
            // The seventh legend-value layout is bound to `LegendItemBinding`, not
            // `LegendValue7Binding`, unlike its neighbours 1–6 and 8.
            return new app.ui.databinding.LegendItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_7 is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVALUE8: {
          if ("layout/legend_value_8_0".equals(tag)) {
            return new app.ui.databinding.LegendValue8Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_value_8 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMALARMMANAGEMENT: {
          if ("layout/list_item_alarm_management_0".equals(tag)) {
            return new app.ui.databinding.ListItemAlarmManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_alarm_management is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGIN: {
          // Completing the example: a view from `login.xml` whose root tag is "layout/login_0"
          // reaches this line with local id 49 and returns a new `LoginBinding`. The same id with
          // the tag "layout/login2_0" would throw just below, because each case accepts only its
          // own tag.
          if ("layout/login_0".equals(tag)) {
            return new app.ui.databinding.LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGIN2: {
          // The tag here is "layout/login2_0". A view inflated from `login2` but tagged
          // "layout/login_0" is rejected, even though both layouts are known to the mapper.
          if ("layout/login2_0".equals(tag)) {
            return new app.ui.databinding.Login2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for login2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPAGE: {
          if ("layout/main_page_0".equals(tag)) {
            return new app.ui.databinding.MainPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELAYOUT: {
          if ("layout/message_layout_0".equals(tag)) {
            return new app.ui.databinding.MessageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELAYOUTSIMPLE: {
          if ("layout/message_layout_simple_0".equals(tag)) {
            return new app.ui.databinding.MessageLayoutSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_layout_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MONTHITEM: {
          if ("layout/month_item_0".equals(tag)) {
            return new app.ui.databinding.MonthItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for month_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NICKNAMEACTIVITY: {
          if ("layout/nickname_activity_0".equals(tag)) {
            return new app.ui.databinding.NicknameActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nickname_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTITEM: {
          if ("layout/notification_list_item_0".equals(tag)) {
            return new app.ui.databinding.NotificationListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSACTIVITY: {
          if ("layout/notification_settings_activity_0".equals(tag)) {
            return new app.ui.databinding.NotificationSettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSMUTEOPTIONSACTIVITY: {
          if ("layout/notification_settings_mute_options_activity_0".equals(tag)) {
            return new app.ui.databinding.NotificationSettingsMuteOptionsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_mute_options_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFYCENTERMAIN: {
          if ("layout/notify_center_main_0".equals(tag)) {
            return new app.ui.databinding.NotifyCenterMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_center_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSCODEACTIVITY: {
          if ("layout/passcode_activity_0".equals(tag)) {
            return new app.ui.databinding.PasscodeActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for passcode_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFVIEWACTIVITY: {
          if ("layout/pdf_view_activity_0".equals(tag)) {
            return new app.ui.databinding.PdfViewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYPOLICYNEWH: {
          if ("layout/privacy_policy_new_h_0".equals(tag)) {
            return new app.ui.databinding.PrivacyPolicyNewHBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_new_h is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYPOLICYNEWV: {
          if ("layout/privacy_policy_new_v_0".equals(tag)) {
            return new app.ui.databinding.PrivacyPolicyNewVBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_new_v is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLAYOUT: {
          if ("layout/progress_layout_0".equals(tag)) {
            // This case constructs `ProgressLayoutBindingImpl`, while the next one,
            // `progress_layout_simple`, constructs the plainly named
            // `ProgressLayoutSimpleBinding`.
            return new app.ui.databinding.ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLAYOUTSIMPLE: {
          if ("layout/progress_layout_simple_0".equals(tag)) {
            return new app.ui.databinding.ProgressLayoutSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_PROTECTIONSETTINGSACTIVITY: {
          if ("layout/protection_settings_activity_0".equals(tag)) {
            return new app.ui.databinding.ProtectionSettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for protection_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTITEM: {
          if ("layout/report_item_0".equals(tag)) {
            return new app.ui.databinding.ReportItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTITEMLISTACTIVITY: {
          if ("layout/report_item_list_activity_0".equals(tag)) {
            return new app.ui.databinding.ReportItemListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_item_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTORECAMERA: {
          if ("layout/restore_camera_0".equals(tag)) {
            return new app.ui.databinding.RestoreCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCAMERA: {
          if ("layout/select_camera_0".equals(tag)) {
            return new app.ui.databinding.SelectCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTWIFI: {
          if ("layout/select_wifi_0".equals(tag)) {
            return new app.ui.databinding.SelectWifiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTWIFILISTITEM: {
          if ("layout/select_wifi_list_item_0".equals(tag)) {
            return new app.ui.databinding.SelectWifiListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_wifi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGS: {
          if ("layout/settings_0".equals(tag)) {
            return new app.ui.databinding.SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSPRIVACYPOLICYACTIVITY: {
          if ("layout/settings_privacy_policy_activity_0".equals(tag)) {
            return new app.ui.databinding.SettingsPrivacyPolicyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_privacy_policy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETUPCAMERA: {
          if ("layout/setup_camera_0".equals(tag)) {
            return new app.ui.databinding.SetupCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_SETUPWIFI: {
          if ("layout/setup_wifi_0".equals(tag)) {
            return new app.ui.databinding.SetupWifiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDEVICELIST: {
          if ("layout/share_device_list_0".equals(tag)) {
            return new app.ui.databinding.ShareDeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEVIEW: {
          if ("layout/single_view_0".equals(tag)) {
            return new app.ui.databinding.SingleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new app.ui.databinding.SpinnerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICITEM: {
          if ("layout/statistic_item_0".equals(tag)) {
            return new app.ui.databinding.StatisticItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for statistic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTITEM: {
          if ("layout/text_item_0".equals(tag)) {
            return new app.ui.databinding.TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADEFIRMWARE: {
          if ("layout/upgrade_firmware_0".equals(tag)) {
            return new app.ui.databinding.UpgradeFirmwareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADEFIRMWAREITEM: {
          if ("layout/upgrade_firmware_item_0".equals(tag)) {
            return new app.ui.databinding.UpgradeFirmwareItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_firmware_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VCAREPORTACTIVITY: {
          if ("layout/vca_report_activity_0".equals(tag)) {
            // `vca_report_activity` is bound to `ChartDetailBinding`. Code that expects a binding
            // named after this layout should look here for the actual class.
            return new app.ui.databinding.ChartDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for vca_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOEXPORTACTIVITY: {
          if ("layout/video_export_activity_0".equals(tag)) {
            // This case constructs `VideoExportActivityBindingImpl`, the last of the `...Impl`
            // classes built by this method.
            return new app.ui.databinding.VideoExportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_export_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if ("layout/web_view_activity_0".equals(tag)) {
            // This is the case for local id 86, the last constant. A new layout needs its own
            // block in this same form, one that returns on a tag match and throws otherwise.
            return new app.ui.databinding.WebViewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning `layoutId` is not one of the 86 resource ids
    // registered in the static block. No exception is raised for that case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before `views[0]` is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local-id table as the single-view method, with 0 again meaning an
    // unknown id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the remaining elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown and known ids end here with null, whenever the tag check above did not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // `HashMap` accepts a null key, so without this check a null tag would be looked up and return
    // 0 anyway. Returning early skips the lookup, and also skips loading `InnerLayoutIdLookup` for
    // that call.
    if (tag == null) {
      return 0;
    }
    // The first access to `InnerLayoutIdLookup.sKeys` triggers that nested class's static
    // initializer. The 86-entry table is therefore built on the first call here and not when the
    // outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 rather than being unboxed, since unboxing null
    // would throw a `NullPointerException`.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created per call, so no mapper object is shared between the lists returned
    // by separate calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. Being a nested static class, its initializer
   * runs only on first use of `sKeys`, which happens in `convertBrIdToString`. JVM class
   * initialization finishes before any thread can read the table, and nothing writes to it
   * afterwards.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 57 with no gaps, so the initial capacity of 58 holds all entries without
     * growing. The ids are assigned in alphabetical order of the names, except for the "_all"
     * entry at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(58);

    static {
      // Id 0 is the reserved "_all" name. It sorts ahead of the other names here and is the only
      // entry that begins with an underscore.
      sKeys.put(0, "_all");
      // From here on the ids follow the alphabetical order of the names, so `accessPoint` is 1 and
      // `activity` is 3. Inserting a name in the middle would shift every later id.
      sKeys.put(1, "accessPoint");
      sKeys.put(2, "actionBarVisible");
      sKeys.put(3, "activity");
      sKeys.put(4, "app");
      sKeys.put(5, "cameraController");
      sKeys.put(6, "cameraSettings");
      sKeys.put(7, "cardData");
      sKeys.put(8, "chartType");
      sKeys.put(9, "control");
      sKeys.put(10, "controller");
      sKeys.put(11, "dashboardViewModel");
      sKeys.put(12, "deviceListActivity2ViewModel");
      sKeys.put(13, "deviceListItem2Model");
      sKeys.put(14, "deviceListVisible");
      sKeys.put(15, "deviceSearchItemModel");
      sKeys.put(16, "deviceSearchItemViewModel");
      sKeys.put(17, "deviceSearchViewModel");
      sKeys.put(18, "dialog");
      sKeys.put(19, "downloadClickable");
      sKeys.put(20, "gridItemModel");
      sKeys.put(21, "gridItemViewModel");
      sKeys.put(22, "gridRecentDevicesVisible");
      sKeys.put(23, "imgClearInput");
      sKeys.put(24, "infoActivity");
      sKeys.put(25, "isDisableEditText");
      sKeys.put(26, "itemModel");
      sKeys.put(27, "layoutSearchVisible");
      sKeys.put(28, "linkDescVisible");
      sKeys.put(29, "loginViewModel");
      sKeys.put(30, "logoVisible");
      sKeys.put(31, "main");
      sKeys.put(32, "message");
      // Both `model` (33) and `viewModel` (55) appear, along with several names ending in
      // `ViewModel`, each with its own id. A lookup returns exactly one name and does not relate
      // them.
      sKeys.put(33, "model");
      sKeys.put(34, "navigation");
      sKeys.put(35, "noRecentSearchVisible");
      sKeys.put(36, "noSearchResultVisible");
      sKeys.put(37, "playback");
      sKeys.put(38, "progress");
      sKeys.put(39, "radioGroupVisible");
      sKeys.put(40, "recentSearchVisible");
      sKeys.put(41, "searchText");
      sKeys.put(42, "searchedDevices");
      sKeys.put(43, "searchedLayoutIndex");
      sKeys.put(44, "sensor");
      sKeys.put(45, "settingsViewModel");
      sKeys.put(46, "subListStack");
      sKeys.put(47, "tabCameraEnable");
      sKeys.put(48, "tabServerEnable");
      sKeys.put(49, "text");
      sKeys.put(50, "textRecentSearchVisible");
      sKeys.put(51, "title");
      sKeys.put(52, "upgradeAllClickable");
      sKeys.put(53, "upgradeFirmwareViewModel");
      sKeys.put(54, "viewHolder");
      sKeys.put(55, "viewModel");
      sKeys.put(56, "warning");
      // `wifiController` at 57 is the highest key, matching the capacity of 58 set above.
      sKeys.put(57, "wifiController");
    }
  }

  /**
   * Holds the tag-to-resource-id table used by `getLayoutId`, built lazily on first access like
   * `InnerBrLookup`. Its keys are the same 86 tag strings that the single-view `getDataBinder`
   * compares against. A tag added to one place but not the other breaks the round trip between the
   * two methods.
   */
  private static class InnerLayoutIdLookup {
    /**
     * `HashMap` rounds the requested capacity of 86 up to a table of 128. Its resize threshold is
     * then 0.75 × 128 = 96, which is at least 86, so filling the map never triggers a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Each key is "layout/" plus the resource name plus "_0", and each value is the matching
      // R.layout id. That value is the same id registered as a key in `INTERNAL_LAYOUT_ID_LOOKUP`.
      sKeys.put("layout/about_0", telvelia.vivocloudbi.app.R.layout.about);
      sKeys.put("layout/account_info_activity_0", telvelia.vivocloudbi.app.R.layout.account_info_activity);
      sKeys.put("layout/account_info_bi_activity_0", telvelia.vivocloudbi.app.R.layout.account_info_bi_activity);
      sKeys.put("layout/activity_alarm_management_0", telvelia.vivocloudbi.app.R.layout.activity_alarm_management);
      sKeys.put("layout/activity_crowd_control_0", telvelia.vivocloudbi.app.R.layout.activity_crowd_control);
      sKeys.put("layout/add_p2p_page_0", telvelia.vivocloudbi.app.R.layout.add_p2p_page);
      sKeys.put("layout/add_report_activity_0", telvelia.vivocloudbi.app.R.layout.add_report_activity);
      sKeys.put("layout/add_wifi_camera_0", telvelia.vivocloudbi.app.R.layout.add_wifi_camera);
      sKeys.put("layout/add_wifi_camera_done_0", telvelia.vivocloudbi.app.R.layout.add_wifi_camera_done);
      sKeys.put("layout/camera_not_detect_0", telvelia.vivocloudbi.app.R.layout.camera_not_detect);
      sKeys.put("layout/camera_settings_0", telvelia.vivocloudbi.app.R.layout.camera_settings);
      sKeys.put("layout/card_page_0", telvelia.vivocloudbi.app.R.layout.card_page);
      sKeys.put("layout/change_password_activity_0", telvelia.vivocloudbi.app.R.layout.change_password_activity);
      sKeys.put("layout/chart_card_0", telvelia.vivocloudbi.app.R.layout.chart_card);
      sKeys.put("layout/chart_compare_activity_0", telvelia.vivocloudbi.app.R.layout.chart_compare_activity);
      sKeys.put("layout/compare_time_item_0", telvelia.vivocloudbi.app.R.layout.compare_time_item);
      sKeys.put("layout/cs_night_view_activity_0", telvelia.vivocloudbi.app.R.layout.cs_night_view_activity);
      sKeys.put("layout/cs_video_orientation_activity_0", telvelia.vivocloudbi.app.R.layout.cs_video_orientation_activity);
      sKeys.put("layout/dashboard_activity_0", telvelia.vivocloudbi.app.R.layout.dashboard_activity);
      sKeys.put("layout/dashboard_list_activity_0", telvelia.vivocloudbi.app.R.layout.dashboard_list_activity);
      sKeys.put("layout/delete_account_activity_0", telvelia.vivocloudbi.app.R.layout.delete_account_activity);
      // The key keeps the underscore before the 2 in `device_list_activity_2`, while the next key
      // uses `device_list_item2` without one. Each key must match the string used in its
      // `getDataBinder` case character for character.
      sKeys.put("layout/device_list_activity_2_0", telvelia.vivocloudbi.app.R.layout.device_list_activity_2);
      sKeys.put("layout/device_list_item2_0", telvelia.vivocloudbi.app.R.layout.device_list_item2);
      sKeys.put("layout/device_search_activity_0", telvelia.vivocloudbi.app.R.layout.device_search_activity);
      sKeys.put("layout/device_search_item_0", telvelia.vivocloudbi.app.R.layout.device_search_item);
      sKeys.put("layout/device_search_item_wrapper_0", telvelia.vivocloudbi.app.R.layout.device_search_item_wrapper);
      sKeys.put("layout/dialog_custom_calendar_0", telvelia.vivocloudbi.app.R.layout.dialog_custom_calendar);
      sKeys.put("layout/dialog_delete_0", telvelia.vivocloudbi.app.R.layout.dialog_delete);
      sKeys.put("layout/dialog_month_picker_0", telvelia.vivocloudbi.app.R.layout.dialog_month_picker);
      sKeys.put("layout/dialog_rename_dashboard_0", telvelia.vivocloudbi.app.R.layout.dialog_rename_dashboard);
      sKeys.put("layout/dialog_year_picker_0", telvelia.vivocloudbi.app.R.layout.dialog_year_picker);
      sKeys.put("layout/dialog_year_quarter_picker_0", telvelia.vivocloudbi.app.R.layout.dialog_year_quarter_picker);
      sKeys.put("layout/drawer_list_item_0", telvelia.vivocloudbi.app.R.layout.drawer_list_item);
      sKeys.put("layout/drawer_list_item_account_0", telvelia.vivocloudbi.app.R.layout.drawer_list_item_account);
      sKeys.put("layout/img_text_item_h_0", telvelia.vivocloudbi.app.R.layout.img_text_item_h);
      sKeys.put("layout/info_activity_0", telvelia.vivocloudbi.app.R.layout.info_activity);
      sKeys.put("layout/input_dlog_0", telvelia.vivocloudbi.app.R.layout.input_dlog);
      // The key uses the `ivewer` spelling of the resource, the same string checked in the
      // `LAYOUT_IVIEWERADDNEWCAMERA` case.
      sKeys.put("layout/ivewer_add_new_camera_0", telvelia.vivocloudbi.app.R.layout.ivewer_add_new_camera);
      sKeys.put("layout/legend_1_0", telvelia.vivocloudbi.app.R.layout.legend_1);
      sKeys.put("layout/legend_value_1_0", telvelia.vivocloudbi.app.R.layout.legend_value_1);
      sKeys.put("layout/legend_value_2_0", telvelia.vivocloudbi.app.R.layout.legend_value_2);
      sKeys.put("layout/legend_value_3_0", telvelia.vivocloudbi.app.R.layout.legend_value_3);
      sKeys.put("layout/legend_value_4_0", telvelia.vivocloudbi.app.R.layout.legend_value_4);
      sKeys.put("layout/legend_value_5_0", telvelia.vivocloudbi.app.R.layout.legend_value_5);
      sKeys.put("layout/legend_value_6_0", telvelia.vivocloudbi.app.R.layout.legend_value_6);
      // The legend-value-7 tag maps to its own resource id like the others. The choice of
      // `LegendItemBinding` for this layout is made only in `getDataBinder`.
      sKeys.put("layout/legend_value_7_0", telvelia.vivocloudbi.app.R.layout.legend_value_7);
      sKeys.put("layout/legend_value_8_0", telvelia.vivocloudbi.app.R.layout.legend_value_8);
      sKeys.put("layout/list_item_alarm_management_0", telvelia.vivocloudbi.app.R.layout.list_item_alarm_management);
      sKeys.put("layout/login_0", telvelia.vivocloudbi.app.R.layout.login);
      sKeys.put("layout/login2_0", telvelia.vivocloudbi.app.R.layout.login2);
      sKeys.put("layout/main_page_0", telvelia.vivocloudbi.app.R.layout.main_page);
      sKeys.put("layout/message_layout_0", telvelia.vivocloudbi.app.R.layout.message_layout);
      sKeys.put("layout/message_layout_simple_0", telvelia.vivocloudbi.app.R.layout.message_layout_simple);
      sKeys.put("layout/month_item_0", telvelia.vivocloudbi.app.R.layout.month_item);
      sKeys.put("layout/nickname_activity_0", telvelia.vivocloudbi.app.R.layout.nickname_activity);
      sKeys.put("layout/notification_list_item_0", telvelia.vivocloudbi.app.R.layout.notification_list_item);
      sKeys.put("layout/notification_settings_activity_0", telvelia.vivocloudbi.app.R.layout.notification_settings_activity);
      sKeys.put("layout/notification_settings_mute_options_activity_0", telvelia.vivocloudbi.app.R.layout.notification_settings_mute_options_activity);
      sKeys.put("layout/notify_center_main_0", telvelia.vivocloudbi.app.R.layout.notify_center_main);
      sKeys.put("layout/passcode_activity_0", telvelia.vivocloudbi.app.R.layout.passcode_activity);
      sKeys.put("layout/pdf_view_activity_0", telvelia.vivocloudbi.app.R.layout.pdf_view_activity);
      sKeys.put("layout/privacy_policy_new_h_0", telvelia.vivocloudbi.app.R.layout.privacy_policy_new_h);
      sKeys.put("layout/privacy_policy_new_v_0", telvelia.vivocloudbi.app.R.layout.privacy_policy_new_v);
      sKeys.put("layout/progress_layout_0", telvelia.vivocloudbi.app.R.layout.progress_layout);
      sKeys.put("layout/progress_layout_simple_0", telvelia.vivocloudbi.app.R.layout.progress_layout_simple);
      sKeys.put("layout/protection_settings_activity_0", telvelia.vivocloudbi.app.R.layout.protection_settings_activity);
      sKeys.put("layout/report_item_0", telvelia.vivocloudbi.app.R.layout.report_item);
      sKeys.put("layout/report_item_list_activity_0", telvelia.vivocloudbi.app.R.layout.report_item_list_activity);
      sKeys.put("layout/restore_camera_0", telvelia.vivocloudbi.app.R.layout.restore_camera);
      sKeys.put("layout/select_camera_0", telvelia.vivocloudbi.app.R.layout.select_camera);
      sKeys.put("layout/select_wifi_0", telvelia.vivocloudbi.app.R.layout.select_wifi);
      sKeys.put("layout/select_wifi_list_item_0", telvelia.vivocloudbi.app.R.layout.select_wifi_list_item);
      sKeys.put("layout/settings_0", telvelia.vivocloudbi.app.R.layout.settings);
      sKeys.put("layout/settings_privacy_policy_activity_0", telvelia.vivocloudbi.app.R.layout.settings_privacy_policy_activity);
      sKeys.put("layout/setup_camera_0", telvelia.vivocloudbi.app.R.layout.setup_camera);
      sKeys.put("layout/setup_wifi_0", telvelia.vivocloudbi.app.R.layout.setup_wifi);
      sKeys.put("layout/share_device_list_0", telvelia.vivocloudbi.app.R.layout.share_device_list);
      sKeys.put("layout/single_view_0", telvelia.vivocloudbi.app.R.layout.single_view);
      sKeys.put("layout/spinner_item_0", telvelia.vivocloudbi.app.R.layout.spinner_item);
      sKeys.put("layout/statistic_item_0", telvelia.vivocloudbi.app.R.layout.statistic_item);
      sKeys.put("layout/text_item_0", telvelia.vivocloudbi.app.R.layout.text_item);
      sKeys.put("layout/upgrade_firmware_0", telvelia.vivocloudbi.app.R.layout.upgrade_firmware);
      sKeys.put("layout/upgrade_firmware_item_0", telvelia.vivocloudbi.app.R.layout.upgrade_firmware_item);
      sKeys.put("layout/vca_report_activity_0", telvelia.vivocloudbi.app.R.layout.vca_report_activity);
      sKeys.put("layout/video_export_activity_0", telvelia.vivocloudbi.app.R.layout.video_export_activity);
      // This is the 86th entry, so this map and the static block hold the same set of layouts. A
      // duplicated key would keep only the last value written.
      sKeys.put("layout/web_view_activity_0", telvelia.vivocloudbi.app.R.layout.web_view_activity);
    }
  }
}
