/*
 * Holds int ids for color resources, rising in name order. For example, purple_200 to purple_700
 * take 2131034717 to 2131034719. As compile-time constants, their values are copied into reading
 * code, which picks up a change only after recompiling.
 */
package com.ralvaria.colostrorrhea;

public final class R$color {
  public static final int black = 2131034145;

  public static final int down = 2131034233;

  public static final int purple_200 = 2131034717;

  public static final int purple_500 = 2131034718;

  public static final int purple_700 = 2131034719;

  public static final int teal_200 = 2131034733;

  public static final int teal_700 = 2131034734;

  public static final int text = 2131034738;

  public static final int upload = 2131034741;

  public static final int white = 2131034742;

  private R$color() {}
}
