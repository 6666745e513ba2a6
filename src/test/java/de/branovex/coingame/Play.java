package de.branovex.coingame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the app's prefs, the main looper's clock and the next started screen. */
final class Play {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Einstellungen", 0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        shadowOf(view).checkedPerformClick();
        idle(0);
    }

    /** Presses a view of the dialog shown last. */
    static void press(int id) {
        shadowOf((View) ShadowDialog.getLatestDialog().findViewById(id)).checkedPerformClick();
        idle(0);
    }

    /** The next activity started from this one; fails if there is none. */
    static Intent started(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }
}
