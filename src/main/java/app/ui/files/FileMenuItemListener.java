/*
 * Carries out the rename, delete and share items of a row's popup menu. Rename and delete ask
 * first through an AlertDialog and look up the path at the stored position again when the button
 * is pressed; share uses the path captured when the menu opened. A rename replaces the adapter's
 * entry and redraws the row. A delete, when the context is ScreenMain, reloads the whole list
 * through LoadMhtFilesTask.
 */
package app.ui.files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.AwamiSolution.mhttopdfconverter.R;
import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

import com.app.ui.tasks.LoadMhtFilesTask;

import java.io.File;

public class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	/**
	 * Row index into adapter.paths, fixed when the menu opened.
	 */
	public final int position;
	public final String path;
	public final FileListAdapter adapter;

	public FileMenuItemListener(FileListAdapter adapter, int position, String path)
	{
		this.adapter = adapter;
		this.position = position;
		this.path = path;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.rename:
				AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
				alert.setTitle("Update?");
				alert.setMessage("Update title!");
				final EditText editText = new EditText(adapter.context);
				editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
				// Prefills the dialog with the file name minus its last extension, e.g.
				// "report.v2.mht" gives "report.v2"; a name whose only dot is at index 0, such as
				// ".mht", is left whole.
				final String paths = adapter.paths.get(position);
				String nameWithExtension = new File(paths).getName();
				if (nameWithExtension.indexOf(".") > 0)
					nameWithExtension = nameWithExtension.substring(0, nameWithExtension.lastIndexOf("."));
				// The extension is taken from after the path's last dot and is added back to the
				// new name, so the user edits only the base name, e.g. "/a/report.mht" gives
				// "mht".
				final String filesType = paths.substring(paths.lastIndexOf(".") + 1);
				editText.setText(nameWithExtension);
				alert.setView(editText);
				alert.setCancelable(true);
				alert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// The trimmed input plus the old extension, in the old file's directory:
						// "notes" for "/a/report.mht" gives "/a/notes.mht".
						String newTitle = editText.getText().toString().trim();
						final File oldFile = new File(adapter.paths.get(position));
						File newFile = new File(oldFile
								.getAbsoluteFile()
								.getParent() + "/" + newTitle + "." + filesType);
						// The stored path changes, and the user is told so, only when renameTo
						// succeeds, so the row keeps pointing at a real file.
						if (oldFile.renameTo(newFile)) {
							adapter.paths.set(position, newFile.getPath());
							Toast.makeText(adapter.context, "Update Done .", Toast.LENGTH_SHORT).show();
						}
						// Redraw the renamed row
						adapter.notifyItemChanged(position);
					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
				final AlertDialog alert1 = alert.create();
				alert1.show();
				// Sets a white background on the shown dialog's window.
				alert1.getWindow().setBackgroundDrawableResource(android.R.color.white);
				break;

			case R.id.delete:
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);
				alertDialogBuilder.setTitle("Delete...");
				alertDialogBuilder
						.setMessage("Do you want to delete?");
				alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// If the file is already gone nothing happens; otherwise the list reloads
						// whether or not delete succeeded, and only the toast depends on the
						// result.
						File resultingFile = new File(adapter.paths.get(position));
						if (resultingFile.exists()) {
							if (resultingFile.delete())
								Toast.makeText(adapter.context, "Delete Done", Toast.LENGTH_SHORT).show();

							Context ctx = adapter.context;
							if (ctx instanceof ScreenMain) {
								ScreenMain main = (ScreenMain) ctx;
								try {
									// The same ScreenMain is passed as both constructor arguments.
									new LoadMhtFilesTask(main, main).execute();
								} catch (Exception e) {
									// Reload errors are ignored
								}
							}
						}
					}
				});
				// A null listener means "No" only dismisses the dialog.
				alertDialogBuilder.setNegativeButton("No", null);
				alertDialogBuilder.show();
				break;

			case R.id.share:

				// This uses the path captured when the menu opened. It is sent as EXTRA_STREAM,
				// a content Uri from the app's FileProvider that the receiver may read, with a
				// wildcard type.
				final Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(path));

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("*/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Share File");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				// The chooser lets the user pick which app receives the file.
				adapter.context.startActivity(Intent.createChooser(share, "share:"));

				break;
		}
		// Returns false for every item, so the click is reported as not consumed.
		return false;
	}
}
