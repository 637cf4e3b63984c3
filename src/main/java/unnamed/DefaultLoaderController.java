/*
 * Runs loaders through androidx's LoaderManager for a LifecycleHolder, adapting that holder and a
 * view model store into the owner LoaderManager needs. startLoader records each id and then passes
 * the request on, wrapping the caller's LoaderCallbacks so that every callback goes straight
 * through. destroyLoaders later destroys all the recorded ids and forgets them.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the owner's loaders in androidx's LoaderManager, which lives in the given view model store
 * and follows the owner's lifecycle. destroyLoaders destroys every loader started here.
 */
public class DefaultLoaderController extends LoaderController {
    private final LoaderManager loaderManager;

    /**
     * Ids in start order, each kept once no matter how often it is started; only destroyLoaders
     * empties the set.
     */
    private final Set<Integer> loaderIds = new LinkedHashSet<>();

    public DefaultLoaderController(LifecycleHolder owner, ViewModelStore viewModelStore) {
        // The manager is made once here, and Owner reads the lifecycle from the holder each time
        // it is asked.
        loaderManager = LoaderManager.getInstance(new Owner(owner, viewModelStore));
    }

    /**
     * Starts the loader with this id, or reuses the one already started under it.
     */
    @Override
    public <D> Loader<D> startLoader(int loaderId, Bundle bundle, LoaderCallbacks<D> loaderCallbacks) {
        loaderIds.add(loaderId);
        // initLoader reuses a loader already running under this id, so the bundle matters only
        // when a new loader is created.
        return loaderManager.initLoader(loaderId, bundle, new LoaderManager.LoaderCallbacks<D>() {
            @Override
            public Loader<D> onCreateLoader(int id, Bundle args) {
                return loaderCallbacks.onCreateLoader(id, args);
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                loaderCallbacks.onLoadFinished(loader, data);
            }

            @Override
            public void onLoaderReset(Loader<D> loader) {
                loaderCallbacks.onLoaderReset(loader);
            }
        });
    }

    @Override
    public void destroyLoaders() {
        // Loops over a copy so the set can change during destroyLoader, whose reset callback
        // reaches the caller's code and could start loaders again, without breaking the iteration.
        for (Integer id : new ArrayList<>(loaderIds)) {
            loaderManager.destroyLoader(id);
        }
        loaderIds.clear();
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        loaderManager.dump(prefix, fileDescriptor, printWriter, args);
    }

    /**
     * The owner and its view model store as androidx's LoaderManager takes them.
     */
    private static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleHolder owner;

        private final ViewModelStore viewModelStore;

        Owner(LifecycleHolder owner, ViewModelStore viewModelStore) {
            this.owner = owner;
            this.viewModelStore = viewModelStore;
        }

        @Override
        public Lifecycle getLifecycle() {
            return owner.getLifecycle();
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return viewModelStore;
        }
    }
}
