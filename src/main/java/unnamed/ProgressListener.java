/*
 * Reports an amount done out of a total, tagged by an int.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int what, long done, long total);
}
