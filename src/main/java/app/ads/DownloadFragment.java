/*
 * Shows downloaded images in a two-column grid. onViewCreated looks up the views and starts a
 * small native ad. It then scans the app's folder under the public Pictures directory into the
 * shared DownloadStore.files list. Last, it either gives the sorted list to a DownloadAdapter or
 * shows an empty message. onResume runs after the views exist and makes the root view take focus,
 * so its key listener can catch Back, set NavigationState.backAction and pop this fragment off the
 * back stack. SpacingItemDecoration insets the grid cells.
 */
package app.ads;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.lvappsstudio.lovegifs.romanticgif.kissgifandimages.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadFragment extends Fragment {
    /**
     * Assigned in onViewCreated; onResume uses it and relies on the fragment lifecycle calling
     * onViewCreated first.
     */
    public RelativeLayout rootLayout;
    public MaterialTextView errorView;
    public RecyclerView recyclerView;
    public AppCompatTextView titleView;
    public AppCompatImageView backButton;
    public ProgressBar progressBar;

    /**
     * After onViewCreated this is DownloadStore.files itself, the same list object the adapter
     * receives.
     */
    public List<String> fileList;

    public DownloadFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Focusable in touch mode so the root view can keep focus and receive the key events
        // handled below.
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        rootLayout.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only key release is handled, so one Back press pops once; other keys and key-down
            // events return false and pass on.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        NavigationState.backAction = 1;
                        getParentFragmentManager().popBackStack();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tvbar_title);
        backButton = view.findViewById(R.id.ivbar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView.setText("My Download");

        rootLayout = view.findViewById(R.id.rootview);
        errorView = view.findViewById(R.id.tv_error);
        recyclerView = view.findViewById(R.id.recyler_view);
        progressBar = view.findViewById(R.id.pb_progressbar);

        //ads native small
        LinearLayout native_small_linearlayout = view.findViewById(R.id.lytAdsNativeSmall);
        FrameLayout native_small_framelayout = view.findViewById(R.id.admob_native_ad_container_small);
        // The small native ad containers from this layout are handed to NativeAdsUtils, which
        // places the ad in them.
        NativeAdsUtils nativeAdsUtils = new NativeAdsUtils(requireActivity(),native_small_linearlayout,native_small_framelayout);
        nativeAdsUtils.show(4);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(requireActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Two dp turned into pixels for the screen density; at density 3 this rounds to 6 px.
        int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        int spanCount = 2; // 2 columns
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new SpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //list for file object
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<String> listdata = new ArrayList<>();
        fileList = listdata;
        listdata.clear();
        // The shared store is emptied first, so opening this screen again does not add the same
        // files twice.
        DownloadStore.files.clear();
        File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File wallpaperDirectory = new File(direct, "kissgifsandimages/");
        String myPath = wallpaperDirectory.getAbsolutePath();
        File f = new File(myPath);
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the empty message is shown.
        File[] listfile = f.listFiles();
        if (listfile != null) {
            // Walks the entries from last to first; the sort below sets the final order.
            for (int i = listfile.length - 1; i >= 0; i--) {
                File imgFile = new File(listfile[i].toString());
                Log.d(imgFile.length() + "", imgFile.length() + "");
                // Files of 1024 bytes or less are left out of the list; only a log line is written
                // for them.
                if (imgFile.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else {
                    // Matches when the path contains any of the four extensions anywhere in it,
                    // not only at the end.
                    if (imgFile.toString().contains(".jpg") || (imgFile.toString().contains(".png")) || (imgFile.toString().contains(".jpeg")) || (imgFile.toString().contains(".gif"))) {

                        DownloadStore.files.add(listfile[i].toString());
                    }
                }
            }


        } else {
            System.out.println("Empty Folder");
        }
        fileList = DownloadStore.files;
        // Sorting and then reversing gives descending path order, so in this folder b.gif comes
        // before a.gif.
        Collections.sort(fileList);
        Collections.reverse(fileList);
        int listSize = fileList.size();
        // With no files, the error text is shown and no adapter is set; the progress bar is hidden
        // in both branches.
        if (listSize != 0) {
            progressBar.setVisibility(View.GONE);
            DownloadAdapter adapter = new DownloadAdapter(requireActivity(), fileList);
            recyclerView.setAdapter(adapter);
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setText("Download empty");
            errorView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Insets each cell so the outer edges get the full spacing and the gap between the two columns
     * also adds up to the full spacing.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        /**
         * Spaces the items of a two-column grid; items in the first row also get top spacing.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position = holder != null ? holder.getAdapterPosition() : -1; // item position
            // The column is taken as position modulo 2, so the grid width is fixed at two columns
            // here.
            int column = position % 2; // item column
            // With spacing 6, column 0 gets left 6 and right 3, and column 1 gets left 3 and right
            // 6, so the middle gap is 3 + 3 = 6.
            outRect.left = spacing - column * spacing / 2; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / 2; // (column + 1) * ((1f / spanCount) * spacing)
            // Positions 0 and 1 form the first row and also get a top inset; lower rows take their
            // top gap from the bottom inset of the row above.
            if (position < 2) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom

        }

        /**
         * Only spacing is stored; getItemOffsets uses a fixed count of two columns.
         */
        public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spacing = spacing;
        }

    }

}
