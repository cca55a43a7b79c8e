/*
 * Robolectric tests of the download screen. The helpers write files of chosen sizes into the
 * Pictures/kissgifsandimages folder and then start MainActivity, whose first fragment is the
 * DownloadFragment under test. The tests check which files get listed and in what order, the
 * empty-folder message, and that both the back key and the back image close the screen and bump
 * NavigationState.backAction.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {

    /**
     * Creates the folder if needed and writes size zero bytes, so only the file's name and length
     * matter. The stream is closed before returning, so the length is final when the screen scans
     * the folder.
     */
    static File picture(String name, int size) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kissgifsandimages");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    static DownloadFragment start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted to the main looper, so the list and views are filled before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the download screen being the first fragment the activity adds.
        return (DownloadFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void listsLargeImagesInDescendingPathOrder() throws IOException {
        String a = picture("a.png", 2000).getPath();
        String c = picture("c.jpg", 1025).getPath();
        String b = picture("b.gif", 4096).getPath();
        // These sizes bracket the cut-off: 1025 bytes is listed and 1024 is not. The .txt file is
        // left out even though it is large.
        picture("d.jpeg", 1024);
        picture("e.txt", 4096);

        DownloadFragment fragment = start();

        assertEquals("My Download", fragment.titleView.getText().toString());
        // DownloadStore.files is static; c, b, a is the three paths sorted from last to first.
        assertEquals(Arrays.asList(c, b, a), DownloadStore.files);
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void missingOrEmptyFolderShowsDownloadEmpty() {
        DownloadFragment fragment = start();
        assertEquals("Download empty", fragment.errorView.getText().toString());
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());

        // An existing but empty folder gives the same empty state as a missing one.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kissgifsandimages").mkdirs();
        fragment = start();
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertTrue(DownloadStore.files.isEmpty());
    }

    @Test
    public void backKeyAndBackImageLeaveTheScreen() {
        DownloadFragment fragment = start();
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // backAction is static, so it is reset first to count exactly one increment per back
        // action.
        NavigationState.backAction = 0;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, NavigationState.backAction);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        fragment = start();
        activity = (MainActivity) fragment.requireActivity();
        NavigationState.backAction = 0;
        fragment.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, NavigationState.backAction);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
