/*
 * Covers the received-messages list, opened from Home's drawer for seller "1". setUp waits until
 * the adapter holds two messages, so each test starts from a loaded list. subjects reads the
 * subject of every adapter item, and the test polls it to see deletions. A row's delete icon
 * removes its message, and tapping a row opens MessageDetailActivity with that message's fields. A
 * reply that arrives after Home is gone must not show a dialog.
 */
package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.text;
import static com.zenrolio.android.mcseller.AppHost.messageDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Message;
import com.zenrolio.android.mcseller.view.activity.Home;
import com.zenrolio.android.mcseller.view.activity.MessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Messages received, opened from Home's drawer (entry 7), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceivedFragmentTest {

    private Home home;
    /**
     * This is the fragment's root view; list() looks the ListView up from it each time.
     */
    private View screen;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = AppHost.startHome("1").get();
        // requireView throws if the fragment has no view yet, so setUp fails right away instead of
        // later with a null.
        screen = ((MessageReceivedFragment) AppHost.openFromDrawer(home, 7)).requireView();
        AppHost.await(() -> subjects().size() == 2);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void deleteIconRemovesTheMessage() throws Exception {
        // getView with a null convertView builds row 0 fresh from the adapter, so the test needs
        // no layout pass.
        View row = list().getAdapter().getView(0, null, list());
        assertEquals("Alice Buyer", text(row, R.id.txt_name));
        assertEquals("Shipping time", text(row, R.id.txt_sub));
        assertEquals("2024-05-11 10:15:00", text(row, R.id.txt_date));

        row.findViewById(R.id.img_delete).performClick();
        // The wait ends once the adapter drops to one message, and only then is the remaining
        // subject checked.
        AppHost.await(() -> subjects().size() == 1);
        assertEquals(List.of("Bulk order"), subjects());
        assertEquals("Message deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapShowsTheMessage() {
        // The second message is opened by position 1 and id 1, with no row view passed.
        list().performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail fields are read from the view with id "fragment" in the new activity.
        View detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get().findViewById(R.id.fragment);
        assertEquals("Dan Dealer", text(detail, R.id.txt_user_from));
        assertEquals("dan@example.com", text(detail, R.id.txt_email));
        assertEquals("2024-05-13 16:40:00", text(detail, R.id.txt_date_added));
        assertEquals("Bulk order", text(detail, R.id.txt_subject));
        assertEquals("Can I order 50 mugs at a discount?", text(detail, R.id.txt_message));
    }

    private ListView list() {
        return screen.findViewById(R.id.list_meassges);
    }

    private List<String> subjects() {
        List<String> subjects = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        // The adapter is null before the first load, so the loop yields an empty list and the
        // polling predicate never throws.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            subjects.add(((Message) adapter.getItem(i)).getSubject());
        }
        return subjects;
    }

    @Test
    public void messagesAnsweredAfterHomeIsGoneAreDropped() throws Exception {
        // Entry 7 is the same drawer entry that setUp opens.
        AppHost.leaveHomeBeforeTheAnswer(7);
        assertNull(messageDialogText());
    }
}
