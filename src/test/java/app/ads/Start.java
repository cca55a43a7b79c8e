/*
 * Lists the folder through the real screen: files named by -Dpictures are copied in first, and the
 * folder is created beforehand so the copy has a target even on a fresh run. After the activity is
 * built, the main looper is idled so the list is filled before fileList and the error view are
 * read.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the app in its host: copies the files of -Dpictures=DIR into the Pictures subfolder the
 * screen reads, launches MainActivity and prints what the screen shows. Run by the README's start
 * command only.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kissgifsandimages");
        folder.mkdirs();
        // With no pictures property, or a path that is not a readable directory, listFiles gives
        // null and nothing is copied.
        File[] given = System.getProperty("pictures") == null ? null : new File(System.getProperty("pictures")).listFiles();
        for (File file : given == null ? new File[0] : given) {
            // Files.copy without options throws if a file of that name is already in the folder,
            // so the folder must not already hold these names.
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment screen = (DownloadFragment) activity.getSupportFragmentManager().getFragments().get(0);
        System.out.println("Screen: " + screen.titleView.getText());
        for (String path : screen.fileList) {
            System.out.println("  " + path);
        }
        if (screen.errorView.getVisibility() == View.VISIBLE) {
            System.out.println("  " + screen.errorView.getText());
        }
    }
}
