/*
 * Reuses the parent's background walk of external storage and sorts the found paths on the same
 * background thread, newest last-modified time first, then shows them with the recent-list adapter
 * instead of the parent's.
 */
package com.app.ui.tasks;

import android.content.Context;

import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

import app.ui.files.RecentFileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The same files as LoadMhtFilesTask, newest first by last-modified time, shown as the recent list.
 */
public class LoadRecentFilesTask extends LoadMhtFilesTask
{
	public LoadRecentFilesTask(Context context, ScreenMain screen)
	{
		super(context, screen);
	}

	@Override
	protected ArrayList<String> doInBackground(ArrayList... params)
	{
		ArrayList<String> paths = super.doInBackground(params);
		Collections.sort(paths, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Putting b's time before a's reverses the order: with a at 5 and b at 6, the
				// result is 1, so a goes after b.
				return Long.compare(new File(b).lastModified(), new File(a).lastModified());
			}
		});
		return paths;
	}

	@Override
	protected void onPostExecute(ArrayList<String> paths)
	{
		screen.recyclerView.setAdapter(new RecentFileListAdapter(paths, context));
	}
}
