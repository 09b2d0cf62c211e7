/*
 * Opens the popup menu for a recent-file row, anchored to its menu button. The path is read from
 * the adapter at click time and passed, with the row position, to a RecentMenuItemListener, which
 * carries out rename, delete or share.
 */
package app.ui.files;

import android.view.View;
import android.widget.PopupMenu;

import com.AwamiSolution.mhttopdfconverter.R;

public class RecentMenuClickListener implements View.OnClickListener
{
	public final int position;
	public final RecentFileListAdapter.RecentFileViewHolder holder;
	public final RecentFileListAdapter adapter;

	public RecentMenuClickListener(RecentFileListAdapter adapter, int position, RecentFileListAdapter.RecentFileViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		final String path = adapter.paths.get(position);
		PopupMenu menu = new PopupMenu(adapter.context, holder.menuButton);
		menu.inflate(R.menu.option_menu);
		menu.setOnMenuItemClickListener(new RecentMenuItemListener(adapter, position, path));
		menu.show();
	}
}
