package co.taltevio.juridischloket;

/**
 * Holds one int per style resource, keyed by the resource name. These are compile-time constants,
 * so javac copies each value into any class that reads it. If the values here change, callers
 * compiled against the old class keep the old numbers until they are rebuilt too. Every value is
 * distinct within the class.
 */
public final class R$style
{
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. For 0x7f0b0002 that is package
     * 0x7f, type 0x0b and entry 0x0002. Every constant in this class shares the 0x7f0b prefix, so
     * only the low 16 bits tell one style from another. A value with a different prefix would
     * point at another resource type or package.
     */
    public static final int AppBaseTheme = 0x7f0b0002;
    public static final int AppTheme = 0x7f0b0003;
    public static final int CustomActionBarTheme = 0x7f0b0004;
    public static final int CustomActionBarThemeTour = 0x7f0b0005;
    public static final int CustomCompatTheme = 0x7f0b0006;
    public static final int JLActionBar = 0x7f0b0007;
    public static final int LightThemeNoActionbar = 0x7f0b0008;
    public static final int MyActionBar = 0x7f0b0009;
    public static final int MyActionBarTour = 0x7f0b000a;
    public static final int MyMenuTextAppearance = 0x7f0b000b;
    public static final int MyMenuTextAppearanceTour = 0x7f0b000c;
    public static final int MyTheme = 0x7f0b000d;
    /**
     * The Base variants are spread across the entry range rather than grouped. For example, this
     * entry is 0x0062, while TextAppearance_AppCompat_Base_SearchResult_Subtitle is 0x002b. Adding
     * or removing a style can shift these indices, so stored or persisted IDs are not stable
     * across builds.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0b0062;
    public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0b0063;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0b002b;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0b002c;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0b002d;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0b002e;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0b0064;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0b002f;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0b0030;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0b0031;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0b0032;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0b0065;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0b0066;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0067;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0068;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b0069;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0b006a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b006b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b006c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b006d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b006e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b006f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0070;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0b0071;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0072;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0b0073;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0b0033;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0b0034;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0b0035;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0b0036;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0b0037;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0b0038;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0b0039;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0b003a;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0b003b;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0b0074;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b0075;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0076;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0077;
    public static final int TextAppearance_TabPageIndicator = 0x7f0b0078;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0b0079;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b007a;
    /**
     * An underscore in these names stands for a dot in the style name, so this constant refers to
     * the style written Theme.AppCompat in resource XML. Renaming a constant without renaming the
     * style breaks that link.
     */
    public static final int Theme_AppCompat = 0x7f0b007b;
    public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0b007c;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0b007d;
    public static final int Theme_AppCompat_CompactMenu = 0x7f0b007e;
    public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0b007f;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0b0080;
    public static final int Theme_AppCompat_Light = 0x7f0b0081;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0b0082;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0083;
    public static final int Theme_Base = 0x7f0b0023;
    public static final int Theme_Base_AppCompat = 0x7f0b003c;
    /**
     * Entry indices do not follow name order. This constant has entry 0x0000, the lowest in the
     * class, while names that sort before it have higher entries. Code must not infer a style from
     * its position or compare IDs by size. Only equality with the named constant is meaningful.
     */
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0b0000;
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0b003d;
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0b0024;
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0b0025;
    public static final int Theme_Base_AppCompat_Light = 0x7f0b003e;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0b003f;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0b0001;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0b0040;
    public static final int Theme_Base_Light = 0x7f0b0026;
    public static final int Theme_IAPTheme = 0x7f0b0084;
    public static final int Theme_PageIndicatorDefaults = 0x7f0b0085;
    public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0b0086;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0b0087;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0b0088;
    public static final int WalletFragmentDefaultStyle = 0x7f0b0089;
    public static final int Widget = 0x7f0b008a;
    public static final int Widget_AppCompat_ActionBar = 0x7f0b008b;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0b008c;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0b008d;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0b008e;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0b008f;
    public static final int Widget_AppCompat_ActionButton = 0x7f0b0090;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0091;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0b0092;
    public static final int Widget_AppCompat_ActionMode = 0x7f0b0093;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0b0094;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0b0095;
    public static final int Widget_AppCompat_Base_ActionBar = 0x7f0b0041;
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0b0042;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0b0043;
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0b0044;
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0b0045;
    public static final int Widget_AppCompat_Base_ActionButton = 0x7f0b0046;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0b0047;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0b0048;
    public static final int Widget_AppCompat_Base_ActionMode = 0x7f0b0096;
    public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0b0049;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0b0027;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0b004a;
    public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0b004b;
    public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0b004c;
    public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0b004d;
    public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0b004e;
    public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0b0028;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0b0029;
    public static final int Widget_AppCompat_Base_Spinner = 0x7f0b004f;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0097;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0b0098;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b0099;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0b009a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b009b;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0b009c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b009d;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b009e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b009f;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0b00a0;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0b00a1;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0b00a2;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0b00a3;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0b00a4;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0b00a5;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b00a6;
    public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0b0050;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0b0051;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0b0052;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0b0053;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0b0054;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0b0055;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0b0056;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0b0057;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0b0058;
    public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0b0059;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0b005a;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0b005b;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0b005c;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0b00a7;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0b002a;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0b005d;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0b005e;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0b005f;
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0b0060;
    public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0b0061;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0b00a8;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0b00a9;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0b00aa;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0b00ab;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0b00ac;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f0b00ad;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0b00ae;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f0b00af;
    public static final int Widget_AppCompat_PopupMenu = 0x7f0b00b0;
    public static final int Widget_AppCompat_ProgressBar = 0x7f0b00b1;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b00b2;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b00b3;
    public static final int Widget_IconPageIndicator = 0x7f0b00b4;
    public static final int Widget_TabPageIndicator = 0x7f0b00b5;
    /**
     * Lower-case names are kept exactly as the style resources are named. Code reaches them only
     * through these spellings, which may not be corrected here alone.
     */
    public static final int add_event_line_style = 0x7f0b000e;
    public static final int add_event_text_style = 0x7f0b000f;
    public static final int add_event_wrapper_style = 0x7f0b0010;
    public static final int button_no = 0x7f0b0011;
    public static final int button_yes = 0x7f0b0012;
    public static final int calendar_event_list_bold_text_styke = 0x7f0b0013;
    public static final int calendar_event_list_regular_text_style = 0x7f0b0014;
    public static final int confirm_recording_accept_button_style = 0x7f0b0015;
    public static final int confirm_recording_body_bottom_style = 0x7f0b0016;
    public static final int confirm_recording_body_top_style = 0x7f0b0017;
    public static final int confirm_recording_decline_button_style = 0x7f0b0018;
    public static final int confirm_recording_title_style = 0x7f0b0019;
    public static final int dashboard_items_style = 0x7f0b00b6;
    public static final int dashboard_subtitile_style = 0x7f0b00b7;
    public static final int dashboard_title_style = 0x7f0b00b8;
    public static final int delete_textview_style = 0x7f0b00b9;
    public static final int edit_text_style = 0x7f0b001a;
    public static final int list_item_recording_style = 0x7f0b001b;
    public static final int menu_item_first_wrapper_style = 0x7f0b001c;
    public static final int menu_item_side_number_style = 0x7f0b001d;
    public static final int menu_item_text_first_style = 0x7f0b001e;
    public static final int menu_item_text_style = 0x7f0b001f;
    public static final int menu_item_wrapper_style = 0x7f0b0020;
    public static final int text_style_welcome = 0x7f0b0021;
    public static final int welcome = 0x7f0b0022;

    /**
     * The constructor holds no logic. All members are static, so nothing depends on an instance.
     */
    public R$style()
    {
    }
}
