/*
 * Wraps one String in an object with a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class CipherText {
  /**
   * 密文
   */
  public String text;

  public String getText() {
    return text;
  }

  public CipherText setText(String text) {
    this.text = text;
    return this;
  }
}
