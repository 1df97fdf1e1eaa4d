/*
 * Runs the time list with the NoServer class rule in place of a backend, reusing
 * TimeListFragmentTest's open() and list() helpers on a fresh instance of that class. The stop
 * name still shows, and the arrivals position holds a message row whose text is the network error.
 */
package com.calrofen.interurbanos.presentation.timelist;

import static org.junit.Assert.assertEquals;
import static screens.Waits.waitFor;

import android.widget.TextView;

import com.calrofen.interurbanos.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.NoServer;
import app.timelist.adapter.message.TimeListMessage;

/** The time list when the server can't be reached: the stop from the local database and a network error row. */
@RunWith(RobolectricTestRunner.class)
public class TimeListOfflineTest {
    @ClassRule
    public static final NoServer NO_SERVER = new NoServer();

    @Test
    public void withoutAConnectionTheArrivalsRowSaysSo() throws Exception {
        // A new TimeListFragmentTest is created only to borrow its navigation helper; its activity
        // field belongs to that instance.
        TimeListFragment fragment = new TimeListFragmentTest().open("4_11", 5);
        // Polls until the message row at position 1 has variant 3; the cast assumes position 1
        // always holds a TimeListMessage while waiting.
        waitFor(() -> ((TimeListMessage) fragment.adapter.getItems().get(1)).getVariant() == 3);

        assertEquals("Sol", fragment.binding.stopInfoName.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network),
                ((TextView) TimeListFragmentTest.list(fragment).findViewHolderForAdapterPosition(1).itemView
                        .findViewById(R.id.messageTextView)).getText().toString());
    }
}
