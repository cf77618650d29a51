package com.zenrolio.android.mcseller;

public final class R {
    private R() {
    }

    public static final class array {
        public static int add_products_array = 2130903040;
        public static int add_products_second_array = 2130903041;
        public static int options_array = 2130903042;
        public static int refund_array = 2130903043;
        public static int refund_mode = 2130903044;
        public static int refund_update_array = 2130903045;
        public static int status_array = 2130903046;

        private array() {
        }
    }

    public static final class attr {
        public static int actionBarIconColor = 2130968580;
        public static int actionBarInsetStart = 2130968581;
        public static int borderDrawable = 2130968699;
        public static int border_color = 2130968703;
        public static int border_width = 2130968704;
        public static int button1emphasis = 2130968724;
        public static int button1tag = 2130968725;
        public static int button1text = 2130968726;
        public static int button2emphasis = 2130968727;
        public static int button2tag = 2130968728;
        public static int button2text = 2130968729;
        public static int circularImageViewDefault = 2130968821;
        public static int civ_border = 2130968828;
        public static int civ_borderColor = 2130968829;
        public static int civ_borderWidth = 2130968830;
        public static int civ_selector = 2130968831;
        public static int civ_selectorColor = 2130968832;
        public static int civ_selectorStrokeColor = 2130968833;
        public static int civ_selectorStrokeWidth = 2130968834;
        public static int civ_shadow = 2130968835;
        public static int civ_shadowColor = 2130968836;
        public static int civ_shadowDx = 2130968837;
        public static int civ_shadowDy = 2130968838;
        public static int civ_shadowRadius = 2130968839;
        public static int contentTopClearance = 2130968953;
        public static int desaturateOnPress = 2130969007;
        public static int drawable = 2130969025;
        public static int emphasisColor = 2130969051;
        public static int foreground = 2130969159;
        public static int insetForeground = 2130969218;
        public static int internalPadding = 2130969219;
        public static int isFloatingWindow = 2130969220;
        public static int maskDrawable = 2130969376;
        public static int messageText = 2130969445;
        public static int messageTitle = 2130969446;
        public static int photoItemForeground = 2130969558;
        public static int photoItemForegroundBorderless = 2130969559;
        public static int popupItemBackground = 2130969571;
        public static int shadowColor = 2130969627;
        public static int shadowDrawable = 2130969628;
        public static int shadowDx = 2130969629;
        public static int shadowDy = 2130969630;
        public static int shadowRadius = 2130969631;
        public static int shadowVisible = 2130969632;
        public static int spinnerBarInsetStart = 2130969675;

        private attr() {
        }
    }

    public static final class color {
        public static int accent = 2131099673;
        public static int accent_hint = 2131099674;
        public static int default_background_color = 2131099712;
        public static int default_color = 2131099713;
        public static int home_button_color = 2131099762;
        public static int list_header_bg = 2131099763;
        public static int name_list_row_outlet_bg_color = 2131100418;
        public static int name_list_row_outlet_secondory_txt_color = 2131100419;
        public static int primary_txt_color = 2131100437;
        public static int school_switch_bg = 2131100440;
        public static int school_switch_selected_bg = 2131100441;
        public static int school_switch_selected_text_color = 2131100442;
        public static int secondary_txt_color = 2131100447;
        public static int theme_primary = 2131100529;
        public static int theme_primary_dark = 2131100530;
        public static int theme_primary_hidden = 2131100531;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_full_margin = 2131165265;
        public static int activity_horizontal_half_margin = 2131165266;
        public static int activity_horizontal_margin = 2131165267;
        public static int activity_horizontal_small_margin = 2131165268;
        public static int activity_vertical_half_margin = 2131165269;
        public static int activity_vertical_margin = 2131165270;
        public static int app_component_minumum_size = 2131165271;
        public static int list_row_photo_size = 2131165350;
        public static int navigation_drawer_width = 2131165974;
        public static int product_Card_height = 2131165994;
        public static int silde_menu_icon_size = 2131165995;
        public static int text_size_16 = 2131166093;
        public static int text_size_large = 2131166094;
        public static int text_size_medium = 2131166095;
        public static int text_size_small = 2131166096;
        public static int text_size_xlarge = 2131166097;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_blackbtn_bg = 2131230856;
        public static int app_btn_bg = 2131230857;
        public static int app_list_selector = 2131230858;
        public static int ic_action_delete = 2131230897;
        public static int ic_change_password_myprofile = 2131230905;
        public static int ic_chcek = 2131230906;
        public static int ic_delete_icon = 2131230909;
        public static int ic_edit_profile_myprofile = 2131230910;
        public static int ic_launcher = 2131230912;
        public static int ic_list_icon = 2131230913;
        public static int ic_logout = 2131230914;
        public static int ic_messages = 2131230918;
        public static int ic_my_profile = 2131230923;
        public static int ic_order_id = 2131230924;
        public static int ic_order_status = 2131230925;
        public static int ic_order_total = 2131230926;
        public static int ic_orders = 2131230927;
        public static int ic_password = 2131230928;
        public static int ic_payment = 2131230929;
        public static int ic_payment_request = 2131230930;
        public static int ic_placeholder = 2131230931;
        public static int ic_products = 2131230932;
        public static int ic_refund = 2131230933;
        public static int ic_reviews = 2131230934;
        public static int ic_slide_logo = 2131230936;
        public static int ic_unchcek = 2131230937;
        public static int ic_up = 2131230938;
        public static int ic_username = 2131230939;
        public static int order_id = 2131231013;
        public static int order_status = 2131231014;
        public static int order_total = 2131231015;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_settings = 2131361864;
        public static int btn_add = 2131361920;
        public static int btn_add_product = 2131361921;
        public static int btn_cancel = 2131361922;
        public static int btn_change_password = 2131361923;
        public static int btn_dialog_continue_shopping = 2131361924;
        public static int btn_edit = 2131361925;
        public static int btn_login = 2131361926;
        public static int btn_login_container = 2131361927;
        public static int btn_nxt = 2131361928;
        public static int btn_ok = 2131361929;
        public static int btn_payment = 2131361930;
        public static int btn_req_payment = 2131361931;
        public static int btn_save = 2131361932;
        public static int btn_update = 2131361933;
        public static int btn_upload = 2131361934;
        public static int buyer_comment = 2131361940;
        public static int card_view = 2131361955;
        public static int cb_selected_section = 2131361957;
        public static int content_frame = 2131361989;
        public static int current_password_container = 2131362000;
        public static int dialog_title = 2131362032;
        public static int dialpg_title_double_button = 2131362033;
        public static int dialpg_title_single_button = 2131362034;
        public static int drawer_layout = 2131362052;
        public static int edit_additional_price = 2131362059;
        public static int edit_address = 2131362060;
        public static int edit_city = 2131362061;
        public static int edit_company = 2131362062;
        public static int edit_countryy = 2131362063;
        public static int edit_des = 2131362064;
        public static int edit_discount = 2131362065;
        public static int edit_email = 2131362066;
        public static int edit_first_name = 2131362067;
        public static int edit_height = 2131362068;
        public static int edit_last_name = 2131362069;
        public static int edit_length = 2131362070;
        public static int edit_new_password1 = 2131362071;
        public static int edit_new_password2 = 2131362072;
        public static int edit_old_password = 2131362073;
        public static int edit_password = 2131362074;
        public static int edit_password_container = 2131362075;
        public static int edit_paypal_email = 2131362076;
        public static int edit_pcode = 2131362077;
        public static int edit_pdescription = 2131362078;
        public static int edit_phone = 2131362079;
        public static int edit_pname = 2131362080;
        public static int edit_price = 2131362081;
        public static int edit_product_stock = 2131362082;
        public static int edit_reference = 2131362084;
        public static int edit_select_category = 2131362085;
        public static int edit_select_sections = 2131362086;
        public static int edit_select_subcategory = 2131362087;
        public static int edit_seller_fb = 2131362088;
        public static int edit_state = 2131362089;
        public static int edit_store_name = 2131362090;
        public static int edit_title = 2131362092;
        public static int edit_user_name = 2131362093;
        public static int edit_user_name_container = 2131362094;
        public static int edit_value = 2131362095;
        public static int edit_value1 = 2131362096;
        public static int edit_value2 = 2131362097;
        public static int edit_value3 = 2131362098;
        public static int edit_weight = 2131362099;
        public static int edit_width = 2131362100;
        public static int edit_zip = 2131362101;
        public static int events_swipeContainer = 2131362124;
        public static int fragment_add_first_screen = 2131362148;
        public static int fragment_change_password = 2131362149;
        public static int fragment_fgtpaswd = 2131362152;
        public static int fragment_login = 2131362153;
        public static int fragment_product_Detail = 2131362154;
        public static int image_app_component = 2131362191;
        public static int image_product_detail = 2131362192;
        public static int img_delete = 2131362193;
        public static int img_loading_progress = 2131362194;
        public static int img_logo = 2131362195;
        public static int img_product = 2131362196;
        public static int layout_options = 2131362213;
        public static int layout_products_detail = 2131362214;
        public static int layout_sections = 2131362215;
        public static int layout_subcategory = 2131362216;
        public static int left_drawer = 2131362219;
        public static int list_meassges = 2131362227;
        public static int list_orders = 2131362228;
        public static int list_payment_req = 2131362229;
        public static int list_payments = 2131362230;
        public static int list_products = 2131362231;
        public static int list_reviews = 2131362232;
        public static int lv_country = 2131362236;
        public static int messages_swipeContainer = 2131362268;
        public static int payment_chk_box = 2131362356;
        public static int payment_options = 2131362357;
        public static int payments_swipeContainer = 2131362359;
        public static int reviews_swipeContainer = 2131362382;
        public static int search_orders = 2131362409;
        public static int search_products = 2131362411;
        public static int search_refund = 2131362412;
        public static int search_review = 2131362413;
        public static int seller_remarks = 2131362424;
        public static int spinner_cash_mode = 2131362444;
        public static int spinner_modes = 2131362445;
        public static int status_options = 2131362463;
        public static int toolbar_actionbar = 2131362532;
        public static int tv_name = 2131362547;
        public static int txt_Category = 2131362548;
        public static int txt_Height = 2131362549;
        public static int txt_Length = 2131362550;
        public static int txt_Productdesc = 2131362551;
        public static int txt_Productname = 2131362552;
        public static int txt_Productprice = 2131362553;
        public static int txt_Productstock = 2131362554;
        public static int txt_Sections = 2131362555;
        public static int txt_Subcategory = 2131362556;
        public static int txt_UploadPhoto = 2131362557;
        public static int txt_Weight = 2131362558;
        public static int txt_Width = 2131362559;
        public static int txt_address = 2131362560;
        public static int txt_amt_rxv = 2131362561;
        public static int txt_app_component = 2131362562;
        public static int txt_biling_phone = 2131362563;
        public static int txt_billing_address = 2131362564;
        public static int txt_billing_city = 2131362565;
        public static int txt_billing_ctry = 2131362566;
        public static int txt_billing_email = 2131362567;
        public static int txt_billing_fax = 2131362568;
        public static int txt_billing_first_name = 2131362569;
        public static int txt_billing_last_name = 2131362570;
        public static int txt_billing_state = 2131362571;
        public static int txt_billing_zip = 2131362572;
        public static int txt_buyer_name = 2131362573;
        public static int txt_city = 2131362574;
        public static int txt_commision = 2131362575;
        public static int txt_company = 2131362576;
        public static int txt_country = 2131362577;
        public static int txt_date = 2131362578;
        public static int txt_date_added = 2131362579;
        public static int txt_date_marked = 2131362580;
        public static int txt_date_paid = 2131362581;
        public static int txt_email = 2131362582;
        public static int txt_first_name = 2131362583;
        public static int txt_forgot_password = 2131362584;
        public static int txt_last_name = 2131362585;
        public static int txt_message = 2131362586;
        public static int txt_msg_box = 2131362587;
        public static int txt_name = 2131362588;
        public static int txt_name1 = 2131362589;
        public static int txt_name2 = 2131362590;
        public static int txt_name3 = 2131362591;
        public static int txt_order_by = 2131362592;
        public static int txt_order_date = 2131362593;
        public static int txt_order_id = 2131362594;
        public static int txt_order_num = 2131362595;
        public static int txt_order_status = 2131362596;
        public static int txt_order_total = 2131362597;
        public static int txt_path = 2131362598;
        public static int txt_payment_method = 2131362599;
        public static int txt_paypal_email = 2131362600;
        public static int txt_phone = 2131362601;
        public static int txt_price = 2131362602;
        public static int txt_product = 2131362603;
        public static int txt_product_code = 2131362604;
        public static int txt_product_desc = 2131362605;
        public static int txt_product_discount = 2131362606;
        public static int txt_product_mode = 2131362607;
        public static int txt_product_name = 2131362608;
        public static int txt_product_price = 2131362609;
        public static int txt_product_qty = 2131362610;
        public static int txt_product_rate = 2131362611;
        public static int txt_product_review = 2131362612;
        public static int txt_product_stock = 2131362613;
        public static int txt_product_title = 2131362614;
        public static int txt_product_total = 2131362615;
        public static int txt_reason = 2131362616;
        public static int txt_ref = 2131362617;
        public static int txt_refund = 2131362618;
        public static int txt_refund_id = 2131362619;
        public static int txt_rtrn_reasn = 2131362620;
        public static int txt_section = 2131362621;
        public static int txt_seller_commsion = 2131362622;
        public static int txt_seller_name = 2131362623;
        public static int txt_shipping_addres = 2131362624;
        public static int txt_shipping_address = 2131362625;
        public static int txt_shipping_city = 2131362626;
        public static int txt_shipping_country = 2131362627;
        public static int txt_shipping_email = 2131362628;
        public static int txt_shipping_fax = 2131362629;
        public static int txt_shipping_first_name = 2131362630;
        public static int txt_shipping_last_name = 2131362631;
        public static int txt_shipping_phone = 2131362632;
        public static int txt_shipping_state = 2131362633;
        public static int txt_shipping_total = 2131362634;
        public static int txt_shipping_zip = 2131362635;
        public static int txt_state = 2131362636;
        public static int txt_status = 2131362637;
        public static int txt_store_name = 2131362638;
        public static int txt_sub = 2131362639;
        public static int txt_subcategory = 2131362640;
        public static int txt_subject = 2131362641;
        public static int txt_tax_total = 2131362642;
        public static int txt_total_payable = 2131362643;
        public static int txt_user_from = 2131362644;
        public static int txt_user_name = 2131362645;
        public static int txt_zip = 2131362646;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_product_first_screen = 2131558428;
        public static int activity_add_product_second_screen = 2131558429;
        public static int activity_change_password = 2131558430;
        public static int activity_edit_profile = 2131558431;
        public static int activity_forgot_password = 2131558432;
        public static int activity_home = 2131558433;
        public static int activity_login = 2131558434;
        public static int activity_message_detail = 2131558435;
        public static int activity_order_detail = 2131558436;
        public static int activity_payment_detail = 2131558437;
        public static int activity_product_detail = 2131558438;
        public static int activity_received_order_detail = 2131558439;
        public static int activity_refund_detail = 2131558440;
        public static int activity_refund_update = 2131558441;
        public static int activity_review_detail = 2131558442;
        public static int activity_splash = 2131558443;
        public static int dialog_fragment_country = 2131558462;
        public static int double_button_dialouge_layout = 2131558463;
        public static int fragment_add_product_first_screen = 2131558464;
        public static int fragment_add_product_second_screen = 2131558465;
        public static int fragment_change_password = 2131558466;
        public static int fragment_edit_profile = 2131558467;
        public static int fragment_forgot_password = 2131558468;
        public static int fragment_login = 2131558469;
        public static int fragment_message_detail = 2131558470;
        public static int fragment_message_received = 2131558471;
        public static int fragment_order_detail = 2131558472;
        public static int fragment_payment_detail = 2131558473;
        public static int fragment_payment_history = 2131558474;
        public static int fragment_payment_list = 2131558475;
        public static int fragment_payment_request = 2131558476;
        public static int fragment_product_detail = 2131558477;
        public static int fragment_products = 2131558478;
        public static int fragment_profile = 2131558479;
        public static int fragment_received_order_detail = 2131558480;
        public static int fragment_received_orders = 2131558481;
        public static int fragment_refund_detail = 2131558482;
        public static int fragment_refund_update = 2131558483;
        public static int fragment_refunds = 2131558484;
        public static int fragment_review_detail = 2131558485;
        public static int fragment_reviews = 2131558486;
        public static int layout_card_info = 2131558489;
        public static int layout_product_detail_row = 2131558490;
        public static int list_card_products = 2131558491;
        public static int list_card_review = 2131558492;
        public static int list_row_app_main_components = 2131558493;
        public static int list_row_fixed_product_detail = 2131558494;
        public static int list_row_message = 2131558495;
        public static int list_row_orders = 2131558496;
        public static int list_row_paymen = 2131558497;
        public static int list_row_payment_req = 2131558498;
        public static int list_row_product_detail = 2131558499;
        public static int list_row_product_header = 2131558500;
        public static int list_row_refund = 2131558501;
        public static int list_row_section = 2131558502;
        public static int list_row_subcategory = 2131558503;
        public static int row_menu_list = 2131558571;
        public static int single_button_dialog_layout = 2131558575;
        public static int slider_header = 2131558576;
        public static int toolbar_actionbar = 2131558624;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_add_product_first_screen = 2131689472;
        public static int menu_add_product_second_screen = 2131689473;
        public static int menu_edit_profile = 2131689474;
        public static int menu_home = 2131689475;
        public static int menu_login = 2131689476;
        public static int menu_message_detail = 2131689477;
        public static int menu_order_detail = 2131689478;
        public static int menu_product_detail = 2131689479;
        public static int menu_refund_detail = 2131689480;
        public static int menu_refund_update = 2131689481;
        public static int menu_review_detail = 2131689482;
        public static int menu_splash = 2131689483;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_splash = 2131755009;
        public static int ic_up = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static int _100 = 2131886080;
        public static int action_settings = 2131886108;
        public static int active = 2131886109;
        public static int add_product = 2131886110;
        public static int address_ = 2131886111;
        public static int app_name = 2131886113;
        public static int are_you_sure_you_want_to_logout = 2131886115;
        public static int basic_price_usd = 2131886116;
        public static int change_password = 2131886130;
        public static int city_ = 2131886134;
        public static int colon = 2131886139;
        public static int company_ = 2131886158;
        public static int confirm_password = 2131886159;
        public static int country_ = 2131886161;
        public static int current_password = 2131886162;
        public static int done = 2131886166;
        public static int edit_profile = 2131886168;
        public static int email_ = 2131886169;
        public static int error_empty_email = 2131886171;
        public static int error_empty_password = 2131886172;
        public static int error_valid_email = 2131886174;
        public static int error_valid_password = 2131886175;
        public static int error_valid_username = 2131886176;
        public static int first_name_ = 2131886184;
        public static int forgot_password = 2131886185;
        public static int hello_blank_fragment = 2131886187;
        public static int hello_world = 2131886188;
        public static int last_name_ = 2131886194;
        public static int lib_name = 2131886195;
        public static int login = 2131886196;
        public static int logout = 2131886197;
        public static int message_received = 2131886236;
        public static int message_remove_product_confirm = 2131886237;
        public static int my_products = 2131886300;
        public static int my_profile = 2131886301;
        public static int new_password = 2131886303;
        public static int next = 2131886304;
        public static int no = 2131886305;
        public static int no_search_results_found = 2131886306;
        public static int not_active = 2131886307;
        public static int ok = 2131886310;
        public static int order_id = 2131886312;
        public static int order_id_icon = 2131886313;
        public static int order_status = 2131886314;
        public static int order_status_icon = 2131886315;
        public static int order_total = 2131886316;
        public static int order_total_icon = 2131886317;
        public static int orders_received = 2131886318;
        public static int paid = 2131886319;
        public static int password = 2131886320;
        public static int payment_history = 2131886326;
        public static int paypal_email = 2131886327;
        public static int paypal_email_ = 2131886328;
        public static int pending = 2131886329;
        public static int phone = 2131886330;
        public static int phone_ = 2131886331;
        public static int product_code = 2131886332;
        public static int product_description = 2131886333;
        public static int product_image = 2131886334;
        public static int product_name = 2131886335;
        public static int product_reviews = 2131886336;
        public static int refund_requests = 2131886339;
        public static int request_for_payment = 2131886340;
        public static int save = 2131886341;
        public static int select_category = 2131886346;
        public static int select_sections = 2131886347;
        public static int select_subcategory = 2131886348;
        public static int state_ = 2131886352;
        public static int store_name = 2131886354;
        public static int store_name_ = 2131886355;
        public static int title_activity_add_product_first_screen = 2131886740;
        public static int title_activity_add_product_second_screen = 2131886741;
        public static int title_activity_edit_profile = 2131886742;
        public static int title_activity_login = 2131886743;
        public static int title_activity_message_detail = 2131886744;
        public static int title_activity_order_detail = 2131886745;
        public static int title_activity_product_detail = 2131886746;
        public static int title_activity_refund_detail = 2131886747;
        public static int title_activity_refund_update = 2131886748;
        public static int title_activity_review_detail = 2131886749;
        public static int title_activity_splash = 2131886750;
        public static int update = 2131886753;
        public static int upload_photo = 2131886754;
        public static int user_name = 2131886755;
        public static int user_name_ = 2131886756;
        public static int validation_not_in_double_range = 2131886757;
        public static int validation_not_in_long_range = 2131886758;
        public static int yes = 2131886760;
        public static int zip_ = 2131886761;
        public static int zvalidations_empty = 2131886762;
        public static int zvalidations_not_email = 2131886763;
        public static int zvalidations_not_positive_integer = 2131886764;
        public static int zvalidations_too_short = 2131886765;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int AppTheme_Base = 2131951628;
        public static int DrawerArrowStyle = 2131951913;
        public static int FullScreen = 2131951916;
        public static int Theme_Transparent = 2131952311;
        public static int ToolBarTitle = 2131952426;
        public static int appReviewName = 2131952815;
        public static int appReviewStyle = 2131952816;
        public static int appSlideTitleStyle = 2131952817;
        public static int appTitleStyle = 2131952818;
        public static int teamTitleStyle = 2131952819;

        private style() {
        }
    }

    public static final class styleable {
        public static int BaseTheme_actionBarIconColor = 0;
        public static int BaseTheme_actionBarInsetStart = 1;
        public static int BaseTheme_photoItemForeground = 2;
        public static int BaseTheme_photoItemForegroundBorderless = 3;
        public static int BaseTheme_popupItemBackground = 4;
        public static int BaseTheme_spinnerBarInsetStart = 5;
        public static int BezelImageView_borderDrawable = 0;
        public static int BezelImageView_desaturateOnPress = 1;
        public static int BezelImageView_maskDrawable = 2;
        public static int CircleImageView_border_color = 0;
        public static int CircleImageView_border_width = 1;
        public static int CircularImageViewStyle_circularImageViewDefault = 0;
        public static int CircularImageView_civ_border = 0;
        public static int CircularImageView_civ_borderColor = 1;
        public static int CircularImageView_civ_borderWidth = 2;
        public static int CircularImageView_civ_selector = 3;
        public static int CircularImageView_civ_selectorColor = 4;
        public static int CircularImageView_civ_selectorStrokeColor = 5;
        public static int CircularImageView_civ_selectorStrokeWidth = 6;
        public static int CircularImageView_civ_shadow = 7;
        public static int CircularImageView_civ_shadowColor = 8;
        public static int CircularImageView_civ_shadowDx = 9;
        public static int CircularImageView_civ_shadowDy = 10;
        public static int CircularImageView_civ_shadowRadius = 11;
        public static int CollectionView_contentTopClearance = 0;
        public static int CollectionView_internalPadding = 1;
        public static int DrawShadowFrameLayout_shadowDrawable = 0;
        public static int DrawShadowFrameLayout_shadowVisible = 1;
        public static int FloatingActionButton_android_enabled = 0;
        public static int FloatingActionButton_backgroundTint = 1;
        public static int FloatingActionButton_backgroundTintMode = 2;
        public static int FloatingActionButton_borderWidth = 3;
        public static int FloatingActionButton_drawable = 4;
        public static int FloatingActionButton_elevation = 5;
        public static int FloatingActionButton_ensureMinTouchTargetSize = 6;
        public static int FloatingActionButton_fabCustomSize = 7;
        public static int FloatingActionButton_fabSize = 8;
        public static int FloatingActionButton_hideMotionSpec = 9;
        public static int FloatingActionButton_hoveredFocusedTranslationZ = 10;
        public static int FloatingActionButton_maxImageSize = 11;
        public static int FloatingActionButton_pressedTranslationZ = 12;
        public static int FloatingActionButton_rippleColor = 13;
        public static int FloatingActionButton_shadowColor = 14;
        public static int FloatingActionButton_shadowDx = 15;
        public static int FloatingActionButton_shadowDy = 16;
        public static int FloatingActionButton_shadowRadius = 17;
        public static int FloatingActionButton_shapeAppearance = 18;
        public static int FloatingActionButton_shapeAppearanceOverlay = 19;
        public static int FloatingActionButton_showMotionSpec = 20;
        public static int FloatingActionButton_useCompatPadding = 21;
        public static int MessageCard_button1emphasis = 0;
        public static int MessageCard_button1tag = 1;
        public static int MessageCard_button1text = 2;
        public static int MessageCard_button2emphasis = 3;
        public static int MessageCard_button2tag = 4;
        public static int MessageCard_button2text = 5;
        public static int MessageCard_emphasisColor = 6;
        public static int MessageCard_messageText = 7;
        public static int MessageCard_messageTitle = 8;
        public static int MultiSwipeRefreshLayout_foreground = 0;
        public static int ScrimInsetsView_insetForeground = 0;
        public static int ThemeIOSched_isFloatingWindow = 0;
        public static int[] BaseTheme = {R.attr.actionBarIconColor, R.attr.actionBarInsetStart, R.attr.photoItemForeground, R.attr.photoItemForegroundBorderless, R.attr.popupItemBackground, R.attr.spinnerBarInsetStart};
        public static int[] BezelImageView = {R.attr.borderDrawable, R.attr.desaturateOnPress, R.attr.maskDrawable};
        public static int[] CircleImageView = {R.attr.border_color, R.attr.border_width};
        public static int[] CircularImageView = {R.attr.civ_border, R.attr.civ_borderColor, R.attr.civ_borderWidth, R.attr.civ_selector, R.attr.civ_selectorColor, R.attr.civ_selectorStrokeColor, R.attr.civ_selectorStrokeWidth, R.attr.civ_shadow, R.attr.civ_shadowColor, R.attr.civ_shadowDx, R.attr.civ_shadowDy, R.attr.civ_shadowRadius};
        public static int[] CircularImageViewStyle = {R.attr.circularImageViewDefault};
        public static int[] CollectionView = {R.attr.contentTopClearance, R.attr.internalPadding};
        public static int[] DrawShadowFrameLayout = {R.attr.shadowDrawable, R.attr.shadowVisible};
        public static int[] FloatingActionButton = {android.R.attr.enabled, 2130968663, 2130968664, 2130968702, R.attr.drawable, 2130969046, 2130969063, 2130969103, 2130969104, 2130969178, 2130969190, 2130969436, 2130969580, 2130969606, R.attr.shadowColor, R.attr.shadowDx, R.attr.shadowDy, R.attr.shadowRadius, 2130969633, 2130969641, 2130969654, 2130969919};
        public static int[] MessageCard = {R.attr.button1emphasis, R.attr.button1tag, R.attr.button1text, R.attr.button2emphasis, R.attr.button2tag, R.attr.button2text, R.attr.emphasisColor, R.attr.messageText, R.attr.messageTitle};
        public static int[] MultiSwipeRefreshLayout = {R.attr.foreground};
        public static int[] ScrimInsetsView = {R.attr.insetForeground};
        public static int[] ThemeIOSched = {R.attr.isFloatingWindow};

        private styleable() {
        }
    }
}
