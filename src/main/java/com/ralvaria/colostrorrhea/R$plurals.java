/*
 * Holds three consecutive int ids for plural resources, 2131623936 to 2131623938, listed in name
 * order.
 */
package com.ralvaria.colostrorrhea;

public final class R$plurals {
  public static final int days_left = 2131623936;

  public static final int hours_left = 2131623937;

  public static final int months_left = 2131623938;

  private R$plurals() {}
}
