package unnamed;

/**
 * A page of the in-meeting video gallery, as the component that keeps its state sees it.
 */
public interface GalleryView {
    /**
     * The page came to the front again and asks for its attendees' video streams anew.
     */
    void onFragmentResume();
}
