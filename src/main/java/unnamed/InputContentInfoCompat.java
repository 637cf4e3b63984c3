package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps the platform InputContentInfo on API 25 and above, and only stores the three values below
 * that level, where the platform class does not exist.
 */
public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    /**
     * Constructs a wrapper of the given {@link InputContentInfo} object.
     *
     * @return The input {@code inputContentInfo} wrapped by this compatibility instance.
     * {@code null} when a wrapper could not be created.
     */
    public static InputContentInfoCompat wrap(Object inputContentInfo) {
        // A null input and any SDK below 25 both give null rather than a wrapper, so callers must
        // check the result.
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        // Api25Impl casts the argument, so any object that is not an InputContentInfo throws
        // ClassCastException here.
        return new InputContentInfoCompat(new Api25Impl(inputContentInfo));
    }

    /**
     * Constructs an {@link InputContentInfoCompat} object.
     *
     * @param contentUri content URI to be exposed.
     * @param description  metadata of {@code contentUri}.
     * @param linkUri {@link Uri} to be associated with content URI.
     */
    public InputContentInfoCompat(Uri contentUri,
            ClipDescription description, Uri linkUri) {
        // The implementation is chosen once, at construction, from the running SDK level.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            impl = new BaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Used by wrap so an existing platform object is kept instead of being rebuilt from its
     * values.
     */
    private InputContentInfoCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    /**
     * Content URI to be exposed.
     *
     * @return Content URI to be exposed.
     */
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * Metadata of {@link #getContentUri()}
     *
     * @return Metadata of {@link #getContentUri()}
     */
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * {@link Uri} to be associated with {@link #getContentUri()}.
     *
     * @return {@link Uri} to be associated with {@link #getContentUri()}.
     */
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Requests a temporary read-only access permission for {@link #getContentUri()}.
     *
     * @see InputContentInfo#requestPermission()
     */
    public void requestPermission() {
        // Below API 25 this does nothing, so no read permission is granted there.
        impl.requestPermission();
    }

    /**
     * Returns the developer provided {@link Object} associated with this wrapper.
     *
     * <p>This always returns {@code null} when SDK version is smaller than
     * {@link android.os.Build.VERSION_CODES#N_MR1}.</p>
     *
     * @return The developer provided {@link Object} associated with this wrapper
     */
    public Object getInfo() {
        return impl.getInfo();
    }

    /**
     * Both implementations must return the same three values; only getInfo and requestPermission
     * differ between them.
     */
    public interface InputContentInfoImpl {
        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        ClipDescription getDescription();

        Uri getLinkUri();
    }

    /**
     * Implementation for api v25+
     */
    public static final class Api25Impl implements InputContentInfoImpl {
        public final InputContentInfo info;

        public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        public Api25Impl(Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @Override
        public Object getInfo() {
            // Returns the wrapped platform object itself, the one passed to wrap or built in the
            // constructor.
            return info;
        }
    }

    /**
     * Fallback implementation for api levels below v25
     */
    public static final class BaseImpl implements InputContentInfoImpl {
        /**
         * Values are stored exactly as given, including nulls; nothing is checked or copied.
         */
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // Do nothing since this method is undefined before API v25.
        }

        @Override
        public Object getInfo() {
            // Since InputContentInfo class is available on API v25+, this always returns null.
            return null;
        }
    }
}
