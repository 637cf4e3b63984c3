/*
 * Lazily created Editable.Factory singleton that builds editables through emoji2's
 * SpannableBuilder, passing it the DynamicLayout$ChangeWatcher class when that class can be
 * loaded; otherwise it falls back to the standard Editable.Factory behaviour.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class DynamicLayoutEditableFactory extends Editable.Factory {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built factory.
     */
    public static volatile Editable.Factory instance;
    public static final Object lock = new Object();
    /**
     * Static but assigned in the private constructor, which runs once under the lock.
     */
    public static Class<?> dynamicLayoutClass;

    @SuppressLint("PrivateApi")
    private DynamicLayoutEditableFactory(){
        super();
        try{
            // initialize=false only loads the class, without running its static initializers.
            dynamicLayoutClass = Class.forName("android.text.DynamicLayout$ChangeWatcher",
                    false, DynamicLayoutEditableFactory.class.getClassLoader());
        }catch (Throwable ignore){
            // no ChangeWatcher class, newEditable falls back to the default
        }
    }

    public static Editable.Factory getInstance(){
        if (instance == null){
            synchronized (lock){
                if (instance == null){
                    instance = new DynamicLayoutEditableFactory();
                }
            }
        }

        return instance;
    }

    @Override
    public Editable newEditable(CharSequence source){
        if (dynamicLayoutClass != null){
            // The watcher class lets SpannableBuilder treat DynamicLayout's change-watcher spans
            // specially.
            return androidx.emoji2.text.SpannableBuilder.create(dynamicLayoutClass, source);
        } else {
            return super.newEditable(source);
        }
    }
}
