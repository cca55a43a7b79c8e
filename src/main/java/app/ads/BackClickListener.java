/*
 * On click, sets the shared back-action marker to 1 and then pops the top entry of the fragment's
 * parent back stack.
 */
package app.ads;

import android.view.View;

/** The bar's back image does what the back key does. */
public final class BackClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public BackClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationState.backAction = 1;
        fragment.getParentFragmentManager().popBackStack();
    }
}
