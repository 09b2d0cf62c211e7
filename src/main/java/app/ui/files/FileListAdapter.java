/*
 * Shows a list of file paths in a RecyclerView: one row per path, with a colored strip, the file
 * name, the full path, the last-modified date and the size in KB or MB. The constructor picks one
 * color resource per path at random and stores it by position, so a row keeps its color when it is
 * bound again. Each bind gives the row an OpenFileListener and gives its menu button a
 * MenuClickListener. Both hold this adapter and the row position, and they read paths and context
 * straight from its public fields.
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

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder>
{
	/**
	 * Backing list, shared with the listeners, which look entries up by position and replace one
	 * on a successful rename.
	 */
	public ArrayList<String> paths = null;
	public Context context = null;
	/**
	 * Overwritten on every bind, so it holds the path of the row bound last.
	 */
	public String path = null;
	/**
	 * Filled in the constructor at the same indexes as paths; onBindViewHolder reads
	 * color_id.get(i), so it needs an entry for every row position.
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


	public FileListAdapter(ArrayList<String> path, Context context) {
		this.paths = path;
		this.context = context;

		// One color per path that exists now; rand.nextInt(19) gives an index from 0 to 18 into
		// colorRes.
		for (int i = 0 ; i< paths.size() ; i++){
			Random rand = new Random();

			int n = rand.nextInt(19);

			color_id.add(colorRes[n]);

		}
	}

	@Override
	public FileListAdapter.FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new FileListAdapter.FileViewHolder(LayoutInflater.from(viewGroup.getContext()).
				inflate(R.layout.adaptermht, viewGroup, false));
	}


	@Override
	public void onBindViewHolder(final FileViewHolder viewHolder, final int i) {
		path = paths.get(i);

		viewHolder.colorView.setBackgroundColor(context.getResources().getColor(color_id.get(i)));
		// The name is the text after the last slash, e.g. "/sdcard/docs/page.mht" gives
		// "page.mht"; a path with no slash is shown whole, because lastIndexOf returns -1.
		String fileName = path.substring(path.lastIndexOf("/") + 1);
		viewHolder.title.setText(fileName);
		viewHolder.path.setText(path);

		File file = new File(paths.get(i));
		DateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy");
		// File.lastModified returns 0 for a file that cannot be read, which formats as the epoch
		// date.
		String dt = dateFormat.format(new Date(file.lastModified()));
		viewHolder.date.setText(dt);

		viewHolder.itemView.setOnClickListener(new OpenFileListener(this, i));

		// Whole KB by integer division, e.g. 5,000,000 bytes gives 4882 KB; since that is above
		// 1024 it shows 4882 / 1024 = 4.767..., formatted as "4.77  MB". A 900-byte file gives 0
		// and shows "0  KB".
		long file_size = file.length() / 1024;
		if (file_size > 1024){
			String d = "#0.##";
			DecimalFormat df = new DecimalFormat(d);
			double n = file_size;
			String fs = df.format(n / 1024);
			viewHolder.size.setText(fs + "  MB");
		}
		else{
			String d = "#0.##";
			DecimalFormat df = new DecimalFormat(d);
			double n = file_size;
			String fs = df.format(n);
			viewHolder.size.setText(fs + "  KB");
		}

		// The holder goes along so the popup menu can anchor to this row's button.
		viewHolder.menuBtn.setOnClickListener(new MenuClickListener(this, i, viewHolder));
	}

	@Override
	public int getItemCount() {
		return paths.size();
	}

	/**
	 * Caches the row's child views from R.layout.adaptermht, found by id once when the holder is
	 * created.
	 */
	public static class FileViewHolder extends RecyclerView.ViewHolder
	{
		public TextView title, path, size, date;
		public ImageView menuBtn;
		public View colorView;

		public FileViewHolder(View v)
		{
			super(v);
			title = v.findViewById(R.id.title);
			path = v.findViewById(R.id.path);
			size = v.findViewById(R.id.size);
			date = v.findViewById(R.id.date);
			menuBtn = v.findViewById(R.id.menu_btn);
			colorView = v.findViewById(R.id.view);
		}
	}
}
