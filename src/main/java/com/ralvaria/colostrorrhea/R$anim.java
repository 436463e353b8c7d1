/*
 * Holds two consecutive int ids for animation resources. The class is never instantiated.
 */
package com.ralvaria.colostrorrhea;

public final class R$anim {
  public static final int anim_roate = 2130771980;

  public static final int anim_small = 2130771981;

  private R$anim() {}
}
