/*
 * Holds the single integer resource ID used to look up gen_style.
 */
package com.zd.artqrcode;

public final class R$array {
  public static final int gen_style = 0x7f030000;

  private R$array() {}
}
