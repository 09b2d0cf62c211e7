package com.AwamiSolution.mhttopdfconverter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;

/**
 * Starts the app with Robolectric standing for the Android host, as the README says:
 * mvn -B test -Dtest=StartApp -Ddir=FOLDER. The device's external storage is the given folder; it
 * prints each row of the list that the main screen opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("dir")).toAbsolutePath());
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		ScreenMain screen = Robolectric.buildActivity(ScreenMain.class).setup().get();
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		RecyclerView.Adapter adapter = screen.recyclerView.getAdapter();
		System.out.println(adapter.getItemCount() + " MHT files:");
		for (int i = 0; i < adapter.getItemCount(); i++)
		{
			RecyclerView.ViewHolder holder = adapter.createViewHolder(screen.recyclerView, 0);
			adapter.bindViewHolder(holder, i);
			System.out.println(text(holder.itemView, R.id.title) + " | " + text(holder.itemView, R.id.path)
					+ " | " + text(holder.itemView, R.id.size) + " | " + text(holder.itemView, R.id.date));
		}
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
