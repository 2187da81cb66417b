/*
 * Writes rows through RecordOperationMain and reads them back from RecordOperation, the shared log
 * over tb_operation. emptyLog deletes every row and sets uitls.articleId to 77 before each test.
 * Inserts land asynchronously, so waitForRows polls the count. One test checks every column of a
 * recorded action. The other checks the page end time, the paging of queryAll and that
 * DBOpenHelper.onUpgrade leaves the log empty.
 */
package com.jaltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The operation log: RecordOperationMain writes tb_operation rows that OperationService uploads. */
@RunWith(RobolectricTestRunner.class)
public class RecordOperationMainTest {

	private Context context;
	private RecordOperation log;

	@Before
	public void emptyLog() {
		context = RuntimeEnvironment.getApplication();
		log = RecordOperation.getInstance(context);
		log.deleteAll();
		// articleId is a static value copied into each recorded row, which is why 77 is expected
		// below.
		uitls.articleId = 77;
	}

	/** The insert runs on the download pool. */
	private void waitForRows(int count) throws InterruptedException {
		// Up to 100 polls of 50 ms, about 5 seconds; the assert that follows then reports the
		// count that was reached.
		for (int i = 0; i < 100 && log.getCount() < count; i++) {
			Thread.sleep(50);
		}
		assertEquals(count, log.getCount());
	}

	@Test
	public void recordedActionIsReadBackAsTheUploadList() throws InterruptedException {
		RecordOperationMain record = new RecordOperationMain(context);
		record.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
		record.setpBeginTime("2024-05-01 08:00:00");
		record.setMusicName("See You Again");
		record.setMusicId(5310);
		record.setMusicPro(42);
		record.record(context, 23, "5310", "2024-05-01 08:01:00", "2024-05-01 08:01:05");
		waitForRows(1);

		// what OperationService.sendOperation sends
		List<TB_operation> upload = log.queryAll(0, log.getCount());
		assertEquals(1, upload.size());
		TB_operation row = upload.get(0);
		// AUDIO_DETAIL_PAGE is stored as page number 12.
		assertEquals(12, row.getpName());
		assertEquals("2024-05-01 08:00:00", row.getpBeginTime());
		// no page end time given: the action's finish time closes the page
		assertEquals("2024-05-01 08:01:05", row.getpEndTime());
		assertEquals("See You Again", row.getMusicName());
		assertEquals(5310, row.getMusicId());
		assertEquals(42, row.getMusicPro());
		assertEquals(23, row.getActionId());
		assertEquals("5310", row.getContentId());
		assertEquals("2024-05-01 08:01:00", row.getActionTime());
		assertEquals(77, row.getArticleId());
		// The network column holds whatever uitls.PhoneNetworkType reports for this context.
		assertEquals(uitls.PhoneNetworkType(context), row.getNetWork());

		// after a successful upload the log is emptied
		log.deleteAll();
		assertTrue(log.queryAll(0, log.getCount()).isEmpty());
	}

	@Test
	public void pageEndTimeWinsAndUpgradeStartsAnEmptyLog() throws InterruptedException {
		RecordOperationMain record = new RecordOperationMain(context);
		record.setpEndTime("2024-05-01 09:00:00");
		record.record(context, 1, "", "t1", "t2");
		record.record(context, 2, "", "t3", "t4");
		waitForRows(2);
		// Both rows are read back in insert order, the second with the set end time. Reading from
		// position 1 leaves one row, and asking for 0, 0 gives none.
		assertEquals("2024-05-01 09:00:00", log.queryAll(0, 2).get(1).getpEndTime());
		assertEquals(1, log.queryAll(1, 5).size());
		assertTrue(log.queryAll(0, 0).isEmpty());

		DBOpenHelper helper = new DBOpenHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// onUpgrade from version 1 to 2, called directly on the open database, leaves both rows
		// gone.
		helper.onUpgrade(db, 1, 2);
		helper.close();
		assertEquals(0, log.getCount());
	}
}
