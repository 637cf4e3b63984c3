/*
 * Holds one background-colour setting for a document page as public fields with chainable setters
 * and plain getters. Nothing here validates, converts or combines the values.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ComponentIID;

public class BgColor {
  /**
   * doc id
   */
  public int docId;

  /**
   * page序号
   */
  public int pageId;

  /**
   * 背景色
   */
  public int bgColor;

  /**
   * Defaults to false when setSync is never called.
   */
  public boolean sync;

  public ComponentIID ciid;

  public int getBgColor() {
    return bgColor;
  }

  /**
   * The colour is one int that this class neither splits into parts nor range-checks.
   */
  public BgColor setBgColor(int bgColor) {
    this.bgColor = bgColor;
    return this;
  }

  public ComponentIID getCiid() {
    return ciid;
  }

  public BgColor setCiid(ComponentIID ciid) {
    this.ciid = ciid;
    return this;
  }

  public int getDocId() {
    return docId;
  }

  public BgColor setDocId(int docId) {
    this.docId = docId;
    return this;
  }

  public int getPageId() {
    return pageId;
  }

  public BgColor setPageId(int pageId) {
    this.pageId = pageId;
    return this;
  }

  public boolean getSync() {
    return sync;
  }

  public BgColor setSync(boolean sync) {
    this.sync = sync;
    return this;
  }
}
