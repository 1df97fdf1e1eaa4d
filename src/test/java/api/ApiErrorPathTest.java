package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The client's error path: an error answer's body reaches the app's ApiCallback as an ErrorResponse,
 * through either of the app's callback adapters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiErrorPathTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    /** Records the one outcome a call delivers. */
    static final class Outcome implements ApiCallback {
        Object body;
        ErrorResponse error;
        boolean failed;
        boolean done;

        @Override
        public void onSuccess(Object object) {
            body = object;
            done = true;
        }

        @Override
        public void onError(ErrorResponse response) {
            error = response;
            done = true;
        }

        @Override
        public void onFailure() {
            failed = true;
            done = true;
        }

        Outcome await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void updatingACardThatIsNotThereGivesItsErrorCode() throws InterruptedException {
        DefaultApiClient client = new DefaultApiClient(RuntimeEnvironment.getApplication());
        Card card = new Card(41L, "Work", "0010012345678", "Abono", null, "A", "device-1");
        Outcome outcome = new Outcome();

        client.dataService.updateCard("madrid", 41L, card).enqueue(new CallbackWrapper(outcome));

        ErrorResponse error = outcome.await().error;
        assertEquals(7, error.getErrorCode());
        assertNull(outcome.body);
    }

    @Test
    public void kindZeroHandlerParsesTheErrorBodyToo() throws InterruptedException {
        DefaultApiClient client = new DefaultApiClient(RuntimeEnvironment.getApplication());
        Card card = new Card(null, null, "12AB", "Abono", null, "A", "device-1");
        Outcome outcome = new Outcome();

        client.dataService.createCard("madrid", card).enqueue(new ResponseHandler(client, 0, outcome));

        assertEquals(1, outcome.await().error.getErrorCode());
    }
}
