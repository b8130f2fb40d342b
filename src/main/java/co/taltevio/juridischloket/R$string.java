package co.taltevio.juridischloket;

/**
 * Holds the integer ids of the string resources, one constant per string name. Code passes these
 * ids to Android's resource lookups rather than using the text directly. Each id follows Android's
 * 0xPPTTEEEE layout: package byte, type byte, then the entry index. Every value here has package
 * 0x7F and type 0x08, so they differ only in the low 16 bits. Because the fields are static final
 * int constants, Java copies their values into any class that uses them when that class is
 * compiled. Editing a value here does not change classes that were already built against the old
 * one, so the ids and their users must always be rebuilt together.
 */
public final class R$string
{
    /**
     * First entry, 2131230720 = 0x7F080000, with entry index 0. Every following constant is
     * exactly one greater than the one before, so the ids are distinct and contiguous with no
     * gaps. Inserting, removing or reordering a name shifts the id of every name after it.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    /**
     * This group of string names, and the abc_ group above it, come ahead of the app's own names.
     * Their ids take the lowest entry indexes, so any change in their count moves every app string
     * id.
     */
    public static final int common_google_play_services_enable_button = 2131230733;
    public static final int common_google_play_services_enable_text = 2131230734;
    public static final int common_google_play_services_enable_title = 2131230735;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230736;
    public static final int common_google_play_services_install_button = 2131230737;
    public static final int common_google_play_services_install_text_phone = 2131230738;
    public static final int common_google_play_services_install_text_tablet = 2131230739;
    public static final int common_google_play_services_install_title = 2131230740;
    public static final int common_google_play_services_invalid_account_text = 2131230741;
    public static final int common_google_play_services_invalid_account_title = 2131230742;
    public static final int common_google_play_services_needs_enabling_title = 2131230743;
    public static final int common_google_play_services_network_error_text = 2131230744;
    public static final int common_google_play_services_network_error_title = 2131230745;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230746;
    public static final int common_google_play_services_notification_needs_update_title = 2131230747;
    public static final int common_google_play_services_notification_ticker = 2131230748;
    public static final int common_google_play_services_unknown_issue = 2131230749;
    public static final int common_google_play_services_unsupported_date_text = 2131230750;
    public static final int common_google_play_services_unsupported_text = 2131230751;
    public static final int common_google_play_services_unsupported_title = 2131230752;
    public static final int common_google_play_services_update_button = 2131230753;
    public static final int common_google_play_services_update_text = 2131230754;
    public static final int common_google_play_services_update_title = 2131230755;
    public static final int common_signin_button_text = 2131230756;
    public static final int common_signin_button_text_long = 2131230757;
    /**
     * Last entry of the leading group, at index 38 (0x7F080026). The next name restarts
     * alphabetical order.
     */
    public static final int wallet_buy_button_place_holder = 2131230758;
    /**
     * From here on the names run in alphabetical order, with ids still rising by one. Any new name
     * lands at its sorted place and bumps the ids of all names after it.
     */
    public static final int about_title = 2131230759;
    public static final int action_bar_name = 2131230760;
    public static final int action_settings = 2131230761;
    public static final int add_contact = 2131230762;
    public static final int add_contact_address = 2131230763;
    public static final int add_contact_mail = 2131230764;
    public static final int add_contact_name = 2131230765;
    public static final int add_contact_phone = 2131230766;
    public static final int add_event_address = 2131230767;
    public static final int add_event_at = 2131230768;
    public static final int add_event_date = 2131230769;
    public static final int add_event_from = 2131230770;
    public static final int add_event_mei = 2131230771;
    public static final int add_event_reminder_text = 2131230772;
    public static final int add_event_time = 2131230773;
    public static final int add_event_title = 2131230774;
    public static final int add_event_to = 2131230775;
    public static final int add_todo_item_alarm = 2131230776;
    public static final int add_todo_item_date = 2131230777;
    public static final int add_todo_item_note = 2131230778;
    public static final int add_todo_task = 2131230779;
    public static final int alarm_text = 2131230780;
    public static final int app_activation = 2131230781;
    public static final int app_activation_explanation = 2131230782;
    public static final int app_guide = 2131230783;
    public static final int app_guide_explanation = 2131230784;
    public static final int app_name = 2131230785;
    public static final int appointment_consultation = 2131230786;
    public static final int calendar_details_title = 2131230787;
    public static final int calendar_text = 2131230788;
    public static final int calendar_text_bottom = 2131230789;
    public static final int calendar_text_edit = 2131230790;
    public static final int calendar_title = 2131230791;
    public static final int calendar_tour_text = 2131230792;
    public static final int calendar_tour_title = 2131230793;
    public static final int call_alert = 2131230794;
    public static final int cancel = 2131230795;
    /**
     * Sits in its alphabetical slot among the app's own strings, so it shares the same numbering
     * as its neighbours.
     */
    public static final int com_crashlytics_android_build_id = 2131230796;
    public static final int confirm_delete_picture = 2131230797;
    public static final int confirm_docs_scan_subtitle = 2131230798;
    public static final int confirm_docs_scan_title = 2131230799;
    public static final int confirm_recording_accept = 2131230800;
    public static final int confirm_recording_body_bottom = 2131230801;
    public static final int confirm_recording_body_top = 2131230802;
    public static final int confirm_recording_decline = 2131230803;
    public static final int confirm_recording_title = 2131230804;
    public static final int confirm_scanned_picture_accept = 2131230805;
    public static final int confirm_scanned_picture_decline = 2131230806;
    public static final int confirm_scanned_picture_subtitle = 2131230807;
    public static final int confirm_scanned_picture_title = 2131230808;
    public static final int contact_details = 2131230809;
    public static final int contacts_title = 2131230810;
    public static final int dashboard_about = 2131230811;
    public static final int dashboard_calendar_subtitle = 2131230812;
    public static final int dashboard_calendar_subtitle_1 = 2131230813;
    public static final int dashboard_calendar_subtitle_2 = 2131230814;
    public static final int dashboard_calendar_title = 2131230815;
    public static final int dashboard_calendar_title_one = 2131230816;
    public static final int dashboard_contacts = 2131230817;
    public static final int dashboard_documents = 2131230818;
    public static final int dashboard_documents_scanner = 2131230819;
    public static final int dashboard_documents_subtitle = 2131230820;
    public static final int dashboard_documents_subtitle_1 = 2131230821;
    public static final int dashboard_documents_title = 2131230822;
    public static final int dashboard_documents_title_one = 2131230823;
    public static final int dashboard_hq_title = 2131230824;
    public static final int dashboard_hq_work_time = 2131230825;
    public static final int dashboard_location = 2131230826;
    public static final int dashboard_none = 2131230827;
    public static final int dashboard_recording = 2131230828;
    public static final int dashboard_title = 2131230829;
    public static final int dashboard_todo_subtitle = 2131230830;
    public static final int dashboard_todo_subtitle_1 = 2131230831;
    public static final int dashboard_todo_subtitle_2 = 2131230832;
    public static final int dashboard_todo_title = 2131230833;
    public static final int dashboard_todo_title_one = 2131230834;
    public static final int delete_appointment_delete_button_text = 2131230835;
    public static final int delete_appointment_reschedule_button_text = 2131230836;
    public static final int delete_appointment_text1 = 2131230837;
    public static final int delete_appointment_text2 = 2131230838;
    public static final int delete_appointment_title = 2131230839;
    public static final int delete_audio_rename = 2131230840;
    public static final int delete_contact = 2131230841;
    public static final int delete_contact_msg = 2131230842;
    public static final int delete_event = 2131230843;
    public static final int delete_pop_up_title = 2131230844;
    public static final int delete_rec = 2131230845;
    public static final int delete_task = 2131230846;
    public static final int delete_task_msg = 2131230847;
    public static final int delete_text = 2131230848;
    public static final int delete_warning = 2131230849;
    public static final int doc_title = 2131230850;
    public static final int docs_button = 2131230851;
    public static final int docs_subtitle = 2131230852;
    public static final int docs_title = 2131230853;
    public static final int document_list = 2131230854;
    public static final int document_list_explanation = 2131230855;
    public static final int document_rename_hint = 2131230856;
    public static final int document_scanning = 2131230857;
    public static final int document_set_name_hint = 2131230858;
    public static final int documents_title = 2131230859;
    public static final int edit = 2131230860;
    public static final int edit_contact = 2131230861;
    public static final int edit_todo_task = 2131230862;
    public static final int email_delete_text = 2131230863;
    public static final int email_page_description = 2131230864;
    public static final int email_page_title = 2131230865;
    public static final int email_reschedule_text = 2131230866;
    public static final int error = 2131230867;
    public static final int error_empty_calendar_name = 2131230868;
    public static final int error_empty_field = 2131230869;
    public static final int error_empty_field_doc_name = 2131230870;
    public static final int error_empty_field_scan_name = 2131230871;
    public static final int error_empty_name = 2131230872;
    public static final int error_wrong_mail = 2131230873;
    public static final int error_wrong_number = 2131230874;
    public static final int event_details_delete_event = 2131230875;
    public static final int event_details_export_to_calendar = 2131230876;
    public static final int go_back = 2131230877;
    public static final int go_to_web = 2131230878;
    /**
     * Present in the table, so it takes an index like any other entry. Dropping it would lower
     * every later id by one.
     */
    public static final int hello_world = 2131230879;
    public static final int hours = 2131230880;
    public static final int internet_error = 2131230881;
    public static final int is_appointment_successful = 2131230882;
    public static final int jl_email_address = 2131230883;
    public static final int list_bullet = 2131230884;
    public static final int loading_dialog = 2131230885;
    public static final int mail_confirm = 2131230886;
    public static final int mail_decline = 2131230887;
    public static final int mail_question = 2131230888;
    public static final int mail_title = 2131230889;
    public static final int meeting = 2131230890;
    public static final int meeting_explanation = 2131230891;
    public static final int menu_icon_content_description = 2131230892;
    public static final int menu_item_first_name = 2131230893;
    public static final int no = 2131230894;
    public static final int ok = 2131230895;
    public static final int opening_time = 2131230896;
    public static final int please_wait = 2131230897;
    public static final int prefilled_docs_title = 2131230898;
    public static final int record = 2131230899;
    public static final int record_title = 2131230900;
    public static final int recording = 2131230901;
    public static final int recording_edit_text_hint = 2131230902;
    public static final int recording_explanation = 2131230903;
    public static final int recording_text = 2131230904;
    public static final int recording_text_bottom = 2131230905;
    public static final int recordings_list_duration = 2131230906;
    public static final int recordings_title = 2131230907;
    public static final int rename_audio = 2131230908;
    public static final int route = 2131230909;
    public static final int save = 2131230910;
    public static final int scanning_explanation = 2131230911;
    public static final int scans = 2131230912;
    /**
     * Mixed-case names such as this one keep their exact spelling as the field name. Lookups by
     * name must match that spelling and case.
     */
    public static final int setHomeButton = 2131230913;
    public static final int show_on_map = 2131230914;
    public static final int slide_fragment_button = 2131230915;
    public static final int start_tour_text = 2131230916;
    public static final int task = 2131230917;
    public static final int title_activity_end_tour = 2131230918;
    public static final int title_activity_problem_chooser = 2131230919;
    public static final int title_activity_splash_screen = 2131230920;
    public static final int title_activity_start_tour = 2131230921;
    public static final int todo_text = 2131230922;
    public static final int todo_text_bottom = 2131230923;
    public static final int todo_title = 2131230924;
    public static final int warning_contact = 2131230925;
    public static final int warning_contact_2 = 2131230926;
    public static final int welcome = 2131230927;
    public static final int welcome_message = 2131230928;
    public static final int writingToStorageDisabled = 2131230929;
    public static final int yes = 2131230930;
    /**
     * Last entry: 2131230931 = 0x7F0800D3, index 211, so the table spans 212 strings (0 through
     * 211). An id outside 0x7F080000–0x7F0800D3 is not a string from this table.
     */
    public static final int your_appointment = 2131230931;
}
