/*
 * Starts the backend with an empty voice-note list before the class runs, and checks through
 * CloudSoundTest's helpers that the screen then shows no rows.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;

/** No voice notes in the cloud. */
public class CloudSoundEmptyTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		startBackend("voiceNotes", new JsonArray());
	}

	@Test
	public void emptyListShowsNoRows() throws Exception {
		CloudSoundActivity sounds = CloudSoundTest.open();
		assertEquals(0, CloudSoundTest.rows(sounds));
	}
}
