/*
 * Gives each name in a long list its own fixed int, so that other classes can refer to one item by
 * a shared number. The class holds only public static final int fields and one static initializer,
 * with no methods and no value that changes after initialization. The numbers form one unbroken
 * run in the same order as the names, so a value alone fixes both the name and its place in the
 * list. All fields but one are constants that are copied into the code reading them. The remaining
 * field is set by the static block when ViewIds is initialized, so a read of it from another class
 * starts that initialization first.
 */
package app.databinding;

/**
 * View IDs
 */
public final class ViewIds {
  /**
   * Each value is exactly one more than the value on the line above. The names run in code-point
   * order of their characters: digits before upper-case letters, upper-case letters before the
   * underscore, and the underscore before lower-case letters. That is why ALT through StroageSpaceListView, at 2131361792 to 2131361803, sit ahead
   * of aboveLayout at 2131361804. From ALT to zbarview at 2131362896 there are 1105 fields holding
   * 1105 distinct values. None of them is zero or negative, and the highest is still 16120751
   * below Integer.MAX_VALUE. Every field except segmentedGroup is a compile-time constant, so a
   * class that uses one keeps the number it was compiled with. A changed value here reaches that
   * class only once it is compiled again. A new name placed between two existing ones has no free
   * value unless every value after it moves up by one.
   */
  public static final int ALT = 2131361792;
  /**
   * AtoN at 2131361793 and NtoA at 2131361800 are seven apart, with CTRL, FUNCTION, HSVButton,
   * HSVButton2 and META between them. tickAtoN and tickNtoA further down are two more separate
   * fields, adjacent at 2131362810 and 2131362811. Differences between values here are small, at
   * most 1104, but sums are not: ALT + AtoN is 4262723585, which in int arithmetic wraps to
   * -32243711. Any code that adds two of these ints needs long arithmetic to keep the true sum.
   */
  public static final int AtoN = 2131361793;
  public static final int AutoDiskCleaneListView = 2131361794;
  /**
   * CTRL at 2131361795, along with FUNCTION, META, SHIFT, SYM and ALT, is a plain int field like
   * every other. Its value, above two billion, comes only from its place in this sorted list.
   * Nothing in this class ties these six to any other numbering.
   */
  public static final int CTRL = 2131361795;
  public static final int FUNCTION = 2131361796;
  /**
   * HSVButton at 2131361797 and HSVButton2 at 2131361798 are adjacent because no name here sorts
   * between a name and that name with a trailing 2. The same happens for message and message2 at
   * 2131362375 and 2131362376. It does not happen for button and button2, which have button1 at
   * 2131361977 between them.
   */
  public static final int HSVButton = 2131361797;
  public static final int HSVButton2 = 2131361798;
  public static final int META = 2131361799;
  public static final int NtoA = 2131361800;
  public static final int SHIFT = 2131361801;
  public static final int SYM = 2131361802;
  public static final int StroageSpaceListView = 2131361803;
  public static final int aboveLayout = 2131361804;
  public static final int accept = 2131361805;
  public static final int accessibility_action_clickable_span = 2131361806;
  /**
   * accessibility_custom_action_0 at 2131361807 and _1 at 2131361808 are adjacent, but _10 through
   * _19 come right after _1, so _2 lands at 2131361819. The value for action k is therefore not _0
   * plus k: for k = 2 that sum is 2131361809, which is _10. The 32 names from _0 to _31 still fill
   * 2131361807 to 2131361838 with no gap. A range test on those two ends therefore covers exactly
   * this group.
   */
  public static final int accessibility_custom_action_0 = 2131361807;
  public static final int accessibility_custom_action_1 = 2131361808;
  public static final int accessibility_custom_action_10 = 2131361809;
  public static final int accessibility_custom_action_11 = 2131361810;
  public static final int accessibility_custom_action_12 = 2131361811;
  public static final int accessibility_custom_action_13 = 2131361812;
  public static final int accessibility_custom_action_14 = 2131361813;
  public static final int accessibility_custom_action_15 = 2131361814;
  public static final int accessibility_custom_action_16 = 2131361815;
  public static final int accessibility_custom_action_17 = 2131361816;
  public static final int accessibility_custom_action_18 = 2131361817;
  public static final int accessibility_custom_action_19 = 2131361818;
  public static final int accessibility_custom_action_2 = 2131361819;
  public static final int accessibility_custom_action_20 = 2131361820;
  public static final int accessibility_custom_action_21 = 2131361821;
  public static final int accessibility_custom_action_22 = 2131361822;
  public static final int accessibility_custom_action_23 = 2131361823;
  public static final int accessibility_custom_action_24 = 2131361824;
  public static final int accessibility_custom_action_25 = 2131361825;
  public static final int accessibility_custom_action_26 = 2131361826;
  public static final int accessibility_custom_action_27 = 2131361827;
  public static final int accessibility_custom_action_28 = 2131361828;
  public static final int accessibility_custom_action_29 = 2131361829;
  /**
   * _3 at 2131361830 sits eleven above _2 because _20 to _29 come between them. _4 at 2131361833
   * is only three above _3, since _30 and _31 are the only two-digit names that start with 3. From
   * _4 on, each single digit is adjacent to the next, ending with _9 at 2131361838.
   */
  public static final int accessibility_custom_action_3 = 2131361830;
  public static final int accessibility_custom_action_30 = 2131361831;
  public static final int accessibility_custom_action_31 = 2131361832;
  public static final int accessibility_custom_action_4 = 2131361833;
  public static final int accessibility_custom_action_5 = 2131361834;
  public static final int accessibility_custom_action_6 = 2131361835;
  public static final int accessibility_custom_action_7 = 2131361836;
  public static final int accessibility_custom_action_8 = 2131361837;
  public static final int accessibility_custom_action_9 = 2131361838;
  public static final int account = 2131361839;
  public static final int account_info = 2131361840;
  public static final int account_list = 2131361841;
  public static final int action0 = 2131361842;
  public static final int action_bar = 2131361843;
  public static final int action_bar_activity_content = 2131361844;
  public static final int action_bar_container = 2131361845;
  public static final int action_bar_divider = 2131361846;
  public static final int action_bar_root = 2131361847;
  public static final int action_bar_spinner = 2131361848;
  public static final int action_bar_subtitle = 2131361849;
  public static final int action_bar_title = 2131361850;
  public static final int action_container = 2131361851;
  public static final int action_context_bar = 2131361852;
  public static final int action_divider = 2131361853;
  public static final int action_image = 2131361854;
  public static final int action_menu_divider = 2131361855;
  public static final int action_menu_presenter = 2131361856;
  public static final int action_mode_bar = 2131361857;
  public static final int action_mode_bar_stub = 2131361858;
  public static final int action_mode_close_button = 2131361859;
  public static final int action_text = 2131361860;
  public static final int action_type = 2131361861;
  public static final int actions = 2131361862;
  public static final int activity_chooser_view_content = 2131361863;
  public static final int add = 2131361864;
  public static final int addButton = 2131361865;
  public static final int addButtonContainer = 2131361866;
  public static final int addCameraLayout = 2131361867;
  public static final int addDeviceBtn = 2131361868;
  public static final int add_report = 2131361869;
  public static final int alarmLevel = 2131361870;
  public static final int alarmLevelLine = 2131361871;
  public static final int alarmLevelText = 2131361872;
  public static final int alarm_name = 2131361873;
  public static final int alarm_switch = 2131361874;
  public static final int alertTitle = 2131361875;
  public static final int alignBounds = 2131361876;
  public static final int alignMargins = 2131361877;
  public static final int all = 2131361878;
  public static final int allowed = 2131361879;
  public static final int always = 2131361880;
  public static final int always_off = 2131361881;
  public static final int always_on = 2131361882;
  public static final int am_container = 2131361883;
  public static final int am_pm = 2131361884;
  public static final int animationView = 2131361885;
  public static final int animation_layout = 2131361886;
  public static final int app_icon = 2131361887;
  public static final int app_logo = 2131361888;
  public static final int apply = 2131361889;
  public static final int applyButton = 2131361890;
  public static final int applyToAll = 2131361891;
  public static final int applyToAllButton = 2131361892;
  public static final int area_arrow = 2131361893;
  public static final int area_counting = 2131361894;
  public static final int area_max = 2131361895;
  public static final int area_select = 2131361896;
  public static final int arrow = 2131361897;
  public static final int arrowAudio = 2131361898;
  public static final int arrowDI = 2131361899;
  public static final int arrowMotion = 2131361900;
  public static final int arrowTampering = 2131361901;
  /**
   * The seven arrow_ names fill 2131361902 to 2131361908 after the four camel-case arrow names. As
   * a result, arrow_automatic_disk_cleanup is arrowTampering + 1 by sort order alone, with no
   * other link between the two.
   */
  public static final int arrow_automatic_disk_cleanup = 2131361902;
  public static final int arrow_cloud_recording = 2131361903;
  public static final int arrow_cyclic_storage = 2131361904;
  public static final int arrow_night_view = 2131361905;
  public static final int arrow_recordings = 2131361906;
  public static final int arrow_storage = 2131361907;
  public static final int arrow_storage_space = 2131361908;
  public static final int async = 2131361909;
  public static final int audioDetection = 2131361910;
  public static final int auto = 2131361911;
  public static final int autoScanButton = 2131361912;
  public static final int auto_control_layout = 2131361913;
  public static final int bar_chart = 2131361914;
  public static final int barrier = 2131361915;
  public static final int begin_time = 2131361916;
  public static final int beginning = 2131361917;
  public static final int belowLayout = 2131361918;
  public static final int beta = 2131361919;
  public static final int bgaqrcode_camera_preview = 2131361920;
  public static final int bk_img = 2131361921;
  public static final int bkgview = 2131361922;
  public static final int blocking = 2131361923;
  public static final int bottom = 2131361924;
  public static final int bottomActionbar = 2131361925;
  public static final int bottomActionbar2 = 2131361926;
  public static final int bottomActionbarDivider = 2131361927;
  public static final int bottomActionbarLayout = 2131361928;
  public static final int bottomActionbarLayout2 = 2131361929;
  /**
   * bottom_actionbar at 2131361930 is a separate field from bottomActionbar at 2131361925. The
   * four camel-case names that extend bottomActionbar all sort before the underscore, which pushes
   * this one five places further up.
   */
  public static final int bottom_actionbar = 2131361930;
  public static final int brightnessSeek = 2131361931;
  public static final int broder = 2131361932;
  public static final int btnAcceptAll = 2131361933;
  public static final int btnAdd = 2131361934;
  public static final int btnAddAll = 2131361935;
  public static final int btnBg = 2131361936;
  public static final int btnFisheyePip = 2131361937;
  public static final int btnIcon = 2131361938;
  public static final int btnQR = 2131361939;
  public static final int btnReload = 2131361940;
  public static final int btnRetry = 2131361941;
  public static final int btnSave = 2131361942;
  public static final int btnSearchAgain = 2131361943;
  public static final int btnSelectAll = 2131361944;
  public static final int btnShared = 2131361945;
  public static final int btnSkip = 2131361946;
  public static final int btnText = 2131361947;
  /**
   * btnText at 2131361947 is the last camel-case btn name, and btn_all at 2131361948 is the first
   * underscore one. The btn_ names then run unbroken up to btn_video_orientation at 2131361975, 28
   * values in all.
   */
  public static final int btn_all = 2131361948;
  public static final int btn_apply = 2131361949;
  public static final int btn_audio = 2131361950;
  public static final int btn_available = 2131361951;
  public static final int btn_camera = 2131361952;
  public static final int btn_camera_date_time = 2131361953;
  public static final int btn_cloud_recording = 2131361954;
  public static final int btn_current = 2131361955;
  public static final int btn_done = 2131361956;
  public static final int btn_editor = 2131361957;
  public static final int btn_event_alarms = 2131361958;
  public static final int btn_favorite = 2131361959;
  public static final int btn_info = 2131361960;
  public static final int btn_layout = 2131361961;
  public static final int btn_list = 2131361962;
  public static final int btn_menu = 2131361963;
  public static final int btn_more = 2131361964;
  public static final int btn_night_view = 2131361965;
  public static final int btn_ok = 2131361966;
  public static final int btn_refresh = 2131361967;
  public static final int btn_refresh_format = 2131361968;
  public static final int btn_relayout = 2131361969;
  public static final int btn_sd_card_recordings = 2131361970;
  public static final int btn_server = 2131361971;
  public static final int btn_share_device = 2131361972;
  public static final int btn_storage_space = 2131361973;
  public static final int btn_update_device_list = 2131361974;
  public static final int btn_video_orientation = 2131361975;
  public static final int button = 2131361976;
  public static final int button1 = 2131361977;
  public static final int button2 = 2131361978;
  public static final int button3 = 2131361979;
  public static final int buttonPanel = 2131361980;
  public static final int button_add = 2131361981;
  public static final int button_layout = 2131361982;
  public static final int button_subtract = 2131361983;
  public static final int calendar = 2131361984;
  public static final int cameraButton = 2131361985;
  public static final int cameraName = 2131361986;
  public static final int camera_desc = 2131361987;
  public static final int camera_name = 2131361988;
  public static final int camera_status = 2131361989;
  public static final int cancel = 2131361990;
  public static final int cancelPlayback = 2131361991;
  public static final int cancel_action = 2131361992;
  public static final int card_list = 2131361993;
  /**
   * center, center_horizontal and center_vertical take 2131361994 to 2131361996. fill,
   * fill_horizontal and fill_vertical take 2131362157 to 2131362159. Within each trio, horizontal
   * before vertical matches value order. Each is a separate identifier, and nothing in this class
   * defines one as a combination of others.
   */
  public static final int center = 2131361994;
  public static final int center_horizontal = 2131361995;
  public static final int center_vertical = 2131361996;
  public static final int chains = 2131361997;
  public static final int chart_bar = 2131361998;
  public static final int chart_layout = 2131361999;
  public static final int chart_operation_layout = 2131362000;
  public static final int chart_type = 2131362001;
  public static final int check = 2131362002;
  /**
   * checkAudio, checkDI, checkMotion and checkTampering, at 2131362003 to 2131362006, each sit 105
   * above arrowAudio, arrowDI, arrowMotion and arrowTampering at 2131361898 to 2131361901. For the
   * Motion pair, 2131362005 - 2131361900 = 105. That gap equals the number of names sorting
   * between the two groups plus one. Adding 105 to one field to get the other therefore holds only
   * for this exact list.
   */
  public static final int checkAudio = 2131362003;
  public static final int checkDI = 2131362004;
  public static final int checkMotion = 2131362005;
  public static final int checkTampering = 2131362006;
  public static final int check_cancel = 2131362007;
  public static final int check_description = 2131362008;
  public static final int check_layout = 2131362009;
  public static final int check_ok = 2131362010;
  public static final int checkbox = 2131362011;
  public static final int checkbox_policy = 2131362012;
  public static final int chronometer = 2131362013;
  public static final int clear_img = 2131362014;
  public static final int clip_horizontal = 2131362015;
  public static final int clip_vertical = 2131362016;
  public static final int close = 2131362017;
  public static final int close_track = 2131362018;
  public static final int collapseActionView = 2131362019;
  public static final int collapse_all_menu_item = 2131362020;
  public static final int collapse_expand = 2131362021;
  public static final int collapsible_menu_item = 2131362022;
  /**
   * The nine names that begin with com_ fill 2131362023 to 2131362031 without a gap. combined_char
   * at 2131362032 follows them because the underscore after com sorts before the b of combined. A
   * range test on 2131362023 to 2131362031 therefore picks exactly these nine.
   */
  public static final int com_mixpanel_android_button_exit_wrapper = 2131362023;
  public static final int com_mixpanel_android_image_close = 2131362024;
  public static final int com_mixpanel_android_notification_bottom_wrapper = 2131362025;
  public static final int com_mixpanel_android_notification_button = 2131362026;
  public static final int com_mixpanel_android_notification_gradient = 2131362027;
  public static final int com_mixpanel_android_notification_image = 2131362028;
  public static final int com_mixpanel_android_notification_second_button = 2131362029;
  public static final int com_mixpanel_android_notification_subtext = 2131362030;
  public static final int com_mixpanel_android_notification_title = 2131362031;
  public static final int combined_char = 2131362032;
  public static final int combined_chart = 2131362033;
  public static final int compare_type = 2131362034;
  public static final int configuration = 2131362035;
  /**
   * confirmPasswordEdit at 2131362036 and confirm_password_edit at 2131362037 are two fields. So
   * are passwordEdit and password_edit at 2131362494 and 2131362495. Writing one spelling where
   * the other was meant still compiles and simply yields the neighbouring number.
   */
  public static final int confirmPasswordEdit = 2131362036;
  public static final int confirm_password_edit = 2131362037;
  public static final int connection_info = 2131362038;
  public static final int consumerSpinner = 2131362039;
  public static final int container = 2131362040;
  public static final int content = 2131362041;
  public static final int contentLayout = 2131362042;
  public static final int contentPanel = 2131362043;
  public static final int content_layout = 2131362044;
  public static final int context = 2131362045;
  public static final int context_menu_collapse = 2131362046;
  public static final int context_menu_delete = 2131362047;
  public static final int context_menu_expand_all = 2131362048;
  public static final int context_menu_expand_item = 2131362049;
  public static final int controller = 2131362050;
  public static final int coordinator = 2131362051;
  public static final int country = 2131362052;
  public static final int countrySpinner = 2131362053;
  public static final int crowd_control = 2131362054;
  public static final int current_password_edit = 2131362055;
  public static final int custom = 2131362056;
  public static final int customPanel = 2131362057;
  public static final int dashboard_edit = 2131362058;
  public static final int data = 2131362059;
  public static final int dataBinding = 2131362060;
  public static final int date = 2131362061;
  public static final int dateTimeLayout = 2131362062;
  /**
   * The distance from _container to _plus is not the same in every group. date_container
   * 2131362063 to date_plus 2131362067 is 4, because date_info_layout sorts among them.
   * hour_container 2131362193 to hour_plus 2131362196 is 3. year_container 2131362891 to year_plus
   * 2131362895 is 4 again, because of year_picker. Each of these fields has to be read by name,
   * since no single offset serves all five groups.
   */
  public static final int date_container = 2131362063;
  public static final int date_display = 2131362064;
  public static final int date_info_layout = 2131362065;
  public static final int date_minus = 2131362066;
  public static final int date_plus = 2131362067;
  public static final int date_time_picker = 2131362068;
  public static final int datepicker = 2131362069;
  public static final int debugSwitch = 2131362070;
  public static final int decor_content_parent = 2131362071;
  public static final int default_activity_button = 2131362072;
  public static final int delete = 2131362073;
  public static final int deleteButton = 2131362074;
  public static final int delete_btn = 2131362075;
  public static final int demo_list_checkbox = 2131362076;
  public static final int demo_list_item_description = 2131362077;
  public static final int demo_list_item_level = 2131362078;
  public static final int describe_privacy_police = 2131362079;
  public static final int description = 2131362080;
  public static final int descriptionEdit = 2131362081;
  public static final int description_auto_disk_cleanup = 2131362082;
  public static final int description_max_keep_days = 2131362083;
  public static final int design_bottom_sheet = 2131362084;
  public static final int design_menu_item_action_area = 2131362085;
  public static final int design_menu_item_action_area_stub = 2131362086;
  public static final int design_menu_item_text = 2131362087;
  public static final int design_navigation_view = 2131362088;
  public static final int deviceID = 2131362089;
  public static final int device_icon = 2131362090;
  public static final int device_info = 2131362091;
  public static final int device_list = 2131362092;
  public static final int device_name = 2131362093;
  public static final int device_status = 2131362094;
  public static final int device_type = 2131362095;
  public static final int di = 2131362096;
  public static final int dialog_button = 2131362097;
  public static final int dimensions = 2131362098;
  public static final int direct = 2131362099;
  public static final int disableHome = 2131362100;
  /**
   * divid1 and divid2 at 2131362101 and 2131362102 are distinct from divider1 and divider2 at
   * 2131362104 and 2131362105. divider at 2131362103 sits between the two pairs, because a digit
   * after divid sorts before the e that continues divider.
   */
  public static final int divid1 = 2131362101;
  public static final int divid2 = 2131362102;
  public static final int divider = 2131362103;
  public static final int divider1 = 2131362104;
  public static final int divider2 = 2131362105;
  public static final int divider_bottom = 2131362106;
  public static final int divider_top = 2131362107;
  public static final int doButton = 2131362108;
  public static final int doButton2 = 2131362109;
  public static final int doLayout = 2131362110;
  public static final int doSwitch = 2131362111;
  public static final int doText = 2131362112;
  public static final int do_list = 2131362113;
  public static final int done = 2131362114;
  public static final int download_img = 2131362115;
  public static final int download_layout = 2131362116;
  public static final int drawer_about = 2131362117;
  public static final int drawer_account = 2131362118;
  public static final int drawer_layout = 2131362119;
  public static final int drawer_vivocloud = 2131362120;
  public static final int dummy = 2131362121;
  public static final int duration = 2131362122;
  public static final int durationLayout = 2131362123;
  public static final int durationListView = 2131362124;
  public static final int editText = 2131362125;
  public static final int edit_done = 2131362126;
  public static final int edit_layout = 2131362127;
  public static final int edit_query = 2131362128;
  public static final int editor_container = 2131362129;
  public static final int email = 2131362130;
  public static final int empty = 2131362131;
  public static final int empty_layout = 2131362132;
  public static final int empty_msg = 2131362133;
  public static final int enable = 2131362134;
  public static final int end = 2131362135;
  public static final int end_margin = 2131362136;
  public static final int end_padder = 2131362137;
  public static final int end_time = 2131362138;
  public static final int enterAlways = 2131362139;
  public static final int enterAlwaysCollapsed = 2131362140;
  public static final int errorText = 2131362141;
  public static final int error_text = 2131362142;
  public static final int eventName = 2131362143;
  public static final int eventTime = 2131362144;
  public static final int event_delete_btn = 2131362145;
  public static final int event_list = 2131362146;
  public static final int event_name = 2131362147;
  public static final int exitUntilCollapsed = 2131362148;
  public static final int expand = 2131362149;
  public static final int expand_activities_button = 2131362150;
  public static final int expand_all_menu_item = 2131362151;
  public static final int expanded_menu = 2131362152;
  public static final int export = 2131362153;
  public static final int fab_label = 2131362154;
  public static final int fancy_menu_item = 2131362155;
  public static final int favorite_btn = 2131362156;
  public static final int fill = 2131362157;
  public static final int fill_horizontal = 2131362158;
  public static final int fill_vertical = 2131362159;
  public static final int filled = 2131362160;
  public static final int fingerprint_layout = 2131362161;
  public static final int firmwareEdit = 2131362162;
  public static final int fishButton1 = 2131362163;
  public static final int fishButton2 = 2131362164;
  public static final int fishButton3 = 2131362165;
  public static final int fisheyeBtn = 2131362166;
  public static final int fisheyeLayout = 2131362167;
  public static final int fisheyeSubLayout = 2131362168;
  public static final int fixed = 2131362169;
  public static final int fixedId = 2131362170;
  public static final int flip_layout = 2131362171;
  public static final int for_layout = 2131362172;
  public static final int forever = 2131362173;
  public static final int forgetpw = 2131362174;
  public static final int format_info = 2131362175;
  public static final int fragment_container = 2131362176;
  public static final int fragments = 2131362177;
  public static final int frame1 = 2131362178;
  public static final int frame2 = 2131362179;
  public static final int ghost_view = 2131362180;
  /**
   * gone at 2131362181, invisible at 2131362249 and visible at 2131362873 are identifiers placed
   * by sort order like the rest. They are far apart, and nothing relates them beyond their being
   * distinct.
   */
  public static final int gone = 2131362181;
  public static final int grid_recent_devices = 2131362182;
  public static final int group_divider = 2131362183;
  public static final int group_stage = 2131362184;
  public static final int group_title = 2131362185;
  public static final int groups = 2131362186;
  public static final int help_analysis = 2131362187;
  public static final int help_collection = 2131362188;
  public static final int hintText = 2131362189;
  public static final int home = 2131362190;
  public static final int homeAsUp = 2131362191;
  public static final int horizontal = 2131362192;
  /**
   * hour_, min_ and month_ each have container, display, minus and plus at four consecutive values
   * in that order. For example, min_container is 2131362392 and min_plus is 2131362395. Within
   * these three groups, display is container + 1, minus is + 2 and plus is + 3.
   */
  public static final int hour_container = 2131362193;
  public static final int hour_display = 2131362194;
  public static final int hour_minus = 2131362195;
  public static final int hour_plus = 2131362196;
  public static final int hsvLayout = 2131362197;
  public static final int hueSeek = 2131362198;
  public static final int icon = 2131362199;
  public static final int iconAdd = 2131362200;
  public static final int iconSuccess = 2131362201;
  public static final int icon_area = 2131362202;
  public static final int icon_empty = 2131362203;
  public static final int icon_group = 2131362204;
  public static final int icon_last_update = 2131362205;
  public static final int icon_search = 2131362206;
  public static final int icon_status = 2131362207;
  public static final int id = 2131362208;
  public static final int idEdit = 2131362209;
  public static final int id_cancel_btn = 2131362210;
  public static final int id_login_btn = 2131362211;
  public static final int id_signup_btn = 2131362212;
  public static final int id_try_again_btn = 2131362213;
  public static final int ifRoom = 2131362214;
  public static final int image = 2131362215;
  public static final int imageView = 2131362216;
  public static final int img = 2131362217;
  public static final int imgLogo = 2131362218;
  public static final int imgSearching = 2131362219;
  public static final int img_above = 2131362220;
  public static final int img_always_off = 2131362221;
  public static final int img_always_on = 2131362222;
  public static final int img_arrow = 2131362223;
  public static final int img_audio = 2131362224;
  public static final int img_auto = 2131362225;
  public static final int img_below = 2131362226;
  public static final int img_calendar = 2131362227;
  public static final int img_chart = 2131362228;
  public static final int img_current = 2131362229;
  public static final int img_format = 2131362230;
  public static final int img_interval = 2131362231;
  public static final int img_more = 2131362232;
  public static final int img_next = 2131362233;
  public static final int img_path = 2131362234;
  public static final int img_prev = 2131362235;
  public static final int img_push_notification = 2131362236;
  public static final int img_recordings = 2131362237;
  public static final int img_selected = 2131362238;
  public static final int img_sublist = 2131362239;
  public static final int img_success = 2131362240;
  public static final int indicator = 2131362241;
  public static final int info = 2131362242;
  public static final int info_img = 2131362243;
  public static final int info_layout = 2131362244;
  public static final int info_text = 2131362245;
  public static final int input = 2131362246;
  public static final int inside = 2131362247;
  public static final int interval_list = 2131362248;
  public static final int invisible = 2131362249;
  public static final int ip = 2131362250;
  public static final int ipEdit = 2131362251;
  public static final int ip_text = 2131362252;
  public static final int italic = 2131362253;
  /**
   * item_1 to item_3, layout1 to layout3 and fishButton1 to fishButton3 each occupy three
   * consecutive values, such as 2131362254 to 2131362256 for the item_ names. With single digits,
   * digit order and value order agree. Right after layout3 at 2131362269 comes layoutChart at
   * 2131362270.
   */
  public static final int item_1 = 2131362254;
  public static final int item_2 = 2131362255;
  public static final int item_3 = 2131362256;
  public static final int item_list = 2131362257;
  public static final int item_touch_helper_previous_elevation = 2131362258;
  /**
   * joystick_dot, joystick_down, joystick_left, joystick_right and joystick_up take 2131362259 to
   * 2131362263 in alphabetical order. Code that maps a direction to one of these must name each
   * field, since the offset from joystick_dot follows spelling only.
   */
  public static final int joystick_dot = 2131362259;
  public static final int joystick_down = 2131362260;
  public static final int joystick_left = 2131362261;
  public static final int joystick_right = 2131362262;
  public static final int joystick_up = 2131362263;
  public static final int label = 2131362264;
  public static final int labeled = 2131362265;
  public static final int largeLabel = 2131362266;
  public static final int layout1 = 2131362267;
  public static final int layout2 = 2131362268;
  public static final int layout3 = 2131362269;
  public static final int layoutChart = 2131362270;
  public static final int layoutDTS = 2131362271;
  /**
   * The 23 layout_ names run from layout_automatic_disk_cleanup at 2131362272 to layout_title at
   * 2131362294. They come after layoutChart and layoutDTS because upper-case letters sort ahead of
   * the underscore.
   */
  public static final int layout_automatic_disk_cleanup = 2131362272;
  public static final int layout_cyclic_storage = 2131362273;
  public static final int layout_device_list = 2131362274;
  public static final int layout_empty = 2131362275;
  public static final int layout_joystick = 2131362276;
  public static final int layout_last_update = 2131362277;
  public static final int layout_maxkeepday = 2131362278;
  public static final int layout_more = 2131362279;
  public static final int layout_more_bkg = 2131362280;
  public static final int layout_no_event = 2131362281;
  public static final int layout_no_sd_card = 2131362282;
  public static final int layout_no_shared_device = 2131362283;
  public static final int layout_oops = 2131362284;
  public static final int layout_picked_info = 2131362285;
  public static final int layout_recent_search = 2131362286;
  public static final int layout_sd_card_info = 2131362287;
  public static final int layout_search = 2131362288;
  public static final int layout_search_result = 2131362289;
  public static final int layout_sensitivity = 2131362290;
  public static final int layout_storage = 2131362291;
  public static final int layout_storage_space = 2131362292;
  public static final int layout_switch_cyclic_storage = 2131362293;
  public static final int layout_title = 2131362294;
  public static final int left = 2131362295;
  public static final int leftImage = 2131362296;
  public static final int leftShadow = 2131362297;
  public static final int left_drawer = 2131362298;
  public static final int legend = 2131362299;
  public static final int legend_1 = 2131362300;
  public static final int limit = 2131362301;
  public static final int line1 = 2131362302;
  public static final int line3 = 2131362303;
  public static final int line_chart = 2131362304;
  public static final int linkText = 2131362305;
  public static final int linkText2 = 2131362306;
  public static final int list = 2131362307;
  public static final int listAddedDevice = 2131362308;
  public static final int listMode = 2131362309;
  public static final int list_divider = 2131362310;
  public static final int list_item = 2131362311;
  public static final int list_stream = 2131362312;
  public static final int list_time_zone = 2131362313;
  public static final int list_view = 2131362314;
  /**
   * listview at 2131362315 and list_view at 2131362314 are different fields, and list_view sorts
   * first because the underscore comes before v. listviewMoreEdits at 2131362318 and listview_more
   * at 2131362321 are another such pair.
   */
  public static final int listview = 2131362315;
  public static final int listviewDo = 2131362316;
  public static final int listviewLayout = 2131362317;
  public static final int listviewMoreEdits = 2131362318;
  public static final int listviewResolution = 2131362319;
  public static final int listviewTrack = 2131362320;
  public static final int listview_more = 2131362321;
  public static final int listview_title = 2131362322;
  public static final int loading = 2131362323;
  public static final int loading1 = 2131362324;
  public static final int loading2 = 2131362325;
  public static final int loading_tv_message = 2131362326;
  public static final int loading_view = 2131362327;
  public static final int login = 2131362328;
  public static final int loginbkgview = 2131362329;
  public static final int logoBottom = 2131362330;
  public static final int logoImage = 2131362331;
  public static final int logoTop = 2131362332;
  public static final int logview = 2131362333;
  public static final int longDivider = 2131362334;
  public static final int macEdit = 2131362335;
  public static final int mailEdit = 2131362336;
  public static final int mainLayout = 2131362337;
  public static final int main_layout = 2131362338;
  public static final int main_view = 2131362339;
  public static final int manualButton = 2131362340;
  public static final int masked = 2131362341;
  /**
   * The 32 mdtp_ names fill one unbroken run from mdtp_am_label at 2131362342 to
   * mdtp_time_picker_header at 2131362373. masked comes just below and media_actions just above,
   * because d sorts before e. A test for values between those two ends therefore picks out exactly
   * this group.
   */
  public static final int mdtp_am_label = 2131362342;
  public static final int mdtp_ampm_layout = 2131362343;
  public static final int mdtp_animator = 2131362344;
  public static final int mdtp_cancel = 2131362345;
  public static final int mdtp_center_view = 2131362346;
  public static final int mdtp_date_picker_day = 2131362347;
  public static final int mdtp_date_picker_header = 2131362348;
  public static final int mdtp_date_picker_month = 2131362349;
  public static final int mdtp_date_picker_month_and_day = 2131362350;
  public static final int mdtp_date_picker_year = 2131362351;
  public static final int mdtp_day_picker_selected_date_layout = 2131362352;
  public static final int mdtp_done_background = 2131362353;
  public static final int mdtp_hour_space = 2131362354;
  public static final int mdtp_hours = 2131362355;
  public static final int mdtp_minutes = 2131362356;
  public static final int mdtp_minutes_space = 2131362357;
  public static final int mdtp_month_text_view = 2131362358;
  public static final int mdtp_next_month_arrow = 2131362359;
  public static final int mdtp_ok = 2131362360;
  public static final int mdtp_pager = 2131362361;
  public static final int mdtp_pm_label = 2131362362;
  public static final int mdtp_previous_month_arrow = 2131362363;
  public static final int mdtp_seconds = 2131362364;
  public static final int mdtp_seconds_space = 2131362365;
  public static final int mdtp_separator = 2131362366;
  public static final int mdtp_separator_seconds = 2131362367;
  public static final int mdtp_tabs = 2131362368;
  public static final int mdtp_time_display = 2131362369;
  public static final int mdtp_time_display_background = 2131362370;
  public static final int mdtp_time_picker = 2131362371;
  public static final int mdtp_time_picker_dialog = 2131362372;
  public static final int mdtp_time_picker_header = 2131362373;
  public static final int media_actions = 2131362374;
  public static final int message = 2131362375;
  public static final int message2 = 2131362376;
  /**
   * messageButton1 at 2131362377 and message_button1 at 2131362384 are seven apart. messageContext
   * at 2131362380 and message_context at 2131362386 are six apart. So no single offset turns a
   * camel-case message name into its underscore twin.
   */
  public static final int messageButton1 = 2131362377;
  public static final int messageButton2 = 2131362378;
  public static final int messageContent = 2131362379;
  public static final int messageContext = 2131362380;
  public static final int messageImage = 2131362381;
  public static final int messageLayout = 2131362382;
  public static final int messageTitle = 2131362383;
  public static final int message_button1 = 2131362384;
  public static final int message_button2 = 2131362385;
  public static final int message_context = 2131362386;
  public static final int message_layout = 2131362387;
  public static final int message_mask = 2131362388;
  public static final int message_title = 2131362389;
  public static final int microphone_percent = 2131362390;
  public static final int middle = 2131362391;
  public static final int min_container = 2131362392;
  public static final int min_display = 2131362393;
  public static final int min_minus = 2131362394;
  public static final int min_plus = 2131362395;
  public static final int mini = 2131362396;
  public static final int mixLayout = 2131362397;
  public static final int model = 2131362398;
  public static final int modelEdit = 2131362399;
  public static final int modelLayout = 2131362400;
  public static final int modelView = 2131362401;
  public static final int model_name = 2131362402;
  public static final int month_container = 2131362403;
  public static final int month_display = 2131362404;
  public static final int month_minus = 2131362405;
  public static final int month_plus = 2131362406;
  public static final int moreEditsLayout = 2131362407;
  public static final int motionDetection = 2131362408;
  public static final int move_icon = 2131362409;
  public static final int mtrl_child_content_container = 2131362410;
  public static final int mtrl_internal_children_alpha_tag = 2131362411;
  public static final int multiply = 2131362412;
  public static final int multisensor_bar = 2131362413;
  public static final int multisensor_bar_scale = 2131362414;
  public static final int mute_notification = 2131362415;
  public static final int mute_notifications_description = 2131362416;
  public static final int mute_notifications_status = 2131362417;
  public static final int mute_notifications_title = 2131362418;
  public static final int name = 2131362419;
  public static final int nameEdit = 2131362420;
  public static final int navigation_header_container = 2131362421;
  public static final int never = 2131362422;
  public static final int new_password_edit = 2131362423;
  public static final int next = 2131362424;
  public static final int next_data_source = 2131362425;
  public static final int next_station_icon = 2131362426;
  public static final int nickname_edit = 2131362427;
  public static final int no_shared_device = 2131362428;
  public static final int none = 2131362429;
  public static final int normal = 2131362430;
  public static final int not_support_layout = 2131362431;
  public static final int not_support_sublayout = 2131362432;
  public static final int notification_background = 2131362433;
  public static final int notification_layout = 2131362434;
  public static final int notification_main_column = 2131362435;
  public static final int notification_main_column_container = 2131362436;
  public static final int notifications_arrow = 2131362437;
  public static final int notifications_layout = 2131362438;
  public static final int notify = 2131362439;
  /**
   * number_0 to number_9 fill 2131362440 to 2131362449. Unlike the accessibility_custom_action
   * names, number_d equals number_0 + d for each digit d: number_7 is 2131362440 + 7 = 2131362447.
   * Outside 0 to 9 the sum lands on a different field: d = 10 gives number_layout and d = -1 gives
   * notify.
   */
  public static final int number_0 = 2131362440;
  public static final int number_1 = 2131362441;
  public static final int number_2 = 2131362442;
  public static final int number_3 = 2131362443;
  public static final int number_4 = 2131362444;
  public static final int number_5 = 2131362445;
  public static final int number_6 = 2131362446;
  public static final int number_7 = 2131362447;
  public static final int number_8 = 2131362448;
  public static final int number_9 = 2131362449;
  public static final int number_layout = 2131362450;
  public static final int number_picker = 2131362451;
  public static final int nvrButton = 2131362452;
  public static final int nvrName = 2131362453;
  public static final int nvr_desc = 2131362454;
  public static final int ok = 2131362455;
  public static final int okButton = 2131362456;
  public static final int onAttachStateChangeListener = 2131362457;
  public static final int onDateChanged = 2131362458;
  /**
   * opt1 to opt9 alternate with their _title names. optN is 2131362459 + 2 × (N - 1), and
   * optN_title is one more. For N = 5 that gives opt5 = 2131362467 and opt5_title = 2131362468.
   * The pattern holds because no opt name has two digits; an opt10 would sort between opt1 and
   * opt1_title.
   */
  public static final int opt1 = 2131362459;
  public static final int opt1_title = 2131362460;
  public static final int opt2 = 2131362461;
  public static final int opt2_title = 2131362462;
  public static final int opt3 = 2131362463;
  public static final int opt3_title = 2131362464;
  public static final int opt4 = 2131362465;
  public static final int opt4_title = 2131362466;
  public static final int opt5 = 2131362467;
  public static final int opt5_title = 2131362468;
  public static final int opt6 = 2131362469;
  public static final int opt6_title = 2131362470;
  public static final int opt7 = 2131362471;
  public static final int opt7_title = 2131362472;
  public static final int opt8 = 2131362473;
  public static final int opt8_title = 2131362474;
  public static final int opt9 = 2131362475;
  public static final int opt9_title = 2131362476;
  public static final int option_list = 2131362477;
  public static final int organizationEdit = 2131362478;
  public static final int outline = 2131362479;
  public static final int owner = 2131362480;
  public static final int packed = 2131362481;
  public static final int page_indicator = 2131362482;
  public static final int pager = 2131362483;
  public static final int pager_indicator_container = 2131362484;
  public static final int panButton = 2131362485;
  public static final int parallax = 2131362486;
  public static final int parent = 2131362487;
  public static final int parentPanel = 2131362488;
  public static final int parentStation = 2131362489;
  public static final int parent_matrix = 2131362490;
  public static final int passcode_layout = 2131362491;
  public static final int passwd = 2131362492;
  /**
   * passwd at 2131362492, password at 2131362493, passwordEdit and password_edit are four separate
   * fields in a row. current_password_edit and new_password_edit sit elsewhere, at 2131362055 and
   * 2131362423.
   */
  public static final int password = 2131362493;
  public static final int passwordEdit = 2131362494;
  public static final int password_edit = 2131362495;
  public static final int path = 2131362496;
  public static final int patrolButton = 2131362497;
  public static final int people = 2131362498;
  public static final int people_counting = 2131362499;
  public static final int percent = 2131362500;
  public static final int period = 2131362501;
  public static final int pickAutoDiskCleanLayout = 2131362502;
  public static final int pickDurationLayout = 2131362503;
  public static final int pickStroageSpaceLayout = 2131362504;
  public static final int picker_layout = 2131362505;
  public static final int pin = 2131362506;
  public static final int playbackButton = 2131362507;
  public static final int playbackButton2 = 2131362508;
  public static final int playbackCalendar = 2131362509;
  public static final int playbackLayout = 2131362510;
  public static final int playbackScreenCapture = 2131362511;
  public static final int playbackVideoExport = 2131362512;
  public static final int playback_controller = 2131362513;
  public static final int playbtn = 2131362514;
  public static final int policy_agreement_due_date = 2131362515;
  public static final int port = 2131362516;
  public static final int portEdit = 2131362517;
  public static final int portalEdit = 2131362518;
  public static final int portal_port_edit = 2131362519;
  public static final int power_by = 2131362520;
  public static final int presetButton = 2131362521;
  public static final int presetListView = 2131362522;
  public static final int previous = 2131362523;
  public static final int privacy_arrow = 2131362524;
  public static final int privacy_layout = 2131362525;
  public static final int privacy_police = 2131362526;
  public static final int production = 2131362527;
  public static final int progress = 2131362528;
  public static final int progressBar = 2131362529;
  public static final int progressBarLayout = 2131362530;
  public static final int progressCancelLayout = 2131362531;
  public static final int progressLayout = 2131362532;
  public static final int progress_animation = 2131362533;
  public static final int progress_circular = 2131362534;
  public static final int progress_horizontal = 2131362535;
  public static final int progress_layout = 2131362536;
  public static final int protection_arrow = 2131362537;
  public static final int protection_layout = 2131362538;
  public static final int prsetLayout = 2131362539;
  /**
   * The six ptr_id_ names run from ptr_id_header at 2131362540 to ptr_id_textwrapper at
   * 2131362545. ptr_id_text comes before ptr_id_textwrapper because a name that is a prefix of
   * another sorts first.
   */
  public static final int ptr_id_header = 2131362540;
  public static final int ptr_id_image = 2131362541;
  public static final int ptr_id_last_updated = 2131362542;
  public static final int ptr_id_spinner = 2131362543;
  public static final int ptr_id_text = 2131362544;
  public static final int ptr_id_textwrapper = 2131362545;
  public static final int ptzButton = 2131362546;
  public static final int ptzHomeButton = 2131362547;
  public static final int ptzLayout = 2131362548;
  public static final int ptzSubLayout = 2131362549;
  public static final int pull_to_refresh_listview = 2131362550;
  public static final int push_notification = 2131362551;
  public static final int qa = 2131362552;
  public static final int qualityButton = 2131362553;
  public static final int qualityButton2 = 2131362554;
  public static final int quarter_picker = 2131362555;
  /**
   * The order here is radio at 2131362556, then radio0 to radio2 at 2131362557 to 2131362559, then
   * radioGroup and radioGroup1 at 2131362560 and 2131362561. Only after them come radio_alldevices
   * and radio_myfavorites, because digits and upper-case letters both sort ahead of the
   * underscore.
   */
  public static final int radio = 2131362556;
  public static final int radio0 = 2131362557;
  public static final int radio1 = 2131362558;
  public static final int radio2 = 2131362559;
  public static final int radioGroup = 2131362560;
  public static final int radioGroup1 = 2131362561;
  public static final int radio_alldevices = 2131362562;
  public static final int radio_myfavorites = 2131362563;
  public static final int rd = 2131362564;
  public static final int read = 2131362565;
  public static final int recordbar = 2131362566;
  public static final int recordingButton = 2131362567;
  public static final int recordingButton2 = 2131362568;
  public static final int recordings = 2131362569;
  public static final int records_container = 2131362570;
  public static final int recycler_view = 2131362571;
  public static final int refresh = 2131362572;
  public static final int refresh_btn = 2131362573;
  public static final int registerEdit = 2131362574;
  public static final int registerPortEdit = 2131362575;
  public static final int registerV2Edit = 2131362576;
  public static final int registerV2PortEdit = 2131362577;
  public static final int reject = 2131362578;
  public static final int relativeLayout = 2131362579;
  public static final int relay_text = 2131362580;
  public static final int remove_btn = 2131362581;
  public static final int resolutionLayout = 2131362582;
  public static final int retryLayout = 2131362583;
  public static final int right = 2131362584;
  public static final int rightImage = 2131362585;
  public static final int rightShadow = 2131362586;
  public static final int right_icon = 2131362587;
  public static final int right_side = 2131362588;
  public static final int root_view = 2131362589;
  public static final int rssi = 2131362590;
  public static final int saturationSeek = 2131362591;
  public static final int save = 2131362592;
  public static final int save_image_matrix = 2131362593;
  public static final int save_non_transition_alpha = 2131362594;
  public static final int save_scale_type = 2131362595;
  public static final int scanButton = 2131362596;
  public static final int screen = 2131362597;
  public static final int scroll = 2131362598;
  public static final int scrollIndicatorDown = 2131362599;
  public static final int scrollIndicatorUp = 2131362600;
  /**
   * scrollView 2131362601, scrollable 2131362602, scroller 2131362603, scrollerview 2131362604 and
   * scrollview 2131362605 are five distinct fields. scrollView and scrollview differ only in the
   * case of one letter and are four values apart.
   */
  public static final int scrollView = 2131362601;
  public static final int scrollable = 2131362602;
  public static final int scroller = 2131362603;
  public static final int scrollerview = 2131362604;
  public static final int scrollview = 2131362605;
  public static final int sd_card_usage = 2131362606;
  public static final int search = 2131362607;
  public static final int searchView = 2131362608;
  public static final int search_badge = 2131362609;
  public static final int search_bar = 2131362610;
  public static final int search_button = 2131362611;
  public static final int search_close_btn = 2131362612;
  public static final int search_edit_frame = 2131362613;
  public static final int search_go_btn = 2131362614;
  public static final int search_img = 2131362615;
  public static final int search_mag_icon = 2131362616;
  public static final int search_plate = 2131362617;
  public static final int search_src_text = 2131362618;
  public static final int search_voice_btn = 2131362619;
  public static final int searchbar = 2131362620;
  public static final int secure = 2131362621;
  public static final int seekBar = 2131362622;
  public static final int seekbar_microphone = 2131362623;
  public static final int seekbar_sensitivity = 2131362624;
  public static final int seekbar_v_zoom = 2131362625;
  public static final int seekbar_zoom = 2131362626;
  /**
   * segmentedGroup is a blank final, so Java requires the static block below to assign it exactly
   * once, and the class fails to compile if that assignment is removed or repeated. It is not a
   * constant variable, so it cannot serve as a switch case label or an annotation element value.
   * Each read from another class loads it at run time, which first makes ViewIds initialize. Its
   * value is seekbar_zoom plus one.
   */
  public static final int segmentedGroup;
  /**
   * Subtracting ALT from any value gives the field's position in the list, counting from zero. For
   * selectAllContainer that is 2131362628 - 2131361792 = 836; segmentedGroup just before it gives
   * 835, and zbarview gives 1104.
   */
  public static final int selectAllContainer = 2131362628;
  public static final int selectDateTimeLayout = 2131362629;
  public static final int select_dialog_listview = 2131362630;
  public static final int selected = 2131362631;
  public static final int selected_icon = 2131362632;
  public static final int sensitivity_percent = 2131362633;
  public static final int serverButton = 2131362634;
  public static final int set = 2131362635;
  public static final int setAutoLayout = 2131362636;
  public static final int settingButton = 2131362637;
  public static final int settingButton2 = 2131362638;
  public static final int share = 2131362639;
  public static final int shared_count = 2131362640;
  public static final int shortDivider = 2131362641;
  public static final int shortcut = 2131362642;
  public static final int showCustom = 2131362643;
  public static final int showHome = 2131362644;
  public static final int showTitle = 2131362645;
  public static final int signUp = 2131362646;
  public static final int signalEdit = 2131362647;
  public static final int signupbkgview = 2131362648;
  public static final int simple_menu_item = 2131362649;
  public static final int skip_button = 2131362650;
  public static final int smallLabel = 2131362651;
  public static final int snackbar_action = 2131362652;
  public static final int snackbar_text = 2131362653;
  public static final int snap = 2131362654;
  public static final int snapMargins = 2131362655;
  public static final int snapshotButton = 2131362656;
  public static final int snapshotButton2 = 2131362657;
  public static final int snapshotSwitch = 2131362658;
  public static final int snapshotSwitchLayout = 2131362659;
  public static final int spacer = 2131362660;
  public static final int speed = 2131362661;
  public static final int speed_dome_v_zoom_layout = 2131362662;
  public static final int speed_dome_zoom_layout = 2131362663;
  public static final int speed_panel = 2131362664;
  public static final int speeddown = 2131362665;
  public static final int speedup = 2131362666;
  public static final int splash = 2131362667;
  public static final int split_action_bar = 2131362668;
  public static final int spread = 2131362669;
  public static final int spread_inside = 2131362670;
  public static final int src_atop = 2131362671;
  public static final int src_in = 2131362672;
  public static final int src_over = 2131362673;
  public static final int ssid = 2131362674;
  public static final int standard = 2131362675;
  public static final int start = 2131362676;
  public static final int startPlaybackButton = 2131362677;
  public static final int start_margin = 2131362678;
  public static final int statement = 2131362679;
  public static final int statistic_layout = 2131362680;
  public static final int statistic_list = 2131362681;
  public static final int status = 2131362682;
  public static final int status_bar_latest_event_content = 2131362683;
  public static final int status_layout = 2131362684;
  public static final int stopButton = 2131362685;
  public static final int storageBtn = 2131362686;
  public static final int storageLayout = 2131362687;
  public static final int storageList = 2131362688;
  public static final int stream_name = 2131362689;
  public static final int streamingLayout = 2131362690;
  public static final int stretch = 2131362691;
  public static final int subLayout1 = 2131362692;
  public static final int subLayout2 = 2131362693;
  public static final int subject = 2131362694;
  public static final int submenuarrow = 2131362695;
  public static final int submit_area = 2131362696;
  /**
   * swip_layout at 2131362697 and swipe_layout at 2131362699 differ by one letter and sit two
   * apart, with swipe_content between them. swipe_view and swipeview, at 2131362702 and
   * 2131362703, are another such pair.
   */
  public static final int swip_layout = 2131362697;
  public static final int swipe_content = 2131362698;
  public static final int swipe_layout = 2131362699;
  public static final int swipe_left = 2131362700;
  public static final int swipe_right = 2131362701;
  public static final int swipe_view = 2131362702;
  public static final int swipeview = 2131362703;
  /**
   * switch_DTS at 2131362706 sorts before switch_auto_disk_cleanup because D is upper case. The
   * underscore names from switch_DTS to switch_status_light fill 2131362706 to 2131362717, twelve
   * values.
   */
  public static final int switchEnable = 2131362704;
  public static final int switchHTTPS = 2131362705;
  public static final int switch_DTS = 2131362706;
  public static final int switch_auto_disk_cleanup = 2131362707;
  public static final int switch_continuous_recording = 2131362708;
  public static final int switch_cyclic_storage = 2131362709;
  public static final int switch_enable = 2131362710;
  public static final int switch_fingerprint = 2131362711;
  public static final int switch_flip = 2131362712;
  public static final int switch_mirror = 2131362713;
  public static final int switch_notifications = 2131362714;
  public static final int switch_protection = 2131362715;
  public static final int switch_set_automatically = 2131362716;
  public static final int switch_status_light = 2131362717;
  public static final int tabMode = 2131362718;
  /**
   * The ten tag_ names fill 2131362719 to 2131362728 without a gap, between tabMode at 2131362718
   * and talkAudio at 2131362729. A range check over those two ends selects exactly this group for
   * this list.
   */
  public static final int tag_accessibility_actions = 2131362719;
  public static final int tag_accessibility_clickable_spans = 2131362720;
  public static final int tag_accessibility_heading = 2131362721;
  public static final int tag_accessibility_pane_title = 2131362722;
  public static final int tag_image = 2131362723;
  public static final int tag_refresh_visibility = 2131362724;
  public static final int tag_screen_reader_focusable = 2131362725;
  public static final int tag_transition_group = 2131362726;
  public static final int tag_unhandled_key_event_manager = 2131362727;
  public static final int tag_unhandled_key_listeners = 2131362728;
  public static final int talkAudio = 2131362729;
  public static final int talkButton = 2131362730;
  public static final int talkButton2 = 2131362731;
  public static final int talkIcon = 2131362732;
  public static final int talkLayout = 2131362733;
  public static final int talkProgressBar = 2131362734;
  public static final int talk_zoom_layout = 2131362735;
  public static final int tamperingDetection = 2131362736;
  /**
   * Every name here is plain ASCII, so the order of two values agrees with String.compareTo on
   * their names. For text at 2131362737 and text_account at 2131362756,
   * "text".compareTo("text_account") is negative, and so is 2131362737 - 2131362756. A sorted
   * array of the names and a sorted array of the values therefore match position by position.
   */
  public static final int text = 2131362737;
  public static final int text2 = 2131362738;
  public static final int textAudio = 2131362739;
  public static final int textDay = 2131362740;
  public static final int textHour = 2131362741;
  public static final int textItem = 2131362742;
  public static final int textMenu = 2131362743;
  public static final int textMin = 2131362744;
  public static final int textMonth = 2131362745;
  public static final int textSearching = 2131362746;
  public static final int textSpacerNoButtons = 2131362747;
  public static final int textSpacerNoTitle = 2131362748;
  public static final int textStart = 2131362749;
  public static final int textStatus = 2131362750;
  public static final int textTimeZone = 2131362751;
  public static final int textView = 2131362752;
  public static final int textView2 = 2131362753;
  public static final int textWatcher = 2131362754;
  public static final int textYear = 2131362755;
  /**
   * The 51 text_ names run from text_account at 2131362756 to text_value_2 at 2131362806.
   * textinput_counter follows them because the underscore sorts before i. text_value_1 here and
   * value_1 at 2131362865 are separate fields, 60 apart.
   */
  public static final int text_account = 2131362756;
  public static final int text_allowed = 2131362757;
  public static final int text_area = 2131362758;
  public static final int text_audio = 2131362759;
  public static final int text_auto_clean_up = 2131362760;
  public static final int text_available = 2131362761;
  public static final int text_average = 2131362762;
  public static final int text_cloud_recording = 2131362763;
  public static final int text_content = 2131362764;
  public static final int text_current_allow = 2131362765;
  public static final int text_cyclic_storage = 2131362766;
  public static final int text_date = 2131362767;
  public static final int text_date_time = 2131362768;
  public static final int text_description = 2131362769;
  public static final int text_device_info = 2131362770;
  public static final int text_di = 2131362771;
  public static final int text_disk_keep_days = 2131362772;
  public static final int text_duration = 2131362773;
  public static final int text_flip = 2131362774;
  public static final int text_from = 2131362775;
  public static final int text_info = 2131362776;
  public static final int text_input_password_toggle = 2131362777;
  public static final int text_interval = 2131362778;
  public static final int text_length = 2131362779;
  public static final int text_max = 2131362780;
  public static final int text_mirror = 2131362781;
  public static final int text_more = 2131362782;
  public static final int text_name = 2131362783;
  public static final int text_night_view = 2131362784;
  public static final int text_no_date = 2131362785;
  public static final int text_no_sd_card_detected = 2131362786;
  public static final int text_no_search_result = 2131362787;
  public static final int text_occupancy = 2131362788;
  public static final int text_peak = 2131362789;
  public static final int text_policy = 2131362790;
  public static final int text_ratio = 2131362791;
  public static final int text_recent_devices = 2131362792;
  public static final int text_recordings = 2131362793;
  public static final int text_select = 2131362794;
  public static final int text_sensitivity = 2131362795;
  public static final int text_status = 2131362796;
  public static final int text_storage = 2131362797;
  /**
   * text_storage, text_storage1 and text_storage_space take 2131362797 to 2131362799 in that
   * order, because the digit 1 sorts before the underscore. text_storage1 gets its place from that
   * rule alone.
   */
  public static final int text_storage1 = 2131362798;
  public static final int text_storage_space = 2131362799;
  public static final int text_time = 2131362800;
  public static final int text_to = 2131362801;
  public static final int text_total = 2131362802;
  public static final int text_used = 2131362803;
  public static final int text_user_info = 2131362804;
  public static final int text_value_1 = 2131362805;
  public static final int text_value_2 = 2131362806;
  public static final int textinput_counter = 2131362807;
  public static final int textinput_error = 2131362808;
  public static final int textinput_helper_text = 2131362809;
  public static final int tickAtoN = 2131362810;
  public static final int tickNtoA = 2131362811;
  public static final int time = 2131362812;
  public static final int time_panel = 2131362813;
  public static final int time_zone = 2131362814;
  public static final int timeline = 2131362815;
  public static final int timeline_container = 2131362816;
  public static final int tip = 2131362817;
  public static final int title = 2131362818;
  public static final int titleBar = 2131362819;
  public static final int titleDividerNoCustom = 2131362820;
  public static final int titleEdit = 2131362821;
  public static final int titleText = 2131362822;
  public static final int title_bar = 2131362823;
  public static final int title_device_name = 2131362824;
  public static final int title_do = 2131362825;
  public static final int title_more_edits = 2131362826;
  public static final int title_preset = 2131362827;
  public static final int title_quality = 2131362828;
  public static final int title_template = 2131362829;
  public static final int top = 2131362830;
  public static final int topPanel = 2131362831;
  public static final int touch_outside = 2131362832;
  public static final int trackButton = 2131362833;
  public static final int trackButton2 = 2131362834;
  public static final int trackLayout = 2131362835;
  public static final int trackingButton = 2131362836;
  /**
   * The five transition_ names run from 2131362837 to 2131362841. The three treeview_list_item_
   * names that follow take 2131362842 to 2131362844.
   */
  public static final int transition_current_scene = 2131362837;
  public static final int transition_layout_save = 2131362838;
  public static final int transition_position = 2131362839;
  public static final int transition_scene_layoutid_cache = 2131362840;
  public static final int transition_transform = 2131362841;
  public static final int treeview_list_item_frame = 2131362842;
  public static final int treeview_list_item_image = 2131362843;
  public static final int treeview_list_item_image_layout = 2131362844;
  public static final int trigger_type = 2131362845;
  public static final int try_again = 2131362846;
  public static final int tv = 2131362847;
  public static final int tv_load_more_message = 2131362848;
  public static final int uniform = 2131362849;
  public static final int unlabeled = 2131362850;
  public static final int up = 2131362851;
  public static final int updateCamera = 2131362852;
  public static final int update_privacy_button = 2131362853;
  public static final int upgrade = 2131362854;
  public static final int upgrade_firmware_arrow = 2131362855;
  public static final int upgrade_firmware_layout = 2131362856;
  public static final int upgrade_firmware_text = 2131362857;
  public static final int upgrade_info = 2131362858;
  public static final int upgrade_info_layout = 2131362859;
  public static final int upgrade_tips = 2131362860;
  public static final int useLogo = 2131362861;
  /**
   * userName at 2131362862 and username at 2131362863 differ only in the case of N, which Java
   * treats as two identifiers. Upper-case N sorts before lower-case n, which puts userName first.
   */
  public static final int userName = 2131362862;
  public static final int username = 2131362863;
  public static final int value = 2131362864;
  public static final int value_1 = 2131362865;
  public static final int value_2 = 2131362866;
  public static final int version = 2131362867;
  public static final int vertical = 2131362868;
  public static final int view = 2131362869;
  public static final int view_offset_helper = 2131362870;
  public static final int viewpager = 2131362871;
  public static final int viewpagerLayout = 2131362872;
  public static final int visible = 2131362873;
  /**
   * Each camel-case warning name sits exactly four below its underscore twin. For example,
   * warningIcon is 2131362875 and warning_icon is 2131362879, and warningImage is 2131362876 and
   * warning_image is 2131362880; Layout and Text follow the same rule. The gap is four because all
   * four camel-case names sort before the first underscore name. Unlike the message names, this
   * group has one fixed offset.
   */
  public static final int warning = 2131362874;
  public static final int warningIcon = 2131362875;
  public static final int warningImage = 2131362876;
  public static final int warningLayout = 2131362877;
  public static final int warningText = 2131362878;
  public static final int warning_icon = 2131362879;
  public static final int warning_image = 2131362880;
  public static final int warning_layout = 2131362881;
  public static final int warning_text = 2131362882;
  public static final int webview = 2131362883;
  public static final int wifiSwitch = 2131362884;
  public static final int wifi_enabler = 2131362885;
  public static final int wifi_off_message = 2131362886;
  public static final int withText = 2131362887;
  public static final int wrap = 2131362888;
  public static final int wrap_content = 2131362889;
  public static final int year = 2131362890;
  /**
   * year_container to year_plus span 2131362891 to 2131362895. year_picker at 2131362894 sits
   * between year_minus and year_plus, so year_plus is container + 4 here, against + 3 in the
   * hour_, min_ and month_ groups.
   */
  public static final int year_container = 2131362891;
  public static final int year_display = 2131362892;
  public static final int year_minus = 2131362893;
  public static final int year_picker = 2131362894;
  public static final int year_plus = 2131362895;
  /**
   * zbarview at 2131362896 is the last and highest value. Only a name that sorts after zbarview
   * can be added without moving any existing value. Such a name would take 2131362897, still
   * 16120750 below Integer.MAX_VALUE.
   */
  public static final int zbarview = 2131362896;

  static {
    // This assignment runs once, while ViewIds is being initialized. The JVM finishes that before
    // any other thread can read the class's static fields, so other classes see 2131362627 and
    // never the field's default. It is the only statement in the static block, and nothing else in
    // the class reads segmentedGroup, so where this block sits has no effect on any other field.
    segmentedGroup = 2131362627;
  }
}
