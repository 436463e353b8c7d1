/*
 * Holds two int ids for style resources, with BaseDialog below Theme_Carnival because B sorts
 * before T.
 */
package com.ralvaria.colostrorrhea;

public final class R$style {
  public static final int BaseDialog = 2131820817;

  public static final int Theme_Carnival = 2131821058;

  private R$style() {}
}
