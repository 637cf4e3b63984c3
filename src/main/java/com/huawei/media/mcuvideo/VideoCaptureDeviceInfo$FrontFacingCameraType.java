/*
 * Lists four named front-facing camera types, None among them.
 */
package com.huawei.media.mcuvideo;

public enum VideoCaptureDeviceInfo$FrontFacingCameraType {
        None,
        GalaxyS,
        HTCEvo,
        Android23,
  };
