/*
 * Adds the download fragment only on first creation; after recreation the fragment manager
 * restores it, so adding it again would give a duplicate.
 */
package app.ads;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: shows the "My Download" screen on the back stack, so its back action leaves it.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new DownloadFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
