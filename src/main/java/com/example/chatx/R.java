package com.example.chatx;

public final class R {

    public static final class anim {
        public static int fade_in = 2130837532;
        public static int item_fade_out = 2130837534;
        public static int neon_pulse = 2130772018;
        public static int zoom_in = 2130772019;

        private anim() {
        }
    }

    public static final class color {
        public static int accentColor = 2131099673;
        public static int backgroundColor = 2131099678;
        public static int background_light = 2131099681;
        public static int black = 2131099685;
        public static int blue = 2131099686;
        public static int buttonColor = 2131099697;
        public static int card_bg = 2131099702;
        public static int chatBackground = 2131099707;
        public static int chatBubbleReceived = 2131099708;
        public static int chatBubbleSent = 2131099709;
        public static int chatTextReceived = 2131099710;
        public static int chatTextSent = 2131099711;
        public static int chatTimestamp = 2131099712;
        public static int colorAccent = 2131099713;
        public static int colorPrimary = 2131099714;
        public static int colorPrimaryDark = 2131099715;
        public static int cyan = 2131099727;
        public static int darkAccent = 2131099728;
        public static int darkBackground = 2131099729;
        public static int darkPrimary = 2131099730;
        public static int darkText = 2131099731;
        public static int dark_gray = 2131099732;
        public static int ghibliBubbleBg = 2131099779;
        public static int ghibliSentBubble = 2131099780;
        public static int ghibliTextColor = 2131099781;
        public static int ghibliTimeColor = 2131099782;
        public static int gray = 2131099783;
        public static int green = 2131099784;
        public static int grey_600 = 2131099785;
        public static int light_gray = 2131099788;
        public static int magenta = 2131100224;
        public static int orange = 2131100464;
        public static int primaryColor = 2131100465;
        public static int primaryDarkColor = 2131100466;
        public static int purple = 2131100475;
        public static int red = 2131100476;
        public static int statusBarColor = 2131100484;
        public static int teal_700 = 2131100491;
        public static int textColorPrimary = 2131100492;
        public static int textColorSecondary = 2131100493;
        public static int text_primary = 2131100494;
        public static int text_secondary = 2131100495;
        public static int toolbarColor = 2131100496;
        public static int white = 2131100499;
        public static int yellow = 2131100500;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165333;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ai = 2131230840;
        public static int background = 2131230843;
        public static int baseline_attach_file_24 = 2131230844;
        public static int baseline_question_mark = 2131230845;
        public static int baseline_supervisor = 2131230846;
        public static int bg_document = 2131230847;
        public static int bg_edittext = 2131230848;
        public static int bg_image_border = 2131230849;
        public static int bg_message_received = 2131230850;
        public static int bg_message_sent = 2131230851;
        public static int btn_black_background = 2131230852;
        public static int btn_feedback = 2131230857;
        public static int button_background = 2131230862;
        public static int call_background_gradient = 2131230863;
        public static int card_item_background = 2131230864;
        public static int chat_card_bg = 2131230870;
        public static int chatbg = 2131230871;
        public static int chatx = 2131230872;
        public static int circle_background = 2131230874;
        public static int circle_border = 2131230875;
        public static int donte = 2131230901;
        public static int dot_selected = 2131230902;
        public static int dot_unselected = 2131230903;
        public static int drag_handle = 2131230904;
        public static int edittext_background = 2131230905;
        public static int feedback_card = 2131230906;
        public static int field_enter = 2131230907;
        public static int gradient = 2131230912;
        public static int gradient_background = 2131230913;
        public static int ic_ai = 2131230914;
        public static int ic_arrow_right = 2131230916;
        public static int ic_back = 2131230919;
        public static int ic_backup = 2131230920;
        public static int ic_block = 2131230921;
        public static int ic_calendar = 2131230922;
        public static int ic_call = 2131230923;
        public static int ic_call_end = 2131230930;
        public static int ic_chat = 2131230931;
        public static int ic_close = 2131230935;
        public static int ic_contact = 2131230936;
        public static int ic_copy = 2131230937;
        public static int ic_delete = 2131230938;
        public static int ic_document = 2131230941;
        public static int ic_edit = 2131230942;
        public static int ic_email = 2131230943;
        public static int ic_favorite = 2131230944;
        public static int ic_feedback = 2131230945;
        public static int ic_heart = 2131230978;
        public static int ic_help = 2131230979;
        public static int ic_home = 2131230980;
        public static int ic_image = 2131230981;
        public static int ic_language = 2131230983;
        public static int ic_launcher_background = 2131230984;
        public static int ic_launcher_foreground = 2131230985;
        public static int ic_lock = 2131230986;
        public static int ic_menu = 2131230996;
        public static int ic_menu_attachment = 2131230997;
        public static int ic_mic = 2131230998;
        public static int ic_mic_off = 2131230999;
        public static int ic_mode_night = 2131231000;
        public static int ic_more = 2131231001;
        public static int ic_mute = 2131231135;
        public static int ic_night_mode = 2131231136;
        public static int ic_notifications = 2131231137;
        public static int ic_permissions = 2131231141;
        public static int ic_play = 2131231142;
        public static int ic_plus = 2131231143;
        public static int ic_private = 2131231144;
        public static int ic_private_account = 2131231145;
        public static int ic_remove = 2131231146;
        public static int ic_reply = 2131231147;
        public static int ic_report = 2131231148;
        public static int ic_search = 2131231149;
        public static int ic_security = 2131231151;
        public static int ic_send = 2131231152;
        public static int ic_settings = 2131231153;
        public static int ic_speaker = 2131231154;
        public static int ic_speaker_on = 2131231155;
        public static int ic_switch_camera = 2131231156;
        public static int ic_text_size = 2131231157;
        public static int ic_thread_reply = 2131231158;
        public static int ic_trash = 2131231159;
        public static int ic_verifiy = 2131231161;
        public static int ic_video = 2131231162;
        public static int ic_video_off = 2131231163;
        public static int ic_video_placeholder = 2131231164;
        public static int ic_videocall = 2131231165;
        public static int info = 2131231175;
        public static int input_background = 2131231176;
        public static int lastseen = 2131231177;
        public static int neon_badge = 2131231266;
        public static int neon_ring = 2131231267;
        public static int ogout = 2131231281;
        public static int person = 2131231282;
        public static int popup_background = 2131231285;
        public static int qr_code = 2131231286;
        public static int rearrange = 2131231287;
        public static int receiver_tail = 2131231288;
        public static int reply = 2131231289;
        public static int rounded_background = 2131231291;
        public static int rounded_edittext = 2131231292;
        public static int selected_icon_background = 2131231293;
        public static int send_button_background = 2131231295;
        public static int sender = 2131231296;
        public static int star_purple500_24 = 2131231297;
        public static int swipe_delete_background = 2131231298;
        public static int unread_badge = 2131231303;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_bold = 2131296256;
        public static int poppins_medium = 2131296257;
        public static int poppins_regular = 2131296258;
        public static int poppins_semibold = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int BlockedUsers = 2131361795;
        public static int BlockedUsersList = 2131361796;
        public static int Delete_Chat = 2131361798;
        public static int FirstFragment = 2131361800;
        public static int Go = 2131361801;
        public static int LastSeenSetting = 2131361802;
        public static int Rearrange = 2131361805;
        public static int Recent = 2131361806;
        public static int Report_User = 2131361807;
        public static int SecondFragment = 2131361813;
        public static int Unread = 2131361816;
        public static int a = 2131361817;
        public static int a2 = 2131361818;
        public static int action_FirstFragment_to_SecondFragment = 2131361858;
        public static int action_SecondFragment_to_FirstFragment = 2131361859;
        public static int actype = 2131361879;
        public static int alphabet = 2131361887;
        public static int appName = 2131361895;
        public static int appTitle = 2131361896;
        public static int arrow_icon = 2131361898;
        public static int arrow_icon2 = 2131361899;
        public static int arrow_icon3 = 2131361900;
        public static int arrow_icon_feedback = 2131361901;
        public static int arrow_icon_help = 2131361902;
        public static int arrow_icon_lastseen = 2131361903;
        public static int arrow_icon_security = 2131361904;
        public static int arrow_icon_sort = 2131361905;
        public static int arrowiconcontact = 2131361906;
        public static int attractiveDescription = 2131361912;
        public static int attractiveTitle = 2131361913;
        public static int audiocall = 2131361914;
        public static int backArrow = 2131361921;
        public static int backButton = 2131361922;
        public static int backIcon = 2131361923;
        public static int backgroundLottie = 2131361924;
        public static int backup = 2131361925;
        public static int blockeduser = 2131361932;
        public static int bottomSpace = 2131361935;
        public static int btnAdd = 2131361945;
        public static int btnCancel = 2131361946;
        public static int btnCheckUid = 2131361947;
        public static int btnDocument = 2131361948;
        public static int btnImage = 2131361949;
        public static int btnLogin = 2131361950;
        public static int btnSearch = 2131361951;
        public static int btnSend = 2131361952;
        public static int btnSignup = 2131361953;
        public static int btnSignup2 = 2131361954;
        public static int btnStartChat = 2131361955;
        public static int btnUploadPhoto = 2131361956;
        public static int btnVideo = 2131361957;
        public static int btn_edit_profile = 2131361958;
        public static int btnvoice = 2131361959;
        public static int callAnimationLayout = 2131361963;
        public static int callWaveAnimation = 2131361965;
        public static int change_photo_button = 2131361979;
        public static int chatLastMessage = 2131361980;
        public static int chatList = 2131361981;
        public static int chatLottie = 2131361982;
        public static int chatName = 2131361983;
        public static int chatPhoto = 2131361984;
        public static int chatTimestamp = 2131361985;
        public static int contactName = 2131361999;
        public static int contactPhoto = 2131362000;
        public static int contactStatus = 2131362001;
        public static int contact_email = 2131362002;
        public static int contact_expandable = 2131362003;
        public static int contact_insta = 2131362004;
        public static int contact_section = 2131362005;
        public static int copy_upi_btn = 2131362012;
        public static int createdat = 2131362016;
        public static int custom_uid_edit_text = 2131362022;
        public static int deleteac = 2131362030;
        public static int deleteall = 2131362031;
        public static int descText = 2131362034;
        public static int description = 2131362035;
        public static int devImage = 2131362041;
        public static int dev_info_layout = 2131362042;
        public static int donate = 2131362052;
        public static int donate_content = 2131362053;
        public static int emailText = 2131362072;
        public static int empty_text = 2131362074;
        public static int etCustomUid = 2131362082;
        public static int etEmail = 2131362083;
        public static int etMessage = 2131362084;
        public static int etName = 2131362085;
        public static int etPassword = 2131362086;
        public static int etSearch = 2131362087;
        public static int etStatus = 2131362088;
        public static int fab = 2131362092;
        public static int fabai = 2131362093;
        public static int feature1_layout = 2131362095;
        public static int feature2_layout = 2131362096;
        public static int feedbackContent = 2131362097;
        public static int feedbackInput = 2131362098;
        public static int feedbackSection = 2131362099;
        public static int forgotPasswordText = 2131362119;
        public static int fragment_container = 2131362120;
        public static int from = 2131362122;
        public static int getStartedText = 2131362125;
        public static int header = 2131362136;
        public static int helpContent = 2131362138;
        public static int helpHeader = 2131362139;
        public static int help_more_link = 2131362140;
        public static int home = 2131362143;
        public static int homeWrapper = 2131362145;
        public static int how_to_use = 2131362149;
        public static int how_to_use_content = 2131362150;
        public static int icback = 2131362151;
        public static int imgAppLogo = 2131362161;
        public static int inputPrompt = 2131362166;
        public static int ivClearUser = 2131362172;
        public static int ivClose = 2131362173;
        public static int ivHeart = 2131362174;
        public static int iv_back = 2131362175;
        public static int iv_copy = 2131362176;
        public static int iv_image = 2131362177;
        public static int iv_images = 2131362178;
        public static int iv_play = 2131362179;
        public static int iv_profile_avatar = 2131362180;
        public static int keepSignedIn = 2131362183;
        public static int know_abt_dev = 2131362184;
        public static int lastseenradio = 2131362186;
        public static int lastseenradiolayout = 2131362187;
        public static int likebtn = 2131362193;
        public static int ll_profile = 2131362199;
        public static int ll_settings_options = 2131362200;
        public static int ll_settings_options2 = 2131362201;
        public static int ll_settings_options3 = 2131362202;
        public static int ll_settings_options4 = 2131362203;
        public static int ll_settings_options5 = 2131362204;
        public static int logo = 2131362206;
        public static int logout = 2131362207;
        public static int lottieAnimationView = 2131362208;
        public static int lottieAttractive = 2131362209;
        public static int lottieHeart = 2131362210;
        public static int lottieSettings = 2131362211;
        public static int lottieSilentCall = 2131362212;
        public static int lottieStart = 2131362213;
        public static int lottieVerifying = 2131362214;
        public static int main = 2131362218;
        public static int mainlayout = 2131362219;
        public static int mediaMenu = 2131362245;
        public static int menuIcon = 2131362249;
        public static int menuWrapper = 2131362250;
        public static int messageList = 2131362252;
        public static int messageText = 2131362253;
        public static int messageTime = 2131362254;
        public static int name = 2131362341;
        public static int name_edit_text = 2131362342;
        public static int names = 2131362343;
        public static int nav_graph = 2131362345;
        public static int new_password_edit_text = 2131362357;
        public static int nextButton = 2131362358;
        public static int noone = 2131362362;
        public static int notification = 2131362365;
        public static int notificationWrapper = 2131362366;
        public static int optionBlock = 2131362387;
        public static int optionCopy = 2131362388;
        public static int optionDelete = 2131362389;
        public static int optionEdit = 2131362390;
        public static int optionInfo = 2131362391;
        public static int optionReply = 2131362392;
        public static int optionStar = 2131362393;
        public static int optionThreadReply = 2131362394;
        public static int other_user_status = 2131362395;
        public static int popupResult = 2131362412;
        public static int profilePhoto = 2131362416;
        public static int profile_image = 2131362417;
        public static int profile_photo = 2131362418;
        public static int progressBar = 2131362419;
        public static int progress_bar = 2131362420;
        public static int qrimage = 2131362423;
        public static int recycler_view_favourites = 2131362427;
        public static int refreshButton = 2131362428;
        public static int remove_button = 2131362429;
        public static int report_concern = 2131362430;
        public static int responseText = 2131362432;
        public static int save_button = 2131362444;
        public static int searchIcon = 2131362455;
        public static int searchResults = 2131362456;
        public static int search_card = 2131362460;
        public static int securityContent = 2131362468;
        public static int securityHeader = 2131362469;
        public static int seefavorite = 2131362470;
        public static int sendFeedbackBtn = 2131362474;
        public static int setting = 2131362475;
        public static int settings = 2131362476;
        public static int settingsWrapper = 2131362477;
        public static int showall = 2131362484;
        public static int sidebar = 2131362485;
        public static int sortlayout = 2131362497;
        public static int sortradio = 2131362498;
        public static int subText = 2131362521;
        public static int submitButton = 2131362523;
        public static int switch_night_mode = 2131362526;
        public static int switch_notifications = 2131362527;
        public static int switch_private_account = 2131362528;
        public static int tabLayout = 2131362529;
        public static int tagline = 2131362544;
        public static int text_bio = 2131362552;
        public static int text_custom_uid = 2131362553;
        public static int text_email = 2131362554;
        public static int text_name = 2131362558;
        public static int title = 2131362567;
        public static int titleText = 2131362569;
        public static int titleText2 = 2131362570;
        public static int toolbar = 2131362573;
        public static int tvAppName = 2131362588;
        public static int tvCopyright = 2131362589;
        public static int tvDescription = 2131362590;
        public static int tvEmail = 2131362591;
        public static int tvError = 2131362592;
        public static int tvLogin = 2131362593;
        public static int tvName = 2131362594;
        public static int tvNoBlockedUsers = 2131362595;
        public static int tvNoUnread = 2131362596;
        public static int tvPopupMessage = 2131362597;
        public static int tvSignup = 2131362598;
        public static int tvStatus = 2131362599;
        public static int tvVersion = 2131362600;
        public static int tvWebsite = 2131362601;
        public static int tv_document = 2131362602;
        public static int tv_name_left = 2131362603;
        public static int tv_name_right = 2131362604;
        public static int tv_profile_name = 2131362605;
        public static int tv_userid = 2131362606;
        public static int unreadChatList = 2131362610;
        public static int unreadCount = 2131362611;
        public static int upiIdText = 2131362613;
        public static int userName = 2131362616;
        public static int userPhoto = 2131362617;
        public static int userStatus = 2131362618;
        public static int verifying_layout = 2131362619;
        public static int verifyuser = 2131362620;
        public static int video_container = 2131362623;
        public static int videocall = 2131362624;
        public static int viewPager = 2131362625;
        public static int view_privacy_policy = 2131362627;
        public static int visit_website = 2131362636;
        public static int visit_website2 = 2131362637;
        public static int voiceButton = 2131362638;
        public static int vv_video = 2131362640;
        public static int youLabel = 2131362651;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_chat = 2131558428;
        public static int activity_gemini = 2131558429;
        public static int activity_login = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_onboarding = 2131558432;
        public static int activity_other_user_profile = 2131558433;
        public static int activity_search = 2131558434;
        public static int activity_signup = 2131558435;
        public static int activity_splash = 2131558436;
        public static int card_message_options = 2131558441;
        public static int exp = 2131558459;
        public static int fragment_blocked_user = 2131558461;
        public static int fragment_chat = 2131558462;
        public static int fragment_edit_profile = 2131558464;
        public static int fragment_favorite_user = 2131558465;
        public static int fragment_notifications = 2131558466;
        public static int fragment_profile = 2131558467;
        public static int fragment_settings = 2131558468;
        public static int item_chat = 2131558472;
        public static int item_favourite_user = 2131558473;
        public static int item_message_receiver = 2131558474;
        public static int item_message_sender = 2131558475;
        public static int item_search_result = 2131558476;
        public static int layout_chat_settings_menu = 2131558477;
        public static int layout_verifying = 2131558478;
        public static int message_setting_menu = 2131558498;
        public static int onboard_screen1 = 2131558561;
        public static int onboard_screen2 = 2131558562;
        public static int onboard_screen3 = 2131558563;
        public static int onboard_screen4 = 2131558564;
        public static int onboard_screen5 = 2131558565;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int delete_sound = 2131951616;
        public static int swipe_sound = 2131951618;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2132017182;
        public static int first_fragment_label = 2132017246;
        public static int gcm_defaultSenderId = 2132017247;
        public static int google_api_key = 2132017251;
        public static int google_app_id = 2132017252;
        public static int google_crash_reporting_api_key = 2132017253;
        public static int google_storage_bucket = 2132017254;
        public static int hello_blank_fragment = 2132017255;
        public static int lorem_ipsum = 2132017259;
        public static int next = 2132017390;
        public static int previous = 2132017396;
        public static int project_id = 2132017397;
        public static int second_fragment_label = 2132017402;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_ChatX = 2132082777;
        public static int Base_Theme_MaterialComponents_DayNight_NoActionBar = 2132082793;
        public static int MenuOptionIcon = 2132083000;
        public static int MenuOptionItem = 2132083001;
        public static int MenuOptionText = 2132083002;
        public static int SplashTheme = 2132083096;
        public static int Theme_ChatX = 2132083253;
        public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132083309;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213761;
        public static int data_extraction_rules = 2132213762;
        public static int file_provider_paths = 2132213763;

        private xml() {
        }
    }

    private R() {
    }
}
