/*
 * Packs the R$attr ids into one array and names each array position.
 */
package com.ralvaria.colostrorrhea;

public final class R$styleable {
  /**
   * Each element equals the R$attr constant in the same position. For example, 0x7f03006a is
   * 2130903146, which is bottomLeftRadius. The index constants below rely on this order.
   */
  public static final int[] RoundedWebView = new int[] {
    0x7f03006a, 0x7f03006c, 0x7f030210, 0x7f030307, 0x7f030339, 0x7f03042e, 0x7f03042f
  };

  public static final int RoundedWebView_bottomLeftRadius = 0;

  public static final int RoundedWebView_bottomRightRadius = 1;

  public static final int RoundedWebView_isAllRounded = 2;

  public static final int RoundedWebView_outBackground = 3;

  /**
   * Index 4 selects 0x7f030339, which is 2130903865, the value of R$attr.radius.
   */
  public static final int RoundedWebView_radius = 4;

  public static final int RoundedWebView_topLeftRadius = 5;

  public static final int RoundedWebView_topRightRadius = 6;

  private R$styleable() {}
}
