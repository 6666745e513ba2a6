/*
 * Checks ReEngagementActivity in two cases. Launched with its extra, it shows a dialog at once.
 * After the main looper runs its queued work, the dialog is closed, the activity registered for
 * the query below has been started, and the screen is finishing. Launched without extras, it shows
 * no dialog, starts nothing and stays open.
 */
package com.lorrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import de.branovex.coingame.StartseiteActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReEngagementActivityTest {

    @Test
    public void withItsExtrasItStartsTheFoundActivityOnceNoAdComes() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo found = new ResolveInfo();
        found.activityInfo = new ActivityInfo();
        found.activityInfo.packageName = app.getPackageName();
        found.activityInfo.name = StartseiteActivity.class.getName();
        // The query's action and category come from the SDK's string methods. The ResolveInfo
        // registered next is the only answer the shadow package manager gives for this query, and
        // it points at StartseiteActivity in the app's own package.
        Intent query = new Intent(AdDefines.b(""), null).addCategory(AdJSInterface.b("")).setPackage(app.getPackageName());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(query, found);

        // The extra's key comes from the same AdJSInterface.b call that names the query's
        // category.
        Intent intent = new Intent(app, ReEngagementActivity.class).putExtra(AdJSInterface.b(""), "space");
        // Only create() runs, so the dialog is already showing before any later lifecycle step.
        ReEngagementActivity r = Robolectric.buildActivity(ReEngagementActivity.class, intent).create().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // AdController posts every load as an onAdFailed callback on the main looper, so none of
        // that work runs until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StartseiteActivity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
    }

    @Test
    public void withoutExtrasItWaitsAndStartsNothing() {
        // setup() runs the whole create, start and resume sequence, and no dialog is ever created,
        // so getLatestDialog stays null.
        ReEngagementActivity r = Robolectric.buildActivity(ReEngagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(r).getNextStartedActivity());
        assertFalse(r.isFinishing());
    }
}
