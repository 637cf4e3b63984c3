/*
 * Holds an annotation document's metadata: type code, creator and creator device, document id,
 * string extensions and an ordered list of page ids. The page list is copied on the way in and
 * out, while the extensions map is stored and returned as the same reference.
 */
package com.huawei.cloudservice.mediasdk.capability.whiteboard.bean;

import java.util.Map;

/**
 * document for annotation.
 */
public class AnnotationDoc {
  private int annotationDocType;

  private String[] pageIdList;

  private String creator;

  private String creatorDeviceId;

  private String docId;

  private Map<String, String> extensions;

  public AnnotationDoc() {}

  /**
   * Returns an empty string while no page list has been set or the list is empty; otherwise the
   * first entry of the stored list.
   */
  public String getFirstPageId() {
    if (pageIdList != null && pageIdList.length > 0) {
      return pageIdList[0];
    } else {
      return "";
    }
  }

  /**
   * Returns a fresh copy, or an empty array while no list has been set, so callers never get null
   * and cannot change the stored list.
   */
  public String[] getPageIdList() {
    if (pageIdList != null) {
      return pageIdList.clone();
    } else {
      return new String[0];
    }
  }

  public int getAnnotationDocType() {
    return annotationDocType;
  }

  public String getCreator() {
    return creator;
  }

  public String getCreatorDeviceId() {
    return creatorDeviceId;
  }

  public String getDocId() {
    return docId;
  }

  public Map<String, String> getExtensions() {
    return extensions;
  }

  public void setAnnotationDocType(int annotationDocType) {
    this.annotationDocType = annotationDocType;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public void setCreatorDeviceId(String creatorDeviceId) {
    this.creatorDeviceId = creatorDeviceId;
  }

  public void setDocId(String docId) {
    this.docId = docId;
  }

  public void setExtensions(Map<String, String> extensions) {
    this.extensions = extensions;
  }

  /**
   * Keeps a copy of the argument, which must not be null, so later edits to the caller's array
   * leave this document unchanged.
   */
  public void setPageIdList(String[] pageIdList) {
    this.pageIdList = pageIdList.clone();
  }
}
