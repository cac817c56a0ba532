/*
 * Starts MainActivity under Robolectric with native graphics and checks the consent dialog, the
 * SDK calls made after OK or Cancel, the channel load and pull-to-refresh, and the load button's
 * progress, success and failure paths. The start helper is shared with ListActivityTest. log joins
 * every message logged under a tag, one per line, so a whole sequence of SDK calls is compared at
 * once, and pixel renders a view to a bitmap so colours are read where the button paints them.
 */
package org.renvonix.usa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dd.morphingbutton.impl.IndeterminateProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs any work that startup posted to the main looper before the test reads the
        // activity's state.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void firstStartAsksForConsentInTheAssetFonts() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.title);
        // The title's typeface differs from a plain TextView's, so a font other than the default
        // was applied.
        assertNotEquals(new TextView(title.getContext()).getTypeface(), title.getTypeface());
    }

    @Test
    public void okRecordsConsentStartsTheSdkAndIsNotAskedAgain() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        // OK logs setUserConsent with true before init, one line per call.
        assertEquals("setUserConsent pas true\ninit placeholder-no-ad-app-id false\n", log("StartAppSDK"));

        // Only the dialog and log shadows are cleared, not what the app recorded on OK, so the
        // second start must skip the dialog and log only init.
        ShadowDialog.reset();
        ShadowLog.clear();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("init placeholder-no-ad-app-id false\n", log("StartAppSDK"));
    }

    @Test
    public void cancelRecordsRefusalAndStartsTheSdk() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel gives the same sequence with false; the SDK is started either way.
        assertEquals("setUserConsent pas false\ninit placeholder-no-ad-app-id false\n", log("StartAppSDK"));
    }

    @Test
    public void channelsLoadAndPullToRefreshReloadsWithoutDuplicates() {
        MainActivity activity = start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        // Card i pairs names[i] with urls[i].
        assertEquals(97, activity.cards.size());
        for (int i = 0; i < 97; i++) {
            assertEquals(activity.names[i], activity.cards.get(i).getLine1());
            assertEquals(activity.urls[i], activity.cards.get(i).getLine2());
        }
        assertFalse(swipe.isRefreshing());

        // A pull shows the spinner and, once it has settled, calls the listener that the app set.
        Card first = activity.cards.get(0);
        swipe.setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field holding the listener the app set; it has
        // no getter, so reflection reads it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(97, activity.cards.size());
        // Card has no equals, so this compares identity: the reload built new cards, and the size
        // still being 97 shows the old ones were replaced, not appended to.
        assertNotEquals(first, activity.cards.get(0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void loadButtonShowsProgressThenOpensTheListWithEveryChannel() {
        MainActivity activity = start();
        IndeterminateProgressButton button = activity.findViewById(R.id.btnMorph1);
        button.performClick();
        shadowOf(getMainLooper()).idle();
        // Right after the tap the button is a bar mb_width_200 wide and mb_height_8 high, with no
        // text.
        assertEquals(activity.dimen(R.dimen.mb_width_200), button.getWidth());
        assertEquals(activity.dimen(R.dimen.mb_height_8), button.getHeight());
        assertEquals("", button.getText().toString());
        // With four progress colours on a bar 200 pixels wide, stripes are 50 wide, so x = 25
        // lands in the first stripe and x = 175 in the last; y = 4 stays inside the thin bar.
        assertEquals(activity.color(R.color.holo_blue_bright), pixel(button, button.getWidth() / 8, 4));
        assertEquals(activity.color(R.color.holo_red_light), pixel(button, button.getWidth() * 7 / 8, 4));

        // A tap while in progress is ignored, so the bar stays.
        long time = SystemClock.uptimeMillis();
        // Real touch events are sent because touches are blocked in onTouchEvent, which
        // performClick would bypass.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 4, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 4, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.dimen(R.dimen.mb_width_200), button.getWidth());

        // After the delay the button is mb_height_56 wide, green near its top and white at its
        // centre.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activity.dimen(R.dimen.mb_height_56), button.getWidth());
        assertEquals(activity.color(R.color.mb_green), pixel(button, button.getWidth() / 2, 4));
        assertEquals(0xFFFFFFFF, pixel(button, button.getWidth() / 2, button.getHeight() / 2));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(97, ((ArrayList<?>) list.getSerializableExtra("array")).size());
        assertEquals(R.transition.from_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // A tap on the finished button opens the list again.
        button.performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoChannelsTheButtonFailsThenReturnsToReady() {
        MainActivity activity = start();
        IndeterminateProgressButton button = activity.findViewById(R.id.btnMorph1);
        button.performClick();
        // Cleared after the tap but before the delay ends, so the check made when progress
        // finishes sees no channels.
        activity.cards.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activity.color(R.color.mb_red), pixel(button, button.getWidth() / 2, 4));
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tap on the failed button morphs it back to the ready button: original text,
        // mb_width_100 wide, blue at its left edge.
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.mb_button), button.getText().toString());
        assertEquals(activity.dimen(R.dimen.mb_width_100), button.getWidth());
        assertEquals(activity.color(R.color.mb_blue), pixel(button, 4, button.getHeight() / 2));
    }
}
