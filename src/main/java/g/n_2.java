package g;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * AppCompatActivity under the short names the activities call: k sets the toolbar as the support
 * action bar, h gives the support action bar, and j is what onSupportNavigateUp runs.
 */
public class n_2 extends AppCompatActivity {

    /** setSupportActionBar. */
    public void k(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, or null when the activity has none. */
    public com.bumptech.glide.d_2 h() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new com.bumptech.glide.d_2(actionBar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return j();
    }

    /** The up navigation; the default is AppCompatActivity's own. */
    public boolean j() {
        return super.onSupportNavigateUp();
    }
}
