/*
 * Wraps DataBaseHelper for the screens: createDatabase, then open, then queries, then close.
 * getCategories lists every title, getItem fetches one text by _id, and search does a substring
 * match capped at 50 rows. Each query opens its own handle from the helper, not the mDb field set
 * by open.
 */
package tj.salavot.bar.muhammad;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class TestAdapter {
	protected static final String TAG = "DataAdapter";

      private final Context mContext;
      private SQLiteDatabase mDb;
      private DataBaseHelper mDbHelper;

      public TestAdapter(Context context) {
            this.mContext = context;
           mDbHelper = new DataBaseHelper(mContext);
      }

      public TestAdapter createDatabase() throws SQLException {
            try {
                  mDbHelper.createDataBase();
            } catch (IOException mIOException) {
                  // The IOException is turned into an unchecked Error, so callers do not declare
                  // or catch it.
                  throw new Error("UnableToCreateDatabase");
            }
            return this;
      }

      public TestAdapter open() throws SQLException {
            try {
                  mDbHelper.openDataBase();
                  mDbHelper.close();
                  // mDb is assigned here but the query methods below do not use it.
                  mDb = mDbHelper.getReadableDatabase();
            } catch (SQLException mSQLException) {
                  throw mSQLException;
            }
            return this;
      }

      public void close() {
            mDbHelper.close();
      }


      

  	String[] columns = null;
  	String selection = null;
  	String[] selectionArgs = null;
  	String orderBy;
  	String groupBy;
  	String useFunc;

  	
	/**
	 * Both names point to the same table: titles for the list and texts for the content come from
	 * one set of rows.
	 */
	final String table_Category = "salavot";
	final String table_Items = "salavot";

  	
  	/**
  	 * Returns null, not an empty array, when the table has no rows; callers must handle that.
  	 */
  	public String[] getCategories()
  	{
  		
  		
  				String selectQuery = "SELECT  title FROM "+ this.table_Category ;
  				 
  		        SQLiteDatabase db = mDbHelper.getWritableDatabase();
  		        Cursor cursor = db.rawQuery(selectQuery, null);

  		        String[] res = null;
  		        
  		        if (cursor.moveToFirst()) {
  		        	// getCount sizes the array exactly, and i fills it in cursor order.
  		        	res = new String[cursor.getCount()];
  		        	
  		        	int i=0;
  		            do {
  		            	res[i]=cursor.getString(0);
  		            i++;
  		            } while (cursor.moveToNext());
  		        }
  		        cursor.close();
  		        
  		      return res;
  	}
  	
  	public String getItem(String cat_id)
  	{
  		
  				String selectQuery = "SELECT  text FROM "+ this.table_Items + " WHERE _id=?" ;
  				
  		        SQLiteDatabase db = mDbHelper.getWritableDatabase();
  		        // an unbound parameter compares as NULL, so a null id finds no row
  		        Cursor cursor = db.rawQuery(selectQuery, cat_id == null ? null : new String[] { cat_id });

  		        // Starts as an empty string so a missing row returns "" rather than null.
  		        String res = "";
  		        
  		        if (cursor.moveToFirst()) {
  		        	res = cursor.getString(0);
  		           
  		        }
  		        cursor.close();
  		        
  		      return res;
  	}
  	
  	public String[] search(String txt)
  	{
  		
  				// The pattern wraps txt in % signs, so any row containing it matches: "ab" becomes
  				// "%ab%".
  				String selectQuery = "SELECT  txt FROM "+ this.table_Items + " WHERE  txt like ? LIMIT 50" ;
  				
  		 
  		        SQLiteDatabase db = mDbHelper.getWritableDatabase();
  		        Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + txt + "%" });

  		        // As with getCategories, no match returns null, not an empty array.
  		        String[] res = null;
  		        
  		        if (cursor.moveToFirst()) {
  		        	res = new String[cursor.getCount()];
  		        	
  		        	int i=0;
  		            do {
  		            	res[i]=cursor.getString(0);
  		            i++;
  		            } while (cursor.moveToNext());
  		        }
  		        cursor.close();
  		        
  		      return res;
  	}

      
}
