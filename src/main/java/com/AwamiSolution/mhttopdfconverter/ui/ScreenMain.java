package com.AwamiSolution.mhttopdfconverter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AwamiSolution.mhttopdfconverter.R;
import com.app.ads.InterstitialAd;
import com.app.ui.tasks.LoadMhtFilesTask;
import com.app.ui.tasks.LoadRecentFilesTask;

import java.io.File;

public class ScreenMain extends Activity
{
	public RecyclerView recyclerView = null;
	public String selectedPath = null;
	public String pendingAction = null;
	public InterstitialAd interstitial = new InterstitialAd();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_main);
		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		findViewById(R.id.all_files).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoadMhtFilesTask(ScreenMain.this, ScreenMain.this).execute();
			}
		});
		findViewById(R.id.recent_files).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoadRecentFilesTask(ScreenMain.this, ScreenMain.this).execute();
			}
		});

		// The screen opens on the list of all files
		new LoadMhtFilesTask(this, this).execute();
	}

	/**
	 * A ready ad is shown first and the pending action runs once it is closed. With none ready the
	 * action runs at once.
	 */
	public void checkInterstitialAndProceed()
	{
		if (interstitial.isReady())
		{
			interstitial.show(new Runnable() {
				@Override
				public void run() {
					proceed();
				}
			});
		}
		else
		{
			proceed();
		}
	}

	// "a2" opens the selected file: an MHT file is a web archive, which a WebView shows
	private void proceed()
	{
		if (!"a2".equals(pendingAction))
			return;
		File file = new File(selectedPath);
		WebView webView = new WebView(this);
		webView.getSettings().setAllowFileAccess(true);
		webView.loadUrl(Uri.fromFile(file).toString());
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(file.getName());
		alert.setView(webView);
		alert.setCancelable(true);
		alert.create().show();
	}
}
