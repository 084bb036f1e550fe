/*
 * openDataBase opens the file at the database path directly and throws an SQLException if nothing
 * is there, so createDataBase has to run first. The database opened this way is kept in mDataBase,
 * separate from any that SQLiteOpenHelper's own getters open on the same file, and close shuts
 * both. onCreate and onUpgrade do nothing, so the copied file is used as it stands.
 */
package tj.salavot.bar.muhammad;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the database bundled in the assets to the app's database path on first use, and opens it
 * from there; a database already there is kept.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "salavot.db";

	private final Context mContext;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.mContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = mContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// getDatabasePath can return a path whose folder does not exist yet, and FileOutputStream
		// cannot create that folder.
		dbFile.getParentFile().mkdirs();

		InputStream input = mContext.getAssets().open(DB_NAME);
		OutputStream output = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop.
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.close();
		input.close();
	}

	public void openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// mDataBase stays null until openDataBase has run.
		if (mDataBase != null) {
			mDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
