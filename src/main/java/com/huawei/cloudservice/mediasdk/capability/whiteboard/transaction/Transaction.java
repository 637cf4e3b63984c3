/*
 * Carries one annotation stroke between whiteboard components: its id, type and subtype codes,
 * stroke width, color, creator and a list of points. The constructors chain from two to four to
 * six arguments, each adding fields on top of the previous one's.
 */
package com.huawei.cloudservice.mediasdk.capability.whiteboard.transaction;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 传递数据的模型
 */

public class Transaction {

  private List<PointF> points;

  /**
   * Stroke width, returned by getSize; stays 20 unless the six-argument constructor sets it.
   */
  private int width = 20;

  private int color = 0x00000000;

  private String annotationId;

  private int annotationType = 2;

  private int annotationSubtype = 15;

  @Deprecated
  private String creator;

  public Transaction(String annotationId, String creator) {
    this.annotationId = annotationId;
    this.creator = creator;
  }

  public Transaction(String annotationId, String creator, int annotationType,
                     int annotationSubtype) {
    this(annotationId, creator);
    this.annotationType = annotationType;
    this.annotationSubtype = annotationSubtype;
  }

  public Transaction(String annotationId, int size, int color, int annotationType,
                     int annotationSubtype, String creator) {
    this(annotationId, creator, annotationType, annotationSubtype);
    width = size;
    this.color = color;
    // Only the six-argument constructor creates a point list; objects built with the other two
    // keep null points until setPoints is called.
    points = new ArrayList<>();
  }

  public String getAnnotationId() {
    return annotationId;
  }

  public int getAnnotationSubtype() {
    return annotationSubtype;
  }

  public int getAnnotationType() {
    return annotationType;
  }

  public int getColor() {
    return color;
  }

  public String getCreator() {
    return creator;
  }

  public List<PointF> getPoints() {
    return points;
  }

  public int getSize() {
    return width;
  }

  public void setPoints(List<PointF> points) {
    this.points = points;
  }
}
