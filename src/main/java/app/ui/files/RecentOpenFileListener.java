/*
 * When a recent-file row is clicked and the adapter's context is a ScreenMain, records the row's
 * path and the action code "a2" on it, then calls checkInterstitialAndProceed; in any other
 * context the click does nothing.
 */
package app.ui.files;

import android.content.Context;
import android.view.View;

import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

public class RecentOpenFileListener implements View.OnClickListener
{
	public final int position;
	public final RecentFileListAdapter adapter;

	public RecentOpenFileListener(RecentFileListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onClick(View view)
    {
        Context ctx = adapter.context;
        if (ctx instanceof ScreenMain)
        {
            ScreenMain main = (ScreenMain)ctx;
            main.selectedPath = adapter.paths.get(position);
            main.pendingAction = "a2";
            main.checkInterstitialAndProceed();
        }
    }
}
