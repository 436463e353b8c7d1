/*
 * Holds seven int ids for attributes, ordered by name. The RoundedWebView array in R$styleable
 * repeats these exact values, written in hex, in this same order.
 */
package com.ralvaria.colostrorrhea;

public final class R$attr {
  public static final int bottomLeftRadius = 2130903146;

  public static final int bottomRightRadius = 2130903148;

  public static final int isAllRounded = 2130903568;

  public static final int outBackground = 2130903815;

  public static final int radius = 2130903865;

  public static final int topLeftRadius = 2130904110;

  public static final int topRightRadius = 2130904111;

  private R$attr() {}
}
