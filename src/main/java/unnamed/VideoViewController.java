/*
 * Declares control calls for a video view: start, stop, resume, pause, destroy, camera switching,
 * and setters for mute, mirror, rotation and zoom level.
 */
package unnamed;

public interface VideoViewController {
   void startVideo();

   void stopVideo();

   void resumeVideo();

   void pauseVideo();

   void destroy();

   void switchCamera();

   void setMuted(boolean muted);

   void setMirror(boolean mirror);

   void setRotation(int rotation);

   void setZoomLevel(int zoomLevel);
}
