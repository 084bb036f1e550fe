/*
 * Checks TestAdapter's queries against the database copied from the assets, and checks that the
 * copy is made only once. DataBaseHelper writes to the same file that the adapter reads, so rows
 * added or deleted through it show up in the adapter's results.
 */
package tj.salavot.bar.muhammad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {

	Context context;
	TestAdapter db;

	@Before
	public void openTheBundledDatabase() {
		context = RuntimeEnvironment.getApplication();
		db = new TestAdapter(context).createDatabase().open();
	}

	@Test
	public void getCategoriesReturnsEveryTitleInRowOrder() {
		String[] titles = db.getCategories();
		assertEquals(5, titles.length);
		assertEquals("Салавоти Иброҳимӣ", titles[0]);
		assertEquals("Салавоти Нориййа", titles[4]);
	}

	@Test
	public void getItemReturnsTheTextOfThatRowOrNothing() {
		assertEquals("Саллаллоҳу ъалайҳи ва саллам.", db.getItem("2"));
		// An id with no row, or a null id, gives an empty string rather than null.
		assertEquals("", db.getItem("99"));
		assertEquals("", db.getItem(null));
	}

	@Test
	public void searchMatchesTheTermAsTextAtMostFiftyTimes() {
		assertEquals(3, db.search("саййидино").length);
		// A term written as an SQL condition must match no row, and a search with no match returns
		// null, not an empty array.
		assertNull(db.search("' OR '1'='1"));

		SQLiteDatabase writable = new DataBaseHelper(context).getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("txt", "x");
		// Sixty rows of "x" are more than search returns, so the result stops at fifty.
		for (int i = 0; i < 60; i++) {
			writable.insert("salavot", null, row);
		}
		assertEquals(50, db.search("x").length);
	}

	@Test
	public void createDataBaseKeepsADatabaseThatIsAlreadyThere() {
		// Only row 1 is left; if createDatabase copied the asset again, all five titles would come
		// back.
		new DataBaseHelper(context).getWritableDatabase().delete("salavot", "_id > 1", null);

		TestAdapter again = new TestAdapter(context).createDatabase().open();
		assertEquals(1, again.getCategories().length);
	}
}
