/*
 * Abstract API for starting loaders by integer ID and destroying them, with callbacks that create
 * a loader, take its finished data and handle its reset.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderController {

    /**
     * The owner must be both a LifecycleHolder and a ViewModelStoreOwner; its view model store
     * goes to DefaultLoaderController.
     */
    public static <T extends LifecycleHolder & ViewModelStoreOwner> LoaderController create(T owner) {
        return new DefaultLoaderController(owner, owner.getViewModelStore());
    }

    public abstract <D> Loader<D> startLoader(int loaderId, Bundle bundle, LoaderCallbacks<D> loaderCallbacks);

    public abstract void destroyLoaders();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }
}
