/*
 * Runs one launch by hand. start picks the activity class, falls back to the first manifest
 * activity that load finds when the named one is absent, and builds its intent from system
 * properties. It then sets the activity up and follows each start it records, so the last activity
 * built is the one reported on top. After that it renders and prints the decor view, and lists
 * dialogs and the latest toast. print walks a view tree depth-first and indents each level by two
 * spaces.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's launcher (README): Robolectric creates the Application from the manifest; this starts the
 * manifest's launcher activity, or the one named by -Dactivity=, with -Dextras=key=value;... and -Ddata=URI,
 * then, as the system does, each activity of the app that the one on top starts; it writes the top window to
 * target/start.png and prints that activity, its view tree, dialogs and toasts.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launch intent is read only for its component's class name when -Dactivity= is not
        // given; a new intent replaces it below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            name = intent.getComponent().getClassName();
        }
        Class<? extends Activity> cls = load(name);
        if (cls == null) {
            System.out.println(name + " is not in the build yet (README: files still out of the build)");
            // Activities are tried in the manifest's order; the assignment inside the condition
            // keeps the first class that loads.
            for (ActivityInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if ((cls = load(info.name)) != null) {
                    System.out.println("starting " + info.name + ", which is in the build");
                    break;
                }
            }
            if (cls == null) {
                System.out.println("no activity of the manifest is in the build yet");
                return;
            }
        }
        // The action is ACTION_MAIN unless -Daction= names another one.
        intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN)).setClassName(app, cls.getName());
        if (System.getProperty("data") != null) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        // Each pair splits at its first '=', so "room=42;x;=v;u=a=b" gives room="42" and u="a=b".
        // It skips "x" (indexOf is -1) and "=v" (empty key). Every value is put as a String.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs the tasks that setup posted, so the starts they make are recorded before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        // Each recorded start whose component class loads is built in turn and becomes activity.
        // Starts with no component, or with a class outside the build, are skipped. Starts made by
        // a newly built activity join the same queue.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            Class<? extends Activity> nextCls = next.getComponent() == null ? null : load(next.getComponent().getClassName());
            if (nextCls != null) {
                activity = Robolectric.buildActivity(nextCls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Started " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            }
        }
        System.out.println("On top: " + activity.getClass().getName());

        View root = activity.getWindow().getDecorView();
        print(root, "");
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        // createBitmap rejects a zero width or height, so a decor view that was never laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + png.getAbsolutePath());

        // Each dialog's tree is printed one indent deeper than the window's.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog " + dialog.getClass().getName() + (dialog.isShowing() ? " (showing)" : ""));
            if (dialog.getWindow() != null) {
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> load(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as one made at run time, throws a
            // Resources.NotFoundException. In that case the number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
