/*
 * Maps view ID names to the integer IDs that layouts assign to views and that code later passes to
 * findViewById or compares with View.getId(). Each ID packs package 0x7f, type 0x09 and an entry
 * index, so banner_view = 0x7f09005d is id entry 0x5d. findViewById searches only the hierarchy it
 * is called on and returns null when no view there carries the ID, so the matching layout must be
 * inflated first. Because every field is a static final int initialised with a constant, the
 * values are inlined into callers and may be used as case labels in a switch on a clicked view's
 * ID.
 */
package com.zd.artqrcode;

public final class R$id {
  /**
   * Every ID here has the form 0x7f09xxxx and so is positive. None can equal View.NO_ID (-1),
   * which getId() returns for a view with no ID, so an unset view never matches any case.
   */
  public static final int banner_view = 0x7f09005d;

  public static final int blurview = 0x7f090064;

  public static final int btn_used = 0x7f090071;

  public static final int clear_cache = 0x7f09008d;

  public static final int controls = 0x7f09009d;

  public static final int dialog_cancel = 0x7f0900b8;

  public static final int dialog_ok = 0x7f0900ba;

  public static final int dialog_title = 0x7f0900bb;

  public static final int et_contact = 0x7f0900e2;

  /**
   * et_password (0x7f0900e4) and et_password_ag (0x7f0900e5) are separate keys, as are iv_eye and
   * iv_eye_ag. A lookup or click check using one never reaches the view tagged with the other, so
   * each must be handled on its own.
   */
  public static final int et_edit = 0x7f0900e3;

  public static final int et_password = 0x7f0900e4;

  public static final int et_password_ag = 0x7f0900e5;

  public static final int et_phone_number = 0x7f0900e6;

  public static final int et_verification = 0x7f0900e7;

  public static final int gallery_item_container = 0x7f090100;

  public static final int home_item_container = 0x7f090116;

  public static final int ic_back = 0x7f09011a;

  public static final int ic_right = 0x7f09011b;

  public static final int image_view = 0x7f090122;

  public static final int include_agree = 0x7f090129;

  public static final int item_gallery_text = 0x7f090130;

  public static final int item_home_text = 0x7f090131;

  public static final int item_mine_text = 0x7f090132;

  public static final int item_view = 0x7f090134;

  public static final int item_works_text = 0x7f090135;

  public static final int iv_banner_next = 0x7f09013a;

  public static final int iv_bg = 0x7f09013b;

  public static final int iv_code = 0x7f09013e;

  public static final int iv_customer_qrcode = 0x7f09013f;

  public static final int iv_eye = 0x7f090140;

  public static final int iv_eye_ag = 0x7f090141;

  public static final int iv_fail = 0x7f090142;

  public static final int iv_icon = 0x7f090143;

  public static final int iv_image = 0x7f090144;

  public static final int iv_phone_clean = 0x7f090145;

  public static final int iv_qr_code = 0x7f090149;

  public static final int iv_rotate = 0x7f09014a;

  public static final int iv_style = 0x7f09014b;

  public static final int iv_style_sw = 0x7f09014c;

  public static final int ll_check = 0x7f09015e;

  public static final int login_exit = 0x7f090169;

  public static final int logout = 0x7f09016a;

  public static final int mine_item_container = 0x7f090188;

  public static final int payment_submit = 0x7f0901d0;

  public static final int privacy_policy = 0x7f0901d8;

  public static final int ps_tv_complete = 0x7f0901e3;

  public static final int ps_tv_select_num = 0x7f0901e7;

  public static final int regist_ck_agree = 0x7f09020b;

  /**
   * root_contaier and root_view are different IDs (0x7f090216 and 0x7f090217), so a lookup must
   * use the name that the layout actually assigned.
   */
  public static final int root_contaier = 0x7f090216;

  public static final int root_view = 0x7f090217;

  public static final int rv_mine = 0x7f09021e;

  public static final int rv_plan = 0x7f09021f;

  public static final int rv_right = 0x7f090220;

  public static final int rv_style = 0x7f090221;

  public static final int rv_style_one = 0x7f090222;

  public static final int rv_style_two = 0x7f090223;

  public static final int rv_works = 0x7f090224;

  public static final int rv_works_mine = 0x7f090225;

  public static final int send_verification = 0x7f090241;

  public static final int skb = 0x7f090249;

  public static final int splash_container = 0x7f090255;

  public static final int style_home = 0x7f09026c;

  public static final int style_used = 0x7f09026d;

  public static final int submit = 0x7f09026f;

  public static final int swipe_refresh = 0x7f090273;

  /**
   * The four tab_item_ IDs happen to be consecutive, 0x7f090276 to 0x7f090279, because names are
   * sorted alphabetically. Adding or removing an id can shift them, so code should name each one
   * rather than derive one from another by arithmetic.
   */
  public static final int tab_item_gallery = 0x7f090276;

  public static final int tab_item_home = 0x7f090277;

  public static final int tab_item_mine = 0x7f090278;

  public static final int tab_item_works = 0x7f090279;

  public static final int tab_items_container = 0x7f09027a;

  public static final int top_bar = 0x7f0902aa;

  public static final int top_root = 0x7f0902ac;

  public static final int top_title = 0x7f0902ae;

  public static final int tv_actual_expenses = 0x7f0902bb;

  public static final int tv_again = 0x7f0902bc;

  public static final int tv_alipay = 0x7f0902bd;

  public static final int tv_app_name = 0x7f0902be;

  public static final int tv_cache_total = 0x7f0902c0;

  public static final int tv_cancel = 0x7f0902c1;

  public static final int tv_close = 0x7f0902c2;

  public static final int tv_complete = 0x7f0902c3;

  public static final int tv_content = 0x7f0902c4;

  public static final int tv_description = 0x7f0902c8;

  public static final int tv_fail = 0x7f0902ca;

  public static final int tv_feedback_submit = 0x7f0902cb;

  public static final int tv_forget = 0x7f0902cd;

  public static final int tv_item = 0x7f0902ce;

  /**
   * tv_login here is a view ID, 0x7f0902cf, while R$string.tv_login is the string 0x7f110132. The
   * type bytes (0x09 and 0x11) keep them apart, so passing one where the other is expected looks
   * up the wrong resource type.
   */
  public static final int tv_login = 0x7f0902cf;

  public static final int tv_member_statues = 0x7f0902d1;

  public static final int tv_more = 0x7f0902d2;

  public static final int tv_no_data = 0x7f0902d3;

  public static final int tv_num = 0x7f0902d4;

  public static final int tv_ok = 0x7f0902d5;

  public static final int tv_on_turn = 0x7f0902d6;

  public static final int tv_plan_description = 0x7f0902d7;

  public static final int tv_plan_name = 0x7f0902d8;

  public static final int tv_proposed_price = 0x7f0902da;

  public static final int tv_register = 0x7f0902db;

  public static final int tv_remark = 0x7f0902dc;

  public static final int tv_restore = 0x7f0902dd;

  public static final int tv_right = 0x7f0902de;

  public static final int tv_save_qrcode = 0x7f0902df;

  public static final int tv_sb_value = 0x7f0902e0;

  public static final int tv_style = 0x7f0902e2;

  public static final int tv_style_one = 0x7f0902e3;

  public static final int tv_style_two = 0x7f0902e4;

  public static final int tv_submit = 0x7f0902e5;

  public static final int tv_text = 0x7f0902e6;

  public static final int tv_title = 0x7f0902e7;

  public static final int tv_title_2 = 0x7f0902e8;

  public static final int tv_to_register = 0x7f0902e9;

  public static final int tv_turn = 0x7f0902eb;

  public static final int tv_upload = 0x7f0902ed;

  public static final int tv_used_num = 0x7f0902ee;

  public static final int tv_valid = 0x7f0902ef;

  public static final int tv_version = 0x7f0902f0;

  public static final int tv_vip_rights_content = 0x7f0902f1;

  public static final int tv_wx_pay = 0x7f0902f2;

  /**
   * An ID can be reused by several layouts. findViewById then returns the first match inside the
   * hierarchy it is called on, so the view or fragment used as the starting point decides which
   * one is found.
   */
  public static final int ucrop = 0x7f0902f7;

  public static final int ucrop_frame = 0x7f0902f8;

  public static final int ucrop_photobox = 0x7f0902f9;

  public static final int user_agreement = 0x7f0902ff;

  public static final int user_avatar = 0x7f090300;

  public static final int user_name = 0x7f090301;

  public static final int version_information = 0x7f090306;

  public static final int view_add = 0x7f09030b;

  public static final int view_alipay = 0x7f09030c;

  public static final int view_content = 0x7f09030d;

  public static final int view_div = 0x7f09030e;

  public static final int view_fail = 0x7f09030f;

  public static final int view_password = 0x7f090312;

  public static final int view_password_ag = 0x7f090313;

  public static final int view_phone = 0x7f090314;

  public static final int view_scroll = 0x7f090315;

  public static final int view_submit = 0x7f090316;

  public static final int view_turn = 0x7f09031c;

  public static final int view_upload = 0x7f09031d;

  public static final int view_verification = 0x7f09031e;

  public static final int view_wx_pay = 0x7f09031f;

  public static final int web_progressbar = 0x7f090324;

  public static final int web_view = 0x7f090325;

  public static final int works_item_container = 0x7f090329;

  public static final int works_root = 0x7f09032a;

  /**
   * The private constructor prevents instances, so only the static IDs are used.
   */
  private R$id() {}
}
