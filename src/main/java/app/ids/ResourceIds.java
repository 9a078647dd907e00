/*
 * Holds a flat table of int constants, one per name, with no behaviour of its own. The values form
 * one unbroken run: ALT holds 2131296256, each following constant is one greater, and the run ends
 * at wrap_content with 2131296485, 230 values in all. Names are ordered by character code, so
 * searchBar comes before search_badge because 'B' sorts before '_'. QuestionDialogFragment reads
 * question, positiveButton and negativeButton and passes them to findViewById.
 */
package app.ids;

/**
 * Every field is a static final int compile-time constant. Java copies such values into each class
 * that reads them, so a changed value only reaches a reader once that reader is recompiled.
 */
public final class ResourceIds {
	
	/**
	 * The six capitalised names open the run at offsets 0 to 5 from ALT. They come ahead of every
	 * lowercase name because uppercase letters have lower character codes.
	 */
	public static final int ALT=2131296256;
	public static final int CTRL=2131296257;
	public static final int FUNCTION=2131296258;
	public static final int META=2131296259;
	public static final int SHIFT=2131296260;
	public static final int SYM=2131296261;
	
	/**
	 * Lowercase names resume at 2131296262, one past SYM. action0 sorts before action_bar because
	 * the digit '0' has a lower code than '_'. A bare prefix such as action_bar comes before its
	 * longer relatives.
	 */
	public static final int action0=2131296262;
	public static final int action_bar=2131296263;
	public static final int action_bar_activity_content=2131296264;
	public static final int action_bar_container=2131296265;
	public static final int action_bar_root=2131296266;
	public static final int action_bar_spinner=2131296267;
	public static final int action_bar_subtitle=2131296268;
	public static final int action_bar_title=2131296269;
	public static final int action_container=2131296270;
	public static final int action_context_bar=2131296271;
	public static final int action_divider=2131296272;
	public static final int action_image=2131296273;
	public static final int action_menu_divider=2131296274;
	public static final int action_menu_presenter=2131296275;
	public static final int action_mode_bar=2131296276;
	public static final int action_mode_bar_stub=2131296277;
	public static final int action_mode_close_button=2131296278;
	public static final int action_text=2131296279;
	/**
	 * actions comes after every action_ name because '_' sorts before 's'.
	 */
	public static final int actions=2131296280;
	public static final int activity_chooser_view_content=2131296281;
	public static final int add=2131296282;
	public static final int addPhone=2131296283;
	public static final int adjust_height=2131296284;
	public static final int adjust_width=2131296285;
	public static final int alertTitle=2131296286;
	public static final int all=2131296287;
	public static final int always=2131296288;
	public static final int async=2131296289;
	public static final int auto=2131296290;
	/**
	 * A value can be checked from its position in the list. backButton is the 36th name, so it
	 * holds 2131296256 + 35 = 2131296291. It comes before background because 'B' sorts before 'g'.
	 */
	public static final int backButton=2131296291;
	public static final int background=2131296292;
	public static final int barrier=2131296293;
	public static final int beginning=2131296294;
	public static final int blocking=2131296295;
	public static final int blueDivider=2131296296;
	public static final int bottom=2131296297;
	public static final int buttonContainer=2131296298;
	public static final int buttonIcon=2131296299;
	public static final int buttonLabel=2131296300;
	public static final int buttonPanel=2131296301;
	public static final int cancel=2131296302;
	public static final int cancel_action=2131296303;
	public static final int cardBackground=2131296304;
	public static final int cardBackgroundWidth=2131296305;
	public static final int center=2131296306;
	public static final int center_horizontal=2131296307;
	public static final int center_vertical=2131296308;
	public static final int chains=2131296309;
	public static final int checkbox=2131296310;
	public static final int chronometer=2131296311;
	public static final int clip_horizontal=2131296312;
	public static final int clip_vertical=2131296313;
	public static final int closeButton=2131296314;
	public static final int collapseActionView=2131296315;
	public static final int content=2131296316;
	public static final int contentPager=2131296317;
	public static final int contentPanel=2131296318;
	public static final int custom=2131296319;
	public static final int customPanel=2131296320;
	public static final int customSpinnerItemTextView=2131296321;
	public static final int dark=2131296322;
	public static final int decor_content_parent=2131296323;
	public static final int default_activity_button=2131296324;
	public static final int deleteButton=2131296325;
	public static final int dimensions=2131296326;
	public static final int direct=2131296327;
	public static final int disableHome=2131296328;
	public static final int dismissView=2131296329;
	public static final int editText=2131296330;
	public static final int edit_query=2131296331;
	public static final int end=2131296332;
	public static final int end_padder=2131296333;
	public static final int expand_activities_button=2131296334;
	public static final int expanded_menu=2131296335;
	public static final int fakeFocusView=2131296336;
	public static final int favoriteButton=2131296337;
	public static final int fill=2131296338;
	public static final int fill_horizontal=2131296339;
	public static final int fill_vertical=2131296340;
	public static final int findProvidersButton=2131296341;
	public static final int footerButtonBar=2131296342;
	public static final int forever=2131296343;
	public static final int getDirections=2131296344;
	public static final int gone=2131296345;
	public static final int group_divider=2131296346;
	public static final int groups=2131296347;
	public static final int headerButtonBar=2131296348;
	public static final int headerContainer=2131296349;
	public static final int home=2131296350;
	public static final int homeAsUp=2131296351;
	public static final int horizontalLine=2131296352;
	public static final int hybrid=2131296353;
	public static final int icon=2131296354;
	public static final int icon_group=2131296355;
	public static final int icon_only=2131296356;
	public static final int ifRoom=2131296357;
	public static final int image=2131296358;
	public static final int imageView=2131296359;
	public static final int info=2131296360;
	public static final int invisible=2131296361;
	public static final int italic=2131296362;
	public static final int item_touch_helper_previous_elevation=2131296363;
	public static final int label=2131296364;
	public static final int labelChoiceSpinner=2131296365;
	public static final int labelChoiceSpinnerDownArrow=2131296366;
	public static final int learnMoreButton=2131296367;
	public static final int left=2131296368;
	public static final int leftDivider=2131296369;
	public static final int light=2131296370;
	public static final int line1=2131296371;
	public static final int line3=2131296372;
	/**
	 * list, listMode and list_item follow the same rule: the bare prefix comes first, then 'M'
	 * before '_'.
	 */
	public static final int list=2131296373;
	public static final int listMode=2131296374;
	public static final int list_item=2131296375;
	public static final int locationButton=2131296376;
	public static final int logo=2131296377;
	public static final int mapView=2131296378;
	public static final int media_actions=2131296379;
	public static final int menuFragmentStartGuideline=2131296380;
	public static final int message=2131296381;
	public static final int middle=2131296382;
	public static final int multiply=2131296383;
	public static final int navigationContainer=2131296384;
	/**
	 * QuestionDialogFragment uses this for the button that answers false. It relabels the button
	 * only when a label id is given, but always attaches the click listener.
	 */
	public static final int negativeButton=2131296385;
	public static final int never=2131296386;
	public static final int noResultsContainer=2131296387;
	public static final int none=2131296388;
	public static final int normal=2131296389;
	public static final int notification_background=2131296390;
	public static final int notification_main_column=2131296391;
	public static final int notification_main_column_container=2131296392;
	public static final int overflowMenuButton=2131296393;
	public static final int overflowNavContainer=2131296394;
	public static final int packed=2131296395;
	public static final int parent=2131296396;
	public static final int parentPanel=2131296397;
	public static final int percent=2131296398;
	public static final int phoneNumber=2131296399;
	public static final int photoStart=2131296400;
	/**
	 * QuestionDialogFragment uses this for the button that answers true. Its text changes only
	 * when the label argument is not -1.
	 */
	public static final int positiveButton=2131296401;
	public static final int primaryText=2131296402;
	public static final int progressBar=2131296403;
	public static final int progress_circular=2131296404;
	public static final int progress_horizontal=2131296405;
	public static final int providerName=2131296406;
	public static final int providerPhoto=2131296407;
	public static final int providerPhotoDefault=2131296408;
	/**
	 * QuestionDialogFragment sets this view's text to the question string, which is blank when
	 * arguments exist without a question. 2131296409 is ALT plus 153, the 154th name.
	 */
	public static final int question=2131296409;
	public static final int radio=2131296410;
	public static final int right=2131296411;
	public static final int rightDivider=2131296412;
	public static final int right_icon=2131296413;
	public static final int right_side=2131296414;
	public static final int satellite=2131296415;
	public static final int save=2131296416;
	public static final int screen=2131296417;
	public static final int scrollIndicatorDown=2131296418;
	public static final int scrollIndicatorUp=2131296419;
	public static final int scrollView=2131296420;
	public static final int searchBar=2131296421;
	public static final int searchInputBox=2131296422;
	public static final int search_badge=2131296423;
	/**
	 * search_bar and searchBar (2131296421) are separate constants, three apart. Names must match
	 * exactly, and the other spelling gives a different value.
	 */
	public static final int search_bar=2131296424;
	public static final int search_button=2131296425;
	public static final int search_close_btn=2131296426;
	public static final int search_edit_frame=2131296427;
	public static final int search_go_btn=2131296428;
	public static final int search_mag_icon=2131296429;
	public static final int search_plate=2131296430;
	public static final int search_src_text=2131296431;
	public static final int search_voice_btn=2131296432;
	public static final int secondaryText=2131296433;
	public static final int select_dialog_listview=2131296434;
	public static final int separator=2131296435;
	public static final int shareButton=2131296436;
	public static final int shortcut=2131296437;
	public static final int showCustom=2131296438;
	public static final int showHome=2131296439;
	public static final int showTitle=2131296440;
	public static final int spacer=2131296441;
	public static final int splashContainer=2131296442;
	public static final int splash_message=2131296443;
	public static final int splash_title=2131296444;
	public static final int split_action_bar=2131296445;
	public static final int spread=2131296446;
	public static final int spread_inside=2131296447;
	public static final int src_atop=2131296448;
	public static final int src_in=2131296449;
	public static final int src_over=2131296450;
	public static final int standard=2131296451;
	public static final int start=2131296452;
	public static final int status_bar_latest_event_content=2131296453;
	public static final int submenuarrow=2131296454;
	public static final int submit_area=2131296455;
	public static final int tabContainer=2131296456;
	public static final int tabMode=2131296457;
	public static final int tabPager=2131296458;
	public static final int tag_transition_group=2131296459;
	public static final int tag_unhandled_key_event_manager=2131296460;
	public static final int tag_unhandled_key_listeners=2131296461;
	public static final int terrain=2131296462;
	/**
	 * text2 and textSpacerNoButtons follow text in character-code order, since the digit '2' sorts
	 * before 'S'.
	 */
	public static final int text=2131296463;
	public static final int text2=2131296464;
	public static final int textSpacerNoButtons=2131296465;
	public static final int textSpacerNoTitle=2131296466;
	public static final int time=2131296467;
	/**
	 * The title group runs title, titleDividerNoCustom, titleLabel, title_template, because
	 * capital letters sort before '_'.
	 */
	public static final int title=2131296468;
	public static final int titleDividerNoCustom=2131296469;
	public static final int titleLabel=2131296470;
	public static final int title_template=2131296471;
	public static final int top=2131296472;
	public static final int topPanel=2131296473;
	/**
	 * tripleHeartsButton and triple_hearts are likewise distinct values, 2131296474 and
	 * 2131296475.
	 */
	public static final int tripleHeartsButton=2131296474;
	public static final int triple_hearts=2131296475;
	public static final int uniform=2131296476;
	public static final int up=2131296477;
	public static final int useLogo=2131296478;
	public static final int value=2131296479;
	public static final int versionLabel=2131296480;
	public static final int verticalLine=2131296481;
	public static final int wide=2131296482;
	public static final int withText=2131296483;
	public static final int wrap=2131296484;
	/**
	 * wrap_content closes the run at offset 229. Because each value is one more than the one
	 * before it, all 230 values are distinct. Inserting a name mid-list while keeping that pattern
	 * shifts every later value, and each class that reads a shifted constant must be recompiled to
	 * see the new value.
	 */
	public static final int wrap_content=2131296485;
	
}
