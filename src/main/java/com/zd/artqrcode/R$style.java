/*
 * Holds the single resource ID named Theme_Artqrcode, for style lookups.
 */
package com.zd.artqrcode;

public final class R$style {
  public static final int Theme_Artqrcode = 0x7f12026c;

  private R$style() {}
}
