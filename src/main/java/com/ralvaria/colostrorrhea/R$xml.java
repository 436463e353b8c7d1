/*
 * Holds two consecutive int ids for XML resources. The class cannot be instantiated.
 */
package com.ralvaria.colostrorrhea;

public final class R$xml {
  public static final int backup_rules = 2131951616;

  public static final int data_extraction_rules = 2131951617;

  private R$xml() {}
}
