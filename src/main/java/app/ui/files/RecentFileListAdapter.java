/*
 * Shows recent file paths in a RecyclerView: one row per path, with a colored strip, name, full
 * path, last-modified date and size, using the R.layout.adaptermhtrecent layout. Colors are picked
 * at random per position in the constructor, so a row keeps its color across binds. Each bind
 * gives the row a RecentOpenFileListener and gives its menu button a RecentMenuClickListener.
 * These listeners, and the menu item listener they create, read and update paths and context
 * through this adapter's public fields.
 */
package app.ui.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AwamiSolution.mhttopdfconverter.R;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class RecentFileListAdapter extends RecyclerView.Adapter<RecentFileListAdapter.RecentFileViewHolder>
{
	/**
	 * Shared with the listeners, which look entries up by position; a successful rename replaces
	 * an entry here.
	 */
	public ArrayList<String> paths = null;
	public Context context = null;
	/**
	 * Overwritten on every bind with the path of the row being bound.
	 */
	public String path = null;
	/**
	 * One color resource per path index, set in the constructor; binding reads color_id.get(i), so
	 * it needs an entry for every position.
	 */
	public ArrayList<Integer> color_id = new ArrayList<>();
	public int[] colorRes = {
			R.color.a1,
			R.color.a2,
			R.color.a3,
			R.color.a4,
			R.color.a5,
			R.color.a6,
			R.color.a7,
			R.color.a8,
			R.color.a9,
			R.color.a10,
			R.color.a11,
			R.color.a12,
			R.color.a13,
			R.color.a14,
			R.color.a15,
			R.color.a16,
			R.color.a17,
			R.color.a18,
			R.color.a19,
			R.color.a20};


	public RecentFileListAdapter(ArrayList<String> path, Context context) {
		this.paths = path;
		this.context = context;

		// Draws one index per current path; rand.nextInt(19) returns 0 to 18.
		for (int i = 0 ; i< paths.size() ; i++){
			Random rand = new Random();

			int n = rand.nextInt(19);

			color_id.add(colorRes[n]);

		}
	}

	@Override
	public RecentFileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new RecentFileViewHolder(LayoutInflater.from(viewGroup.getContext()).
				inflate(R.layout.adaptermhtrecent, viewGroup, false));
	}


	@Override
	public void onBindViewHolder(final RecentFileListAdapter.RecentFileViewHolder viewHolder,
                  final int i) {
		path = paths.get(i);

		viewHolder.colorView.setBackgroundColor(context.getResources().getColor(color_id.get(i)));
		// Name after the last slash, e.g. "/sdcard/docs/a.mht" gives "a.mht"; with no slash,
		// lastIndexOf is -1 and the whole path shows.
		String fileName = path.substring(path.lastIndexOf("/") + 1);
		viewHolder.titleView.setText(fileName);
		viewHolder.pathView.setText(path);

		File file = new File(paths.get(i));
		DateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy");
		// For a missing file lastModified is 0, so the epoch date shows.
		String dt = dateFormat.format(new Date(file.lastModified()));
		viewHolder.dateView.setText(dt);

		viewHolder.itemView.setOnClickListener(new RecentOpenFileListener(this, i));

		// Integer KB first, e.g. 3,000,000 bytes gives 2929 KB, which is over 1024, so 2929 / 1024
		// = 2.860... shows "2.86  MB"; 600,000 bytes gives 585, shown as "585  KB".
		long file_size = file.length() / 1024;
		if (file_size > 1024){
			String d = "#0.##";
			DecimalFormat df = new DecimalFormat(d);
			double n = file_size;
			String fs = df.format(n / 1024);
			viewHolder.sizeView.setText(fs + "  MB");
		}
		else{
			String d = "#0.##";
			DecimalFormat df = new DecimalFormat(d);
			double n = file_size;
			String fs = df.format(n);
			viewHolder.sizeView.setText(fs + "  KB");
		}

		// The holder is passed so the popup can anchor to this row's menuButton.
		viewHolder.menuButton.setOnClickListener(new RecentMenuClickListener(this, i, viewHolder));
	}

	@Override
	public int getItemCount() {
		return paths.size();
	}

	/**
	 * Looks up the row's child views by id once per holder, so binding does not search the layout
	 * again.
	 */
	public static class RecentFileViewHolder extends RecyclerView.ViewHolder
	{
		public TextView titleView, pathView, sizeView, dateView;
		public ImageView menuButton;
		public View colorView;

		public RecentFileViewHolder(View v)
		{
			super(v);
			titleView = v.findViewById(R.id.title);
			pathView = v.findViewById(R.id.path);
			sizeView = v.findViewById(R.id.size);
			dateView = v.findViewById(R.id.date);
			menuButton = v.findViewById(R.id.menu_btn);
			colorView = v.findViewById(R.id.view);
		}
	}
}
