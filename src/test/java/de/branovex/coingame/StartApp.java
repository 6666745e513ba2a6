/*
 * Starts the app the way a home screen would. It asks the package manager for the package's
 * MAIN/LAUNCHER activity, builds that class with the same intent, and prints every visible
 * non-empty text in its window, depth first. If the click system property names a view id, that
 * view is clicked, the looper is run 5000 ms ahead, and the short class name of whatever was
 * started next is printed.
 */
package de.branovex.coingame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, in Robolectric (the app's host here), and prints what the
 * screen shows. Run: mvn -q test -Dtest=StartApp [-Dclick=VIEW_ID_NAME]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if no launcher activity resolves.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // The intent is made explicit, so the activity is started with its own component set.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws at once if the launcher entry is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();

        System.out.println("Screen: " + type.getSimpleName());
        print(activity.getWindow().getDecorView());

        String click = System.getProperty("click");
        if (click != null && !click.isEmpty()) {
            // The name is looked up as an id resource in the app's package; an unknown name gives
            // 0.
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            // Any delayed start posted on the main looper within these 5000 ms has run before the
            // check.
            Play.idle(5000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Clicked " + click + ", started: "
                    + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id are labelled "text"; all others use their resource entry name.
            String name = view.getId() == View.NO_ID ? "text"
                    : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
