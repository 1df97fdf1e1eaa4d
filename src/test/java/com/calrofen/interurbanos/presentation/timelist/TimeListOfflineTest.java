package com.calrofen.interurbanos.presentation.timelist;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calrofen.interurbanos.R;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.timelist.adapter.message.TimeListMessage;
import network.RetrofitBuilder;

/** The time list when the server can't be reached: the stop from the local database and a network error row. */
@RunWith(RobolectricTestRunner.class)
public class TimeListOfflineTest {
    @ClassRule
    public static final ExternalResource NO_SERVER = new ExternalResource() {
        @Override
        protected void before() throws IOException {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(RetrofitBuilder.HOST_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }

        @Override
        protected void after() {
            System.clearProperty(RetrofitBuilder.HOST_PROPERTY);
        }
    };

    @Test
    public void withoutAConnectionTheArrivalsRowSaysSo() throws Exception {
        TimeListFragment fragment = new TimeListFragmentTest().open("4_11", 5);
        TimeListFragmentTest.waitFor(() -> ((TimeListMessage) fragment.adapter.getItems().get(1)).getVariant() == 3);

        assertEquals("Sol", fragment.binding.stopInfoName.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network),
                ((TextView) TimeListFragmentTest.list(fragment).findViewHolderForAdapterPosition(1).itemView
                        .findViewById(R.id.messageTextView)).getText().toString());
    }
}
