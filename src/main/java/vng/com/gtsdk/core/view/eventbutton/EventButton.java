/*
 * Shows a row of tappable event images over the activity's window and removes it again. show keeps
 * the items whose show is "true" in any case, sorts them by numeric index, loads each image with
 * Glide and adds the row to the window's decor view at the gravity of the position. hide, and
 * every later show, remove the current row first. The single instance holds the row in container.
 * Which timestamp was last opened is stored per index in private SharedPreferences, so the red dot
 * survives restarts.
 */
package vng.com.gtsdk.core.view.eventbutton;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vng.com.gtsdk.core.enums.EEventButtonPosition;

/**
 * The event button: a row of images over the game at one of eight positions, one per shown
 * entry in index order; tapping one opens its page. An entry shows its red-dot image until the
 * user has opened it at its current timestamp.
 */
public class EventButton {
    /**
     * Preferences file whose keys "seen_<index>" hold the timestamp last opened for that entry.
     */
    private static final String PREFS = "GTSDK_EVENT_BUTTON";
    /**
     * The shared instance, created on the first getInstance call.
     */
    private static EventButton instance;

    /**
     * The row currently shown, or null once it has been removed.
     */
    private LinearLayout container;

    public static EventButton getInstance() {
        if (instance == null) {
            instance = new EventButton();
        }
        return instance;
    }

    public void show(final Activity activity, final EEventButtonPosition position, final ArrayList<EventButtonItem> items) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the old row first makes repeated show calls replace the row instead of
                // stacking rows.
                removeContainer();
                ArrayList<EventButtonItem> shown = new ArrayList<EventButtonItem>();
                for (EventButtonItem item : items) {
                    // "TRUE" passes; "1" or null does not.
                    if ("true".equalsIgnoreCase(item.show)) {
                        shown.add(item);
                    }
                }
                Collections.sort(shown, new Comparator<EventButtonItem>() {
                    @Override
                    public int compare(EventButtonItem a, EventButtonItem b) {
                        // parse sends non-numeric indexes last, so "2", "x", "1" sort as 1, 2, x;
                        // the sort is stable, so equal indexes keep their input order.
                        return Integer.compare(parse(a.index), parse(b.index));
                    }
                });
                final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                container = new LinearLayout(activity);
                container.setOrientation(LinearLayout.HORIZONTAL);
                for (final EventButtonItem item : shown) {
                    final ImageView image = new ImageView(activity);
                    final String seenKey = "seen_" + item.index;
                    // Unseen when the entry has a timestamp that differs from the stored one; on
                    // first show the stored value is null, so the entry is unseen, and an entry
                    // without a timestamp is never unseen.
                    boolean unseen = item.timeStamp != null && !item.timeStamp.equals(prefs.getString(seenKey, null));
                    // Falls back to the plain image when no red-dot image is given.
                    String imageUrl = unseen && item.imageReddotLink != null && !item.imageReddotLink.isEmpty()
                            ? item.imageReddotLink : item.imageLink;
                    Glide.with(activity).load(imageUrl).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the timestamp before opening the page, so the dot clears even
                            // when no app can open the link; a new timestamp from the server
                            // brings the dot back.
                            prefs.edit().putString(seenKey, item.timeStamp).apply();
                            Glide.with(activity).load(item.imageLink).into(image);
                            try {
                                // With no app to handle the link the exception is dropped and the
                                // tap only clears the dot.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }
                    });
                    container.addView(image);
                }
                // Wrap-content size with the position's gravity, as FrameLayout params for the
                // decor view.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity(position));
                ((ViewGroup) activity.getWindow().getDecorView()).addView(container, lp);
            }
        });
    }

    public void hide() {
        if (container != null) {
            // Posting to the row runs the removal on its UI thread, so hide may be called from any
            // thread.
            container.post(new Runnable() {
                @Override
                public void run() {
                    removeContainer();
                }
            });
        }
    }

    private void removeContainer() {
        // The parent check makes removal a no-op for a row that was never attached.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    private static int parse(String index) {
        try {
            return Integer.parseInt(index);
        } catch (NumberFormatException e) {
            // Covers null as well, since parseInt(null) throws NumberFormatException.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * START and END follow layout direction, so TOP_RIGHT is top-right in a left-to-right layout
     * and top-left in a right-to-left one.
     */
    private static int gravity(EEventButtonPosition position) {
        switch (position) {
            case TOP_LEFT:
                return Gravity.TOP | Gravity.START;
            case TOP_CENTER:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case TOP_RIGHT:
                return Gravity.TOP | Gravity.END;
            case RIGHT_CENTER:
                return Gravity.END | Gravity.CENTER_VERTICAL;
            case BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.END;
            case BOTTOM_CENTER:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.START;
            default:
                // Any other position sits at the start edge, centred vertically.
                return Gravity.START | Gravity.CENTER_VERTICAL;
        }
    }
}
