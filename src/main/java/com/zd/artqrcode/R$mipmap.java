/*
 * Maps mipmap resource names to integer IDs that code passes to the resource system or an image
 * view to get a bitmap. The system picks the density variant when the ID is resolved, not here.
 * Each ID packs package 0x7f, type 0x0e and an entry index, so ic_launcher = 0x7f0e0017 is mipmap
 * entry 0x17. As static final ints, the values are inlined into every reader.
 */
package com.zd.artqrcode;

public final class R$mipmap {
  public static final int bg_detail = 0x7f0e0000;

  public static final int bg_empt_data = 0x7f0e0001;

  public static final int bg_feedback_tips = 0x7f0e0002;

  public static final int bg_launcher = 0x7f0e0003;

  public static final int bg_login = 0x7f0e0004;

  public static final int bg_login_top = 0x7f0e0005;

  public static final int bg_member = 0x7f0e0006;

  public static final int bg_mine_top = 0x7f0e0007;

  public static final int ic_add = 0x7f0e0008;

  public static final int ic_alipay = 0x7f0e0009;

  public static final int ic_app = 0x7f0e000a;

  public static final int ic_avatar_default = 0x7f0e000b;

  public static final int ic_banner_next = 0x7f0e000e;

  public static final int ic_customer = 0x7f0e0010;

  public static final int ic_default = 0x7f0e0011;

  public static final int ic_fail = 0x7f0e0013;

  public static final int ic_feedback = 0x7f0e0014;

  public static final int ic_feedback_tips = 0x7f0e0015;

  public static final int ic_gen_default = 0x7f0e0016;

  public static final int ic_launcher = 0x7f0e0017;

  public static final int ic_member = 0x7f0e0018;

  public static final int ic_next = 0x7f0e0019;

  public static final int ic_privacy_policy = 0x7f0e001a;

  public static final int ic_rotate = 0x7f0e001b;

  public static final int ic_setting = 0x7f0e001c;

  /**
   * Each tab icon has a plain entry and a _gray entry. These are two independent resources, and
   * only the shared name stem ties a pair together, so showing a tab's other state means passing
   * the other ID.
   */
  public static final int ic_tab_home = 0x7f0e001d;

  public static final int ic_tab_home_gray = 0x7f0e001e;

  public static final int ic_tab_mine = 0x7f0e001f;

  public static final int ic_tab_mine_gray = 0x7f0e0020;

  public static final int ic_tab_three = 0x7f0e0021;

  public static final int ic_tab_three_gray = 0x7f0e0022;

  public static final int ic_tab_two = 0x7f0e0023;

  public static final int ic_tab_two_gray = 0x7f0e0024;

  public static final int ic_user_agreement = 0x7f0e0025;

  public static final int ic_vip = 0x7f0e0026;

  public static final int ic_wx_pay = 0x7f0e0027;

  /**
   * The style_ entries are sorted by their word names, so their IDs run five 0x28, four 0x29, one
   * 0x2a, six 0x2b, three 0x2c, two 0x2d. Code must pick each by name, not by adding an offset to
   * style_one.
   */
  public static final int style_five = 0x7f0e0028;

  public static final int style_four = 0x7f0e0029;

  public static final int style_one = 0x7f0e002a;

  public static final int style_six = 0x7f0e002b;

  public static final int style_three = 0x7f0e002c;

  public static final int style_two = 0x7f0e002d;

  public static final int works = 0x7f0e002e;

  /**
   * The private constructor prevents instances of this constant holder.
   */
  private R$mipmap() {}
}
