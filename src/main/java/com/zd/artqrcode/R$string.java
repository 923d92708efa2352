/*
 * Maps string resource names to integer IDs that code passes to getString, setText or similar
 * calls. The text is resolved for the current locale only at that call. Each ID packs package
 * 0x7f, type 0x11 and an entry index, so app_name = 0x7f11001f is string entry 0x1f. Every field
 * is a static final int constant, so its value is copied into each class that reads it, and a
 * change reaches those classes only when they are rebuilt.
 */
package com.zd.artqrcode;

public final class R$string {
  /**
   * agree, agree_login and agree_register are three separate strings with their own IDs. A screen
   * shows whichever one its code names, and nothing here falls back from one to another.
   */
  public static final int agree = 0x7f11001b;

  public static final int agree_login = 0x7f11001c;

  public static final int agree_register = 0x7f11001d;

  public static final int app_name = 0x7f11001f;

  public static final int buy = 0x7f110027;

  public static final int buy_ag = 0x7f110028;

  /**
   * clear_cache and privacy_policy also exist in R$id with different values (0x7f09008d and
   * 0x7f0901d8). The type byte 0x11 marks these as strings, so importing the wrong class gives an
   * ID of the wrong kind.
   */
  public static final int clear_cache = 0x7f11002d;

  public static final int contact_customer_service = 0x7f11002f;

  public static final int contact_type = 0x7f110030;

  public static final int contact_type_description = 0x7f110031;

  public static final int customer_service_consultation = 0x7f110032;

  public static final int detail_remark = 0x7f110033;

  public static final int disagree_exit = 0x7f110034;

  public static final int edit_suggestion = 0x7f110035;

  public static final int feedback_tips = 0x7f11003a;

  public static final int forget_password = 0x7f11003b;

  public static final int gen_again = 0x7f11003d;

  public static final int gen_same_style = 0x7f11003e;

  public static final int get_verification = 0x7f11003f;

  public static final int help_with_feedback = 0x7f110041;

  public static final int input_contact = 0x7f110044;

  public static final int input_pass_word = 0x7f110045;

  public static final int input_pass_word_ag = 0x7f110046;

  public static final int input_phone_number = 0x7f110047;

  public static final int input_suggestion = 0x7f110048;

  public static final int input_verification = 0x7f110049;

  public static final int login_privacy = 0x7f11004e;

  public static final int member_center = 0x7f110073;

  public static final int modify_confirm = 0x7f110074;

  public static final int no_member = 0x7f110099;

  public static final int on_turn = 0x7f11009a;

  public static final int on_turn_detail = 0x7f11009b;

  public static final int on_turn_detail_description = 0x7f11009c;

  public static final int on_turn_retry = 0x7f11009d;

  public static final int on_turn_retry_detail = 0x7f11009e;

  public static final int one_key_privacy = 0x7f11009f;

  public static final int online_customer_service = 0x7f1100a0;

  public static final int open_vip = 0x7f1100a1;

  public static final int pay_type = 0x7f1100a7;

  public static final int payment_amount = 0x7f1100a8;

  /**
   * plan_description and the month, quarter and year variants are four independent entries.
   * Choosing the text for a plan means choosing among these IDs, since none of them is derived
   * from another.
   */
  public static final int plan_description = 0x7f1100a9;

  public static final int plan_month_description = 0x7f1100aa;

  public static final int plan_quarter_description = 0x7f1100ab;

  public static final int plan_year_description = 0x7f1100ac;

  public static final int privacy_policy = 0x7f1100ad;

  public static final int privacy_policy_entrance = 0x7f1100ae;

  public static final int privacy_policy_text = 0x7f1100af;

  public static final int privacy_policy_text_one = 0x7f1100b0;

  public static final int privacy_policy_text_two = 0x7f1100b1;

  public static final int privacy_policy_title = 0x7f1100b2;

  public static final int problem_description = 0x7f1100b3;

  public static final int ps_completed = 0x7f1100bf;

  public static final int save_qrcode = 0x7f110102;

  public static final int setting = 0x7f110104;

  /**
   * These style_ names are zero-padded numbers, so their IDs run in step from 0x7f110106 for
   * style_01 to 0x7f11010b for style_06. Any added or removed string can still shift them, so each
   * should be referenced by name.
   */
  public static final int style_01 = 0x7f110106;

  public static final int style_02 = 0x7f110107;

  public static final int style_03 = 0x7f110108;

  public static final int style_04 = 0x7f110109;

  public static final int style_05 = 0x7f11010a;

  public static final int style_06 = 0x7f11010b;

  public static final int submit_suggestion = 0x7f11010c;

  /**
   * The tab strings are sorted alphabetically, which puts tab_three (0x7f11010f) before tab_two
   * (0x7f110110). Their ID order does not follow tab order.
   */
  public static final int tab_home = 0x7f11010d;

  public static final int tab_mine = 0x7f11010e;

  public static final int tab_three = 0x7f11010f;

  public static final int tab_two = 0x7f110110;

  public static final int text_alipay = 0x7f110111;

  public static final int text_cancel = 0x7f110112;

  public static final int text_click_create = 0x7f110113;

  public static final int text_complete = 0x7f110114;

  public static final int text_gen = 0x7f110115;

  public static final int text_gen_fail = 0x7f110116;

  public static final int text_gen_fail_no_pay = 0x7f110117;

  public static final int text_know = 0x7f110118;

  public static final int text_launcher_subtitle = 0x7f110119;

  public static final int text_launcher_title = 0x7f11011a;

  public static final int text_qr_code_gen = 0x7f11011c;

  public static final int text_restore = 0x7f11011d;

  public static final int text_save = 0x7f11011e;

  public static final int text_style_remark = 0x7f11011f;

  public static final int text_style_select = 0x7f110120;

  public static final int text_to_login = 0x7f110121;

  public static final int text_to_more = 0x7f110122;

  public static final int text_to_register = 0x7f110123;

  public static final int text_upload_qrcode = 0x7f110124;

  public static final int text_url_unregistered = 0x7f110125;

  public static final int text_vip_right = 0x7f110126;

  public static final int text_works = 0x7f110127;

  public static final int text_wx_pay = 0x7f110128;

  public static final int tips_contact = 0x7f11012a;

  public static final int title_user_privacy = 0x7f11012e;

  public static final int to_charge = 0x7f11012f;

  public static final int to_login = 0x7f110130;

  public static final int tourist = 0x7f110131;

  /**
   * tv_login and tv_register share names with view IDs in R$id but hold string IDs (0x7f110132 and
   * 0x7f110133), meant for text lookups only.
   */
  public static final int tv_login = 0x7f110132;

  public static final int tv_register = 0x7f110133;

  public static final int un_agree = 0x7f11013c;

  public static final int un_lock_vip = 0x7f11013d;

  public static final int un_login = 0x7f11013e;

  public static final int used_user_num = 0x7f110140;

  public static final int user_agreement = 0x7f110141;

  public static final int user_agreement_entrance = 0x7f110142;

  public static final int verification = 0x7f110143;

  public static final int version_information = 0x7f110144;

  public static final int vip_over_time = 0x7f110145;

  public static final int vip_remain_lock_times = 0x7f110146;

  public static final int vip_remain_times = 0x7f110147;

  public static final int vip_year = 0x7f110148;

  public static final int wechat_scan = 0x7f110149;

  public static final int work_time = 0x7f11014a;

  public static final int wx_login = 0x7f11014b;

  /**
   * The private constructor keeps this class from being instantiated.
   */
  private R$string() {}
}
