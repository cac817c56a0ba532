/*
 * Drives ListActivity under Robolectric, opened with the intent that MainActivity's load button
 * started, and checks the channel list, search, the hearts, the favorites tab, the favorites file
 * and playback. The first openList call in a test gets that intent through MainActivityTest.start
 * and keeps it in opened; each later call builds a new ListActivity from the same intent, so a
 * test can change its extras or reopen the screen. Because Fragement_two.favorate is static, it is
 * emptied before every test.
 */
package org.renvonix.usa;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    private MainActivity main;
    private Intent opened;

    @Before
    public void startWithNoFavorites() {
        // The favorites are a static list, which outlives one test in the same class loader.
        Fragement_two.favorate = new ArrayList<>();
    }

    /** Opens ListActivity as the load button does, with the intent that MainActivity sent. */
    private ListActivity openList() {
        // opened is null only on a test's first call, since JUnit makes a new instance of this
        // class for each test method.
        if (opened == null) {
            main = MainActivityTest.start();
            main.findViewById(R.id.btnMorph1).performClick();
            // The load button starts ListActivity only after its progress delay; four seconds of
            // looper time cover it, as in MainActivityTest's load test.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            opened = shadowOf(main).getNextStartedActivity();
        }
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, opened).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(ListView listView, int index) {
        shadowOf(getMainLooper()).idle();
        // Each list shows two more entries than it has channels, and channel rows begin at
        // position 1, so channel index i is child i + 1; getChildAt reaches only rows laid out on
        // screen.
        return listView.getChildAt(index + 1);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.line1)).getText().toString();
    }

    private static ImageView heart(View row) {
        return row.findViewById(R.id.favorite);
    }

    private static void tab(ListActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(getMainLooper()).idle();
    }

    private static void search(ListActivity activity, int searchBar, String text) {
        ((EditText) ((ViewGroup) activity.findViewById(searchBar)).getChildAt(0)).setText(text);
    }

    @Test
    public void homeTabListsEveryChannelWithAnEmptyHeart() {
        ListActivity activity = openList();
        ListView listView = activity.findViewById(R.id.card_listView);
        // 97 channels plus the two extra entries, which is why getView is asked for i + 1.
        assertEquals(97 + 2, listView.getCount());
        for (int i = 0; i < 97; i++) {
            View row = listView.getAdapter().getView(i + 1, null, listView);
            assertEquals(main.names[i], name(row));
            assertEquals("unfav", heart(row).getTag());
        }
        assertEquals(R.drawable.ic_favorite_border_black_24dp,
                shadowOf(heart(row(listView, 0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchKeepsMatchingNamesAndClearingBringsAllBack() {
        ListActivity activity = openList();
        ListView listView = activity.findViewById(R.id.card_listView);
        search(activity, R.id.searchBar, "news");
        // "news" matches "ABC News" despite the case, keeping 22 channels with ABC News first.
        assertEquals(22 + 2, listView.getCount());
        assertEquals("ABC News", name(row(listView, 0)));
        search(activity, R.id.searchBar, "");
        assertEquals(97 + 2, listView.getCount());

        search(activity, R.id.searchBar, "zzz");
        // A filter that matches nothing is dropped by leaving the home tab and coming back, which
        // shows all 97 channels again.
        tab(activity, R.id.navigation_dashboard);
        tab(activity, R.id.navigation_home);
        // Looked up again after the switch, so the count comes from whatever list the home tab now
        // shows.
        listView = activity.findViewById(R.id.card_listView);
        assertEquals(97 + 2, listView.getCount());
        search(activity, R.id.searchBar, "news");
        // Position 2 is the second "news" match, channel index 14, whose address must reach the
        // player intent.
        listView.performItemClick(row(listView, 1), 2, 0);
        assertEquals(main.urls[14], shadowOf(activity).getNextStartedActivity().getStringExtra("hls"));

        // A new ListActivity with an empty channel list is searched; the test only needs this not
        // to throw.
        opened.putExtra("array", new ArrayList<Card>());
        search(openList(), R.id.searchBar, "news");
    }

    @Test
    public void heartsAddAndRemoveFavoritesShownInTheirOwnTab() throws Exception {
        ListActivity activity = openList();
        tab(activity, R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coming).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container1).getVisibility());

        tab(activity, R.id.navigation_home);
        ListView channels = activity.findViewById(R.id.card_listView);
        // Channels 0 and 1 become the first and second favorites.
        heart(row(channels, 0)).performClick();
        heart(row(channels, 1)).performClick();
        assertEquals("fav", heart(row(channels, 0)).getTag());
        assertEquals(R.drawable.ic_favorite_black_24dp,
                shadowOf(heart(row(channels, 0)).getDrawable()).getCreatedFromResId());

        tab(activity, R.id.navigation_dashboard);
        assertEquals(View.GONE, activity.findViewById(R.id.coming).getVisibility());
        ListView favorites = activity.findViewById(R.id.card_listView1);
        // Two favorites plus the same two extra entries as the home list.
        assertEquals(2 + 2, favorites.getCount());
        assertEquals("fav", heart(row(favorites, 1)).getTag());
        search(activity, R.id.searchBar1, "abc");
        assertEquals(1 + 2, favorites.getCount());
        assertEquals("ABC (EST)", name(row(favorites, 0)));
        search(activity, R.id.searchBar1, "");

        // Removing the second favorite, ABC (EST), leaves 360 North, and the file already holds
        // just that one Card without the screen being left.
        heart(row(favorites, 1)).performClick();
        assertEquals(1 + 2, favorites.getCount());
        try (ObjectInputStream saved = new ObjectInputStream(activity.openFileInput("favorate.txt"))) {
            ArrayList<?> list = (ArrayList<?>) saved.readObject();
            assertEquals(1, list.size());
            assertEquals("360 North", ((Card) list.get(0)).getLine1());
        }

        tab(activity, R.id.navigation_home);
        assertEquals(97 + 2, ((ListView) activity.findViewById(R.id.card_listView)).getCount());
    }

    @Test
    public void favoritesAreSavedOnBackAndRestoredOnReopening() {
        ListActivity activity = openList();
        heart(row((ListView) activity.findViewById(R.id.card_listView), 2)).performClick();
        heart(row((ListView) activity.findViewById(R.id.card_listView), 3)).performClick();
        tab(activity, R.id.navigation_dashboard);
        // The favorites search is left at "news" when the screen closes, and both favorites must
        // still come back.
        search(activity, R.id.searchBar1, "news");
        // Back ends in finish() on a device; Robolectric's onBackPressed skips the app's finish().
        activity.finish();

        // Emptied again so that the two favorites can only return from the saved file.
        Fragement_two.favorate = new ArrayList<>();
        ListActivity reopened = openList();
        assertEquals(2, Fragement_two.favorate.size());
        View row = row((ListView) reopened.findViewById(R.id.card_listView), 2);
        assertEquals("fav", heart(row).getTag());
    }

    @Test
    public void tappingAChannelOnEitherTabPlaysItsStream() {
        ListActivity activity = openList();
        ListView channels = activity.findViewById(R.id.card_listView);
        // Position 3 is channel index 2.
        channels.performItemClick(row(channels, 2), 3, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.urls[2], play.getStringExtra("hls"));
        // The started intent is fed to the video activity, which must load that address and be in
        // the started state.
        video player = Robolectric.buildActivity(video.class, play).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(main.urls[2], videoView.getVideoURIString());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        heart(row(channels, 1)).performClick();
        tab(activity, R.id.navigation_dashboard);
        ListView favorites = activity.findViewById(R.id.card_listView1);
        // The favorites list also keeps position 0 for its extra entry, so the only favorite,
        // channel 1, sits at position 1.
        favorites.performItemClick(row(favorites, 0), 1, 0);
        assertEquals(main.urls[1], shadowOf(activity).getNextStartedActivity().getStringExtra("hls"));
    }
}
