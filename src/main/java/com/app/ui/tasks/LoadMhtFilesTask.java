package com.app.ui.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

import app.ui.files.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the MHT files on the device's external storage in the background, then shows them in the
 * screen's list.
 */
public class LoadMhtFilesTask extends AsyncTask<ArrayList, Void, ArrayList<String>>
{
	public final Context context;
	public final ScreenMain screen;

	public LoadMhtFilesTask(Context context, ScreenMain screen)
	{
		this.context = context;
		this.screen = screen;
	}

	@Override
	protected ArrayList<String> doInBackground(ArrayList... params)
	{
		ArrayList<String> paths = new ArrayList<>();
		collect(Environment.getExternalStorageDirectory(), paths);
		return paths;
	}

	// Walks the folder and every folder below it for names ending in .mht or .mhtml, in any case
	private static void collect(File dir, ArrayList<String> paths)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files)
		{
			String name = file.getName().toLowerCase(Locale.ROOT);
			if (file.isDirectory())
				collect(file, paths);
			else if (name.endsWith(".mht") || name.endsWith(".mhtml"))
				paths.add(file.getPath());
		}
	}

	@Override
	protected void onPostExecute(ArrayList<String> paths)
	{
		screen.recyclerView.setAdapter(new FileListAdapter(paths, context));
	}
}
