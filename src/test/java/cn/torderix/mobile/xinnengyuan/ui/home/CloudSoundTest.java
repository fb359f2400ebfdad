/*
 * Tests the cloud voice-note screen from the home tab against the backend's voice notes: listing,
 * refreshing, paging, and a note's download, playback and delete. Robolectric shadows control the
 * media player and the external storage state. CloudSoundHelper is read to see what the screen
 * recorded for a downloaded note. Row helpers count adapter positions with a header before the
 * notes and a footer after them, and read row views as list children one past the note index. Two
 * tests replace or restart the backend data and restore it in finally.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CloudSoundHelper;
import cn.torderix.mobile.xinnengyuan.model.response.CloudResponseModel;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The cloud voice notes from the home tab: list, refresh, load more, download, play, delete. */
public class CloudSoundTest extends BackendTestCase {
	/**
	 * Id of the first note in the data file; its download is stored and looked up under this id in
	 * CloudSoundHelper.
	 */
	private static final String NOTE1 = "f3b1c2d4-0001-4a6e-9c1a-2b7e5d8f0a11";

	@Test
	public void notesListedThenRefreshedAndNextPageAsked() throws Exception {
		// The baseline is taken before open, so the counts below include the request made on
		// opening.
		int calls = backend.getStore().calls("BQXNY0005");
		CloudSoundActivity sounds = open();
		assertEquals(3, rows(sounds));
		assertEquals("2024-05-20 08:30", ((TextView) row(sounds, 0).findViewById(R.id.textview)).getText().toString());
		assertEquals("点击下载", button(sounds, 0).getText().toString());

		refresh(sounds);
		// One call comes from opening the screen and one from the refresh.
		assertEquals(calls + 2, backend.getStore().calls("BQXNY0005"));
		assertEquals(3, rows(sounds));

		// the footer asks for page 2, which is empty: nothing is added twice
		ListView list = (ListView) sounds.findViewById(R.id.lv_sounds);
		// The last child of the list is the footer.
		list.getChildAt(list.getChildCount() - 1).performClick();
		waitFor(() -> backend.getStore().calls("BQXNY0005") == calls + 3);
		// Idling lets the empty page's result be applied before the row count is checked.
		shadowOf().idle();
		assertEquals(3, rows(sounds));
	}

	@Test
	public void noteDownloadedPlayedStoppedAndDeleted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final List<DataSource> played = new ArrayList<DataSource>();
		// Every source the player opens is recorded, and each is given media info of 60000 ms, so
		// the player has media info for the downloaded file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(60000, 0);
		});
		CloudSoundActivity sounds = open();
		button(sounds, 0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "点击播放".equals(button(sounds, 0).getText().toString()));
		assertEquals("下载完毕", ShadowToast.getTextOfLatestToast());
		// The path comes from the record the download saved under NOTE1.
		String path = CloudSoundHelper.getInstance(sounds).getSound(NOTE1).getFileUrl();
		assertEquals(78, new File(path).length());
		assertTrue(visible(row(sounds, 0), R.id.btn_delete));

		// a refresh keeps it marked as downloaded
		refresh(sounds);
		assertEquals("点击播放", button(sounds, 0).getText().toString());

		button(sounds, 0).performClick();
		shadowOf().idle();
		assertEquals("正在播放", button(sounds, 0).getText().toString());
		assertTrue(visible(row(sounds, 0), R.id.iv_play));
		// The player was given the downloaded file's local path.
		assertEquals(DataSource.toDataSource(path), played.get(0));
		// A second click on the playing note stops it.
		button(sounds, 0).performClick();
		shadowOf().idle();
		assertEquals("点击播放", button(sounds, 0).getText().toString());
		assertFalse(visible(row(sounds, 0), R.id.iv_play));

		row(sounds, 0).findViewById(R.id.btn_delete).performClick();
		shadowOf().idle();
		assertEquals("点击下载", button(sounds, 0).getText().toString());
		assertFalse(new File(path).exists());
		// After the delete, the helper still returns a record for NOTE1, but its id is null.
		assertNull(CloudSoundHelper.getInstance(sounds).getSound(NOTE1).getId());
	}

	@Test
	public void withoutSdCardTheDownloadIsRefused() throws Exception {
		CloudSoundActivity sounds = open();
		button(sounds, 0).performClick();
		final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The refusal arrives as a new alert, so the wait is on the latest dialog changing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != download);
		assertEquals("当前设备无SD卡，数据无法下载",
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals("点击下载", button(sounds, 0).getText().toString());
		// Nothing is saved in the helper when the download is refused.
		assertTrue(CloudSoundHelper.getInstance(sounds).queryAllSounds().isEmpty());
	}

	@Test
	public void aNoteWhoseFileIsGoneIsNotShownAsPlaying() throws Exception {
		String path = "/sdcard/gone.mp3";
		CloudResponseModel note = new CloudResponseModel();
		note.setId(NOTE1);
		note.setFileUrl(path);
		// A saved record marks the note as downloaded, though no file exists at its path.
		CloudSoundHelper.getInstance(RuntimeEnvironment.getApplication()).saveSound(note);
		// Opening that source makes the player throw FileNotFoundException, which the screen must
		// answer with its toast.
		ShadowMediaPlayer.addException(DataSource.toDataSource(path), new FileNotFoundException(path));
		CloudSoundActivity sounds = open();
		button(sounds, 0).performClick();
		shadowOf().idle();
		assertEquals("点击播放", button(sounds, 0).getText().toString());
		assertEquals("语音文件无法播放", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedLoadMoreOrDownloadEndsAndIsTriedAgain() throws Exception {
		JsonArray notes = data().getAsJsonArray("voiceNotes");
		while (notes.size() < 21) {
			JsonObject copy = notes.get(0).getAsJsonObject().deepCopy();
			// Ids of "note" plus the current size stay unique as the array grows to 21.
			copy.addProperty("id", "note" + notes.size());
			notes.add(copy);
		}
		// the first note's file is missing on the server
		notes.get(0).getAsJsonObject().addProperty("file", "/files/voice/gone.mp3");
		startBackend("voiceNotes", notes);
		try {
			ZURL.CUSTOM_SERVER_HOST = backend.getHost();
			CloudSoundActivity sounds = open();
			// A first page of twenty leaves the twenty-first note for the load-more.
			assertEquals(20, rows(sounds));
			ListView list = (ListView) sounds.findViewById(R.id.lv_sounds);
			ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			failALoadMore(list);
			footer.performClick();
			waitFor(() -> rows(sounds) == 21);

			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// Storage is mounted only now, since the download needs it and the list does not.
			button(sounds, 0).performClick();
			AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
			download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
			// Counting toasts shows the second attempt produced one more; the text alone would not
			// tell, as it repeats.
			int shown = ShadowToast.shownToastCount();
			// The same dialog's button is pressed again to retry the download.
			download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> ShadowToast.shownToastCount() == shown + 1);
			assertEquals("点击下载", button(sounds, 0).getText().toString());
		} finally {
			// Restores the data file's notes for the other tests.
			startBackend();
		}
	}

	static CloudSoundActivity open() throws Exception {
		MainMenuActivity main = login();
		click(main, R.id.iv_voice);
		CloudSoundActivity sounds = next(main, CloudSoundActivity.class);
		// The loading dialog is captured right after the screen starts, so the wait follows that
		// one dialog rather than any later one.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		return sounds;
	}

	private static void refresh(CloudSoundActivity a) throws Exception {
		click(a, R.id.iv_title_right);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	/** rows below the list's refresh header, above its footer */
	static int rows(CloudSoundActivity a) {
		return ((ListView) a.findViewById(R.id.lv_sounds)).getAdapter().getCount() - 2;
	}

	private static View row(CloudSoundActivity a, int i) {
		// getChildAt reaches only rows that are laid out on screen; i + 1 skips the refresh
		// header.
		return ((ListView) a.findViewById(R.id.lv_sounds)).getChildAt(i + 1);
	}

	private static Button button(CloudSoundActivity a, int i) {
		return (Button) row(a, i).findViewById(R.id.button);
	}

	private static boolean visible(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static org.robolectric.shadows.ShadowLooper shadowOf() {
		// The tests idle this looper after clicks so posted UI work finishes before the asserts.
		return org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
	}
}
