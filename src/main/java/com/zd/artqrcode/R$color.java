/*
 * Maps colour resource names to integer IDs that code hands to the Android resource system to get
 * the actual colour. Each ID packs the app package byte 0x7f, the colour type byte 0x06 and an
 * entry index, so black = 0x7f060026 is colour entry 0x26. All fields are static final int
 * constants, so Java copies their values into every class that reads them, and a changed value
 * only reaches those classes when they are rebuilt too.
 */
package com.zd.artqrcode;

public final class R$color {
  public static final int black = 0x7f060026;

  /**
   * A hex-like name only describes the intended colour. The int stored here is a lookup key, not
   * an ARGB value, so it must be resolved through the resources before anything is painted with
   * it.
   */
  public static final int color_15fED1 = 0x7f06003e;

  public static final int color_1E2333 = 0x7f06003f;

  public static final int color_1d2240 = 0x7f060040;

  public static final int color_20_424651 = 0x7f060041;

  public static final int color_262626 = 0x7f060042;

  public static final int color_3c5ae2 = 0x7f060043;

  public static final int color_424651 = 0x7f060044;

  public static final int color_4b5470 = 0x7f060045;

  public static final int color_71a7ff = 0x7f060046;

  public static final int color_7b93ff = 0x7f060047;

  public static final int color_999999 = 0x7f060048;

  public static final int color_black_30 = 0x7f060049;

  public static final int color_c2daff = 0x7f06004a;

  public static final int color_c8ddff = 0x7f06004b;

  public static final int color_cccccc = 0x7f06004c;

  public static final int color_cfe1ff = 0x7f06004d;

  public static final int color_d2dff4 = 0x7f06004e;

  public static final int color_dddddd = 0x7f06004f;

  public static final int color_dividing = 0x7f060050;

  public static final int color_e5f3fe = 0x7f060051;

  public static final int color_eeeeee = 0x7f060052;

  public static final int color_f5f5f5 = 0x7f060053;

  public static final int color_f8f8f8 = 0x7f060054;

  public static final int color_f9c589 = 0x7f060055;

  public static final int color_f9f9f9 = 0x7f060056;

  public static final int color_title_one = 0x7f060057;

  public static final int color_title_three = 0x7f060058;

  public static final int color_title_two = 0x7f060059;

  public static final int color_white_40 = 0x7f06005a;

  public static final int color_white_70 = 0x7f06005b;

  public static final int main_bg = 0x7f0601d0;

  public static final int ps_color_fa632d = 0x7f060296;

  public static final int selector_checkbox_color = 0x7f0602e0;

  public static final int trans = 0x7f0602f0;

  public static final int white = 0x7f06030e;

  public static final int white_80 = 0x7f06030f;

  /**
   * The private constructor keeps the class from being instantiated, so only its static IDs are
   * used.
   */
  private R$color() {}
}
