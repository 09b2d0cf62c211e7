/*
 * Opens a row's popup menu, anchored to that row's menu button, when the button is clicked. The
 * path is read from the adapter at click time and passed, with the position, to a
 * FileMenuItemListener that carries out the chosen item.
 */
package app.ui.files;

import android.view.View;
import android.widget.PopupMenu;

import com.AwamiSolution.mhttopdfconverter.R;

public class MenuClickListener implements View.OnClickListener
{
	public final int position;
	public final FileListAdapter.FileViewHolder holder;
	public final FileListAdapter adapter;

	public MenuClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		final String path = adapter.paths.get(position);
		PopupMenu menu = new PopupMenu(adapter.context, holder.menuBtn);
		menu.inflate(R.menu.option_menu);
		menu.setOnMenuItemClickListener(new FileMenuItemListener(adapter, position, path));
		menu.show();
	}
}
