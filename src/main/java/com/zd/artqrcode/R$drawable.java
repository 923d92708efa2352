/*
 * Maps drawable resource names to integer IDs that views and image loaders pass to the resource
 * system to get the drawable. Each ID packs package 0x7f, type 0x08 and an entry index, so
 * bg_seekbar = 0x7f08007a is drawable entry 0x7a. The values are compile-time constants inlined
 * wherever they are read, so callers must be rebuilt whenever they change.
 */
package com.zd.artqrcode;

public final class R$drawable {
  public static final int bg_conner10_30_black = 0x7f080057;

  public static final int bg_conner10_424651 = 0x7f080058;

  public static final int bg_conner10_4b5470 = 0x7f080059;

  public static final int bg_conner10_71a7ff = 0x7f08005a;

  public static final int bg_conner10_gradient_main = 0x7f08005b;

  public static final int bg_conner10_gradient_vertical_main = 0x7f08005c;

  public static final int bg_conner12_424651 = 0x7f08005d;

  public static final int bg_conner16_33424651 = 0x7f08005e;

  public static final int bg_conner16_left_424651 = 0x7f08005f;

  /**
   * Parts of a name such as stroke, gradient or left describe the drawable only by convention. The
   * field carries just its ID, with no shape or colour data.
   */
  public static final int bg_conner16_left_stroke_gradient_main = 0x7f080060;

  public static final int bg_conner20_30_black = 0x7f080062;

  public static final int bg_conner20_4b5470 = 0x7f080063;

  public static final int bg_conner20_stroke_gradient_main = 0x7f080064;

  public static final int bg_conner25_left_tran = 0x7f080067;

  public static final int bg_conner25_left_white = 0x7f080068;

  public static final int bg_conner30_424651 = 0x7f08006a;

  public static final int bg_conner30_gradient_main = 0x7f08006b;

  public static final int bg_conner30_left_gradient_main = 0x7f08006c;

  public static final int bg_conner40_424651 = 0x7f08006d;

  public static final int bg_conner40_left_424651 = 0x7f08006e;

  public static final int bg_conner40_right_424651 = 0x7f08006f;

  public static final int bg_conner4_f5f5f5 = 0x7f080070;

  public static final int bg_conner6_fdedd3 = 0x7f080073;

  public static final int bg_conner8_left_424651 = 0x7f080075;

  public static final int bg_conner8_left_gradient_main = 0x7f080076;

  public static final int bg_conner8_left_stroke_gradient_main = 0x7f080077;

  public static final int bg_seekbar = 0x7f08007a;

  public static final int bg_seekbar_thumb = 0x7f08007b;

  public static final int bg_web_view_progressbar = 0x7f08007d;

  /**
   * The private constructor blocks instances, so only the static constants are used.
   */
  private R$drawable() {}
}
