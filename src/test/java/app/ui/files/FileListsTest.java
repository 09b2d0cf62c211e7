/*
 * Drives ScreenMain as a user would, once per list button, against real files in the device's
 * external storage, and checks what each list shows and what its row actions do. Background tasks
 * wait in a paused executor, so a list loads only when load() runs them and then idles the main
 * looper. setUp makes two MHT files with different times plus one other file, and the tests find
 * rows by their shown path.
 */
package app.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AwamiSolution.mhttopdfconverter.R;
import com.AwamiSolution.mhttopdfconverter.ui.ScreenMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

// Each job runs on both lists, through ScreenMain's buttons, on files made in the device's storage
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FileListsTest
{
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> lists()
	{
		// Each row gives the test name, the button to click and the adapter class that button's
		// list must use.
		return Arrays.asList(new Object[][] {
				{"all files", R.id.all_files, FileListAdapter.class},
				{"recent files", R.id.recent_files, RecentFileListAdapter.class}});
	}

	private final int button;
	private final Class<?> adapterType;
	private final PausedExecutorService tasks = new PausedExecutorService();
	private ScreenMain screen;
	private File older, newer;

	public FileListsTest(String name, int button, Class<?> adapterType)
	{
		this.button = button;
		this.adapterType = adapterType;
	}

	@Before
	public void setUp() throws Exception
	{
		// From here on, an AsyncTask's background work runs only when tasks.runAll() is called.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		// FileProvider keeps the storage root that it first saw, and each test has its own storage
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		older = file("a.mht", 5000, 5);
		// The nested folder and the upper-case extension check that the walk goes down folders and
		// ignores case; 1536 * 1024 bytes is exactly 1.5 units of 1024 * 1024.
		newer = file("Docs/Sub/b.MHTML", 1536 * 1024, 6);
		// A .txt file, which neither list may show.
		file("notes.txt", 10, 7);
		screen = Robolectric.buildActivity(ScreenMain.class).setup().get();
		// The first load finishes the all-files list that onCreate starts; the click then queues
		// the list under test, which the second load finishes.
		load();
		screen.findViewById(button).performClick();
		load();
	}

	// A file of that length, last modified at noon on that day of March 2024
	private static File file(String name, long length, int day) throws Exception
	{
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(file, "rw"))
		{
			out.setLength(length);
		}
		// Calendar months count from zero, so month 2 is March.
		file.setLastModified(new GregorianCalendar(2024, 2, day, 12, 0).getTimeInMillis());
		return file;
	}

	private void load()
	{
		// Runs the queued background work first, so the tasks post their results, then idles the
		// main looper so those results reach the screen.
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private List<String> shownPaths()
	{
		List<String> paths = new ArrayList<>();
		for (int i = 0; i < screen.recyclerView.getChildCount(); i++)
			paths.add(text(screen.recyclerView.getChildAt(i), R.id.path));
		return paths;
	}

	private View row(File file)
	{
		// The file must be shown: a missing path gives index -1, for which getChildAt returns
		// null.
		return screen.recyclerView.getChildAt(shownPaths().indexOf(file.getPath()));
	}

	private void menu(File file, int item)
	{
		row(file).findViewById(R.id.menu_btn).performClick();
		// The row's button opens a popup menu, and the item is chosen by its id on the latest one.
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
	}

	// The dialog hands the click to its listener through the main looper
	private static void confirm()
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOpened(File file)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(file.getName(), shadowOf(dialog).getTitle());
		WebView webView = (WebView) shadowOf(dialog).getView();
		assertEquals("file://" + file.getPath(), shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void listsTheMhtFilesInAllFoldersWithNamePathSizeAndDate()
	{
		assertSame(adapterType, screen.recyclerView.getAdapter().getClass());
		List<String> paths = shownPaths();
		assertEquals(new HashSet<>(Arrays.asList(older.getPath(), newer.getPath())), new HashSet<>(paths));
		// Only the recent list has a set order, newest first.
		if (adapterType == RecentFileListAdapter.class)
			assertEquals(Arrays.asList(newer.getPath(), older.getPath()), paths);
		View row = row(newer);
		assertEquals("b.MHTML", text(row, R.id.title));
		assertEquals("1.5  MB", text(row, R.id.size));
		assertEquals("06-March-2024", text(row, R.id.date));
		// 5000 bytes is about 4.88 KB, and the expected text keeps only the whole 4.
		assertEquals("4  KB", text(row(older), R.id.size));
	}

	@Test
	public void openShowsTheFileInAWebViewOnlyOnceAReadyAdIsClosed()
	{
		// With no ad ready, a click opens the file at once.
		row(older).performClick();
		assertOpened(older);

		screen.interstitial.setReady(true);
		row(newer).performClick();
		// A ready ad holds back the open of newer, so the latest dialog stays older's until the ad
		// is closed.
		assertOpened(older);
		screen.interstitial.close();
		assertOpened(newer);
	}

	@Test
	public void renameKeepsTheExtensionAndKeepsTheOldPathWhenItFails()
	{
		menu(older, R.id.rename);
		EditText title = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("a", title.getText().toString());
		// A name inside a folder that does not exist makes the rename fail, so the file and its
		// row stay as they were.
		title.setText("missing/Final");
		confirm();
		assertTrue(older.exists());
		assertEquals("a.mht", text(row(older), R.id.title));

		menu(older, R.id.rename);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(" Final ");
		confirm();
		// The spaces around the typed name are dropped and .mht is put back.
		File renamed = new File(older.getParent(), "Final.mht");
		assertTrue(renamed.exists());
		assertFalse(older.exists());
		assertEquals("Final.mht", text(row(renamed), R.id.title));
	}

	@Test
	public void deleteRemovesTheFileAndReloadsTheListUnlessTheFileIsGone()
	{
		menu(older, R.id.delete);
		confirm();
		load();
		assertFalse(older.exists());
		// The deleted file's row goes only after load runs the reload task that the delete queued.
		assertEquals(Arrays.asList(newer.getPath()), shownPaths());
		RecyclerView.Adapter<?> reloaded = screen.recyclerView.getAdapter();
		assertSame(adapterType, reloaded.getClass());

		menu(newer, R.id.delete);
		// Deleting the file before the confirm leaves nothing to delete; runAll then finds no task
		// to run and the old adapter stays.
		newer.delete();
		confirm();
		assertEquals(0, tasks.runAll());
		assertSame(reloaded, screen.recyclerView.getAdapter());
	}

	// The receiver gets a content Uri that it may read, and a type that any document matches
	@Test
	public void shareSendsTheFileAsAReadableStreamInAChooser()
	{
		menu(older, R.id.share);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("*/*", send.getType());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// A content scheme means the file is passed through a content provider, not as a file
		// path, and the query below reads its name and size back through it.
		assertEquals("content", stream.getScheme());
		try (Cursor document = screen.getContentResolver().query(stream, null, null, null, null))
		{
			assertTrue(document.moveToFirst());
			assertEquals(older.getName(), document.getString(document.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(older.length(), document.getLong(document.getColumnIndex(OpenableColumns.SIZE)));
		}
	}
}
