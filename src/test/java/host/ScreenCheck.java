package host;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * What a person can see and reach on a window: each shown control (a text with words, or a clickable view) must
 * have a size, lie inside the window or a scrolling view, be on top where it is drawn (not under another view)
 * and, if clickable, take a touch at its centre; a text must not have its background's colour.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults on the window of root, one line each; every control's place is printed. */
    public static List<String> faults(String screen, View root) {
        List<String> faults = new ArrayList<>();
        walk(screen, root, root, false, faults);
        return faults;
    }

    /** Taps view as a finger does: down and up at its centre, dispatched from the window's root. */
    public static void tap(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void walk(String screen, View root, View view, boolean scrolled, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String place = name(view) + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
            System.out.println("VIEW " + screen + ": " + place);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            boolean inside = x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": " + place + " has no size");
            } else if (!inside && !scrolled) {
                faults.add(screen + ": " + place + " is off the window");
            } else if (inside) {
                View top = top(root, x, y, false);
                if (top != null && !related(top, view)) {
                    faults.add(screen + ": " + place + " lies under " + name(top));
                } else if (view.isClickable() && !related(top(root, x, y, true), view)) {
                    faults.add(screen + ": " + place + " takes no touch");
                } else if (view instanceof TextView && sameColour(((TextView) view).getCurrentTextColor(), background(view))) {
                    faults.add(screen + ": " + place + " has its background's colour, #"
                        + Integer.toHexString(((TextView) view).getCurrentTextColor()) + " on #" + Integer.toHexString(background(view)));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof AbsListView
                || view.getClass().getName().matches(".*(RecyclerView|ViewPager|NestedScrollView|HorizontalScrollView).*");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(screen, root, ((ViewGroup) view).getChildAt(i), scrolls, faults);
            }
        }
    }

    /** The topmost view at (x, y) that paints there, or with clickable, that takes a touch there. */
    private static View top(View view, int x, int y, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // the higher Z on top, and among equal Z the later child, drawn over the earlier one
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = top(children.get(i), x, y, clickable);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return (clickable ? view.isClickable() : paints(view)) ? view : null;
    }

    private static boolean paints(View view) {
        Drawable background = view.getBackground();
        if (background != null && !(background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 0)) {
            return true;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null || view.isClickable();
    }

    private static boolean related(View a, View b) {
        return a == null || isWithin(a, b) || isWithin(b, a);
    }

    private static boolean isWithin(View child, View parent) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }

    /** The colour behind view: the nearest plain-coloured background of it or a view that holds it. */
    private static int background(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) > 0) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
            if (v.getBackground() != null && v != view) {
                return Color.TRANSPARENT;
            }
        }
        return Color.WHITE;
    }

    private static boolean sameColour(int text, int background) {
        return background != Color.TRANSPARENT && Math.abs(Color.red(text) - Color.red(background))
            + Math.abs(Color.green(text) - Color.green(background)) + Math.abs(Color.blue(text) - Color.blue(background)) < 60;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        try {
            name = view.getId() == View.NO_ID ? name : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // an id with no name
        }
        return view instanceof TextView ? name + " '" + ((TextView) view).getText() + "'" : name;
    }
}
