/*
 * Maps four XML resource names to integer IDs that resource lookups take in place of names.
 */
package com.zd.artqrcode;

public final class R$xml {
  public static final int backup_rules = 0x7f140000;

  public static final int data_extraction_rules = 0x7f140001;

  public static final int file_paths = 0x7f140002;

  public static final int network_security_config = 0x7f140003;

  private R$xml() {}
}
