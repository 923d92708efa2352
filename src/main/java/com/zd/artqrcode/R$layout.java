/*
 * Maps layout resource names to integer IDs that code passes to setContentView or LayoutInflater
 * to build a view tree. Each ID packs package 0x7f, type 0x0c and an entry index, so activity_main
 * = 0x7f0c0023 is layout entry 0x23. The constants are inlined into callers and need a rebuild
 * there when they change.
 */
package com.zd.artqrcode;

public final class R$layout {
  public static final int activity_crop = 0x7f0c001c;

  public static final int activity_customer_service = 0x7f0c001d;

  public static final int activity_detail = 0x7f0c001e;

  public static final int activity_feedback = 0x7f0c001f;

  public static final int activity_forget = 0x7f0c0020;

  public static final int activity_launcher = 0x7f0c0021;

  public static final int activity_login = 0x7f0c0022;

  public static final int activity_main = 0x7f0c0023;

  public static final int activity_member = 0x7f0c0024;

  public static final int activity_setting = 0x7f0c0025;

  public static final int activity_web = 0x7f0c0026;

  public static final int activity_works = 0x7f0c0027;

  /**
   * Prefixes such as activity_, dialog_, fragment_, item_ and layout_ only hint at where a layout
   * is used. The ID itself carries no such kind, and any layout ID can be inflated anywhere.
   */
  public static final int dialog_login = 0x7f0c003d;

  public static final int dialog_privacy_policy = 0x7f0c003e;

  public static final int dialog_upload_fail = 0x7f0c0041;

  public static final int fragment_gen = 0x7f0c0043;

  public static final int fragment_home = 0x7f0c0044;

  public static final int fragment_mine = 0x7f0c0045;

  public static final int fragment_style = 0x7f0c0046;

  public static final int fragment_works = 0x7f0c0047;

  public static final int item_app_member_plan = 0x7f0c0048;

  public static final int item_member_rights = 0x7f0c0049;

  public static final int item_slide_mode = 0x7f0c004a;

  public static final int layout_base_top = 0x7f0c004b;

  public static final int layout_empty = 0x7f0c004c;

  public static final int layout_item_mine = 0x7f0c004d;

  public static final int layout_item_style = 0x7f0c004e;

  public static final int layout_item_style_home = 0x7f0c004f;

  public static final int layout_item_works = 0x7f0c0050;

  public static final int layout_login_regist_agree = 0x7f0c0052;

  public static final int ps_complete_selected_layout = 0x7f0c0098;

  /**
   * The private constructor keeps this constant holder from being instantiated.
   */
  private R$layout() {}
}
