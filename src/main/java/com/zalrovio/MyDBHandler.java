/*
 * Stores the app's downloaded content in a local SQLite database and converts rows to and from the
 * News_Table, Faq_Table, Crop_Table, Crop_Details_Table, General_Table, Query_Table and
 * Config_Table objects. onCreate builds seven tables and seeds one config row, and the config
 * updates that pass no WHERE clause depend on that single row. Insert methods copy an object's
 * getters into ContentValues. List readers run a SELECT, walk the cursor and fill objects by
 * column position, so each index they use must match the column order written in onCreate. Queries
 * move through a send flag: addQuery stores 0, getAllQueryNotSendOnline picks those rows,
 * updateQuerySendOnline changes the flag, and updateQuery stores an answer and posts a
 * notification.
 */
package com.zalrovio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

public class MyDBHandler extends SQLiteOpenHelper {

	/**
	 * Fixed at 1, so onUpgrade runs only after this number is raised, and raising it drops every
	 * table together with its data.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "icarnrcss.db";

	/**
	 * Each block of constants lists one table's columns. The order of the columns in the CREATE
	 * statements, not the order of these constants, decides the indices the readers pass to
	 * cursor.getInt and getString.
	 */
	public static final String TABLE_NEWS = "news";
	public static final String TABLE_NEWS_COLUMN_ID = "id";
	public static final String TABLE_NEWS_COLUMN_TITLE = "title";
	public static final String TABLE_NEWS_COLUMN_TITLE_HINDI = "title_hindi";
	public static final String TABLE_NEWS_COLUMN_DESCRIPTION = "description";
	public static final String TABLE_NEWS_COLUMN_DESCRIPTION_HINDI = "description_hindi";
	public static final String TABLE_NEWS_COLUMN_ATTACHMENT = "image_attachment";
	public static final String TABLE_NEWS_COLUMN_ADDEDDATE = "addeddate";

	public static final String TABLE_FAQ = "faq";
	public static final String TABLE_FAQ_COLUMN_ID = "id";
	public static final String TABLE_FAQ_COLUMN_QUESTION = "question";
	public static final String TABLE_FAQ_COLUMN_QUESTION_HINDI = "question_hindi";
	public static final String TABLE_FAQ_COLUMN_ANSWER = "answer";
	public static final String TABLE_FAQ_COLUMN_ANSWER_HINDI = "answer_hindi";
	public static final String TABLE_FAQ_COLUMN_IMAGE_ATTACHMENT = "image_attachment";
	public static final String TABLE_FAQ_COLUMN_ADDEDDATE = "addeddate";

	public static final String TABLE_CONFIG = "config";
	public static final String TABLE_CONFIG_COLUMN_ID = "id";
	public static final String TABLE_CONFIG_COLUMN_APPNAME = "appname";
	public static final String TABLE_CONFIG_COLUMN_ABOUTUS = "aboutus";
	public static final String TABLE_CONFIG_COLUMN_ABOUTUS_HINDI = "aboutus_hindi";
	public static final String TABLE_CONFIG_COLUMN_ABOUTUS_ATTACHMENT = "aboutus_attachment";
	public static final String TABLE_CONFIG_COLUMN_CONTACTUS = "contactus";
	public static final String TABLE_CONFIG_COLUMN_CONTACTUS_HINDI = "contactus_hindi";
	public static final String TABLE_CONFIG_COLUMN_CONTACTUS_ATTACHMENT = "contactus_attachment";
	public static final String TABLE_CONFIG_COLUMN_IMAGELEFT = "imageleft";
	public static final String TABLE_CONFIG_COLUMN_IMAGERIGHT = "imageright";
	public static final String TABLE_CONFIG_COLUMN_ADDEDDATE = "addeddate";
	public static final String TABLE_CONFIG_COLUMN_NAME = "name";
	public static final String TABLE_CONFIG_COLUMN_MOBILE = "mobile";
	public static final String TABLE_CONFIG_COLUMN_ADDRESS = "address";
	/**
	 * Declared last here but placed second in CREATE_CONFIG_TABLE, so it is column 1 of the config
	 * row that getConfigRecord reads.
	 */
	public static final String TABLE_CONFIG_COLUMN_DEVICEID = "deviceid";

	public static final String TABLE_CROP = "crop";
	public static final String TABLE_CROP_COLUMN_ID = "id";
	public static final String TABLE_CROP_COLUMN_NAME = "cropname";
	public static final String TABLE_CROP_COLUMN_NAME_HINDI = "cropname_hindi";
	public static final String TABLE_CROP_COLUMN_IMAGE = "cropimage";
	public static final String TABLE_CROP_COLUMN_ADDEDDATE = "addeddate";

	public static final String TABLE_QUERYDETAILS = "query";
	public static final String TABLE_QUERYDETAILS_COLUMN_ID = "id";
	/**
	 * The CREATE statement declares this column INTEGER, while addQuery stores a string and the
	 * readers use getString. SQLite's type affinity keeps text that does not look like a number as
	 * text, but stores a query of "42" as the integer 42, which reads back as "42".
	 */
	public static final String TABLE_QUERYDETAILS_COLUMN_QUERY = "query";
	public static final String TABLE_QUERYDETAILS_COLUMN_ASWER = "answer";
	/**
	 * 0 means not yet sent. addQuery always writes 0, and getAllQueryNotSendOnline filters on the
	 * literal name send, so renaming this column means changing both places.
	 */
	public static final String TABLE_QUERYDETAILS_COLUMN_SENDONLINE = "send";
	public static final String TABLE_QUERYDETAILS_COLUMN_ADDEDDATE = "addeddate";
	public static final String TABLE_QUERYDETAILS_COLUMN_ANSWERADDEDDATE = "answeraddeddate";

	public static final String TABLE_CROPDETAILS = "cropdetails";
	public static final String TABLE_CROPDETAILS_COLUMN_ID = "id";
	/**
	 * Holds the id of a crop row and is the filter in getAllCropDetails. No foreign key ties it to
	 * the crop table, so deleting a crop leaves its detail rows in place.
	 */
	public static final String TABLE_CROPDETAILS_COLUMN_CROPID = "cropid";
	public static final String TABLE_CROPDETAILS_COLUMN_HEADING = "heading";
	public static final String TABLE_CROPDETAILS_COLUMN_HEADING_HINDI = "heading_hindi";
	public static final String TABLE_CROPDETAILS_COLUMN_DESCRIPTION = "description";
	public static final String TABLE_CROPDETAILS_COLUMN_DESCRIPTION_HINDI = "description_hindi";
	public static final String TABLE_CROPDETAILS_COLUMN_THUMBIMAGE = "thumbimage";
	public static final String TABLE_CROPDETAILS_COLUMN_ADDEDDATE = "addeddate";

	public static final String TABLE_GENERAL = "general";
	public static final String TABLE_GENERAL_COLUMN_ID = "id";
	public static final String TABLE_GENERAL_COLUMN_HEADING = "heading";
	public static final String TABLE_GENERAL_COLUMN_HEADING_HINDI = "heading_hindi";
	public static final String TABLE_GENERAL_COLUMN_DESCRIPTION = "description";
	public static final String TABLE_GENERAL_COLUMN_DESCRIPTION_HINDI = "description_hindi";
	public static final String TABLE_GENERAL_COLUMN_THUMBIMAGE = "thumbimage";
	public static final String TABLE_GENERAL_COLUMN_IMAGES = "images";
	public static final String TABLE_GENERAL_COLUMN_ADDEDDATE = "addeddate";

	/**
	 * Kept for addNotification, which needs a Context to build the notification, create its
	 * PendingIntent and reach NotificationManager.
	 */
	Context mContext;

	// Constructor with FACTORY; name and version are ignored in favour of the fixed database
	public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {

		// Nothing is opened here. The file is created or opened on the first getReadableDatabase
		// or getWritableDatabase call, and that is when onCreate or onUpgrade runs.
		super(context, DATABASE_NAME, factory, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Runs once, when the database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_NEWS_TABLE = "CREATE TABLE " + TABLE_NEWS + "("
				+ TABLE_NEWS_COLUMN_ID + " " + " INTEGER PRIMARY KEY,"
				+ TABLE_NEWS_COLUMN_TITLE + " " + " TEXT,"
				+ TABLE_NEWS_COLUMN_TITLE_HINDI + " " + " TEXT,"
				+ TABLE_NEWS_COLUMN_DESCRIPTION + " " + " TEXT,"
				+ TABLE_NEWS_COLUMN_DESCRIPTION_HINDI + " " + " TEXT,"
				+ TABLE_NEWS_COLUMN_ATTACHMENT + " " + " TEXT,"
				+ TABLE_NEWS_COLUMN_ADDEDDATE + " " + "DATETIME)";

		String CREATE_FAQ_TABLE = "CREATE TABLE " + TABLE_FAQ + "("
				+ TABLE_FAQ_COLUMN_ID + " " + " INTEGER PRIMARY KEY,"
				+ TABLE_FAQ_COLUMN_QUESTION + " " + " TEXT,"
				+ TABLE_FAQ_COLUMN_QUESTION_HINDI + " " + " TEXT,"
				+ TABLE_FAQ_COLUMN_ANSWER + " " + " TEXT,"
				+ TABLE_FAQ_COLUMN_ANSWER_HINDI + " " + " TEXT,"
				+ TABLE_FAQ_COLUMN_IMAGE_ATTACHMENT + " " + " TEXT,"
				+ TABLE_FAQ_COLUMN_ADDEDDATE + " " + "DATETIME)";

		// Column order here fixes the indices getConfigRecord uses: 0 id, 1 deviceid, 2 appname, 3
		// to 5 about-us text, Hindi text and attachment, 6 to 8 the same three for contact-us, 9
		// and 10 the images, 11 addeddate, and 12 to 14 name, mobile and address.
		String CREATE_CONFIG_TABLE = "CREATE TABLE " + TABLE_CONFIG + "("
				+ TABLE_CONFIG_COLUMN_ID + " " + " INTEGER PRIMARY KEY,"
				+ TABLE_CONFIG_COLUMN_DEVICEID + " TEXT ,"
				+ TABLE_CONFIG_COLUMN_APPNAME + " " + " TEXT,"
				+ TABLE_CONFIG_COLUMN_ABOUTUS + " TEXT,"
				+ TABLE_CONFIG_COLUMN_ABOUTUS_HINDI + " TEXT,"
				+ TABLE_CONFIG_COLUMN_ABOUTUS_ATTACHMENT + " TEXT,"
				+ TABLE_CONFIG_COLUMN_CONTACTUS + " TEXT,"
				+ TABLE_CONFIG_COLUMN_CONTACTUS_HINDI + " TEXT,"
				+ TABLE_CONFIG_COLUMN_CONTACTUS_ATTACHMENT + " TEXT,"
				+ TABLE_CONFIG_COLUMN_IMAGELEFT + " TEXT,"
				+ TABLE_CONFIG_COLUMN_IMAGERIGHT + " TEXT,"
				+ TABLE_CONFIG_COLUMN_ADDEDDATE + " DATETIME," + " "
				+ TABLE_CONFIG_COLUMN_NAME + " TEXT," + " "
				+ TABLE_CONFIG_COLUMN_MOBILE + " TEXT," + " "
				+ TABLE_CONFIG_COLUMN_ADDRESS + " TEXT" + ")";

		String CREATE_CROP_TABLE = "CREATE TABLE " + TABLE_CROP + "("
				+ TABLE_CROP_COLUMN_ID + " " + " INTEGER PRIMARY KEY,"
				+ TABLE_CROP_COLUMN_NAME + " TEXT ,"
				+ TABLE_CROP_COLUMN_NAME_HINDI + " TEXT ,"
				+ TABLE_CROP_COLUMN_IMAGE + " " + " TEXT,"
				+ TABLE_CROP_COLUMN_ADDEDDATE + " " + "DATETIME)";

		String CREATE_CROPDETAILS_TABLE = "CREATE TABLE " + TABLE_CROPDETAILS
				+ "(" + TABLE_CROPDETAILS_COLUMN_ID + " "
				+ " INTEGER PRIMARY KEY," + TABLE_CROPDETAILS_COLUMN_CROPID
				+ " " + " INTEGER ," + TABLE_CROPDETAILS_COLUMN_HEADING + " "
				+ " TEXT," + TABLE_CROPDETAILS_COLUMN_HEADING_HINDI + " "
				+ " TEXT," + TABLE_CROPDETAILS_COLUMN_DESCRIPTION + " "
				+ " TEXT," + TABLE_CROPDETAILS_COLUMN_DESCRIPTION_HINDI + " "
				+ " TEXT," + TABLE_CROPDETAILS_COLUMN_THUMBIMAGE + " "
				+ " TEXT," + TABLE_CROPDETAILS_COLUMN_ADDEDDATE + " "
				+ "DATETIME)";

		String CREATE_GENERAL_TABLE = "CREATE TABLE " + TABLE_GENERAL + "("
				+ TABLE_GENERAL_COLUMN_ID + " " + " INTEGER PRIMARY KEY,"
				+ TABLE_GENERAL_COLUMN_HEADING + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_HEADING_HINDI + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_DESCRIPTION + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_DESCRIPTION_HINDI + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_THUMBIMAGE + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_IMAGES + " " + " TEXT,"
				+ TABLE_GENERAL_COLUMN_ADDEDDATE + " " + "DATETIME)";

		// Positions are 0 id, 1 query, 2 answer, 3 send, 4 addeddate and 5 answeraddeddate. The
		// query readers skip index 3 so they can read addeddate at 4.
		String CREATE_QUERYDETAILS_TABLE = "CREATE TABLE "
				+ TABLE_QUERYDETAILS + "(" + TABLE_QUERYDETAILS_COLUMN_ID + " "
				+ " INTEGER PRIMARY KEY ," + TABLE_QUERYDETAILS_COLUMN_QUERY
				+ " " + " INTEGER ," + TABLE_QUERYDETAILS_COLUMN_ASWER + " "
				+ " TEXT," + TABLE_QUERYDETAILS_COLUMN_SENDONLINE + " "
				+ " INTEGER," + TABLE_QUERYDETAILS_COLUMN_ADDEDDATE + " "
				+ " DATETIME," + TABLE_QUERYDETAILS_COLUMN_ANSWERADDEDDATE
				+ " " + " DATETIME)";

		// No table references another, so the order of these statements has no effect.
		db.execSQL(CREATE_CROPDETAILS_TABLE);
		db.execSQL(CREATE_CROP_TABLE);
		db.execSQL(CREATE_CONFIG_TABLE);
		db.execSQL(CREATE_NEWS_TABLE);
		db.execSQL(CREATE_FAQ_TABLE);
		db.execSQL(CREATE_QUERYDETAILS_TABLE);
		db.execSQL(CREATE_GENERAL_TABLE);

		// Seeds the single config row. getConfigRecord, getConfigName and getConfigDeviceId read
		// it as the first row, and the WHERE-less updates change it. Twelve columns receive twelve
		// values, and only addeddate gets a fixed timestamp. id is left out, so SQLite assigns it.
		db.execSQL("INSERT INTO " + TABLE_CONFIG + "(" + TABLE_CONFIG_COLUMN_APPNAME + ","
				+ TABLE_CONFIG_COLUMN_IMAGELEFT + ","
				+ TABLE_CONFIG_COLUMN_IMAGERIGHT + "," + TABLE_CONFIG_COLUMN_DEVICEID + ","
				+ TABLE_CONFIG_COLUMN_ABOUTUS + ","
				+ TABLE_CONFIG_COLUMN_ABOUTUS_HINDI + ","
				+ TABLE_CONFIG_COLUMN_CONTACTUS + ","
				+ TABLE_CONFIG_COLUMN_CONTACTUS_HINDI + ","
				+ TABLE_CONFIG_COLUMN_ADDEDDATE + "," + TABLE_CONFIG_COLUMN_NAME + ","
				+ TABLE_CONFIG_COLUMN_MOBILE + "," + TABLE_CONFIG_COLUMN_ADDRESS + ")"

				+ " VALUES(null, null,null,null,null,null,null,null,'2017-07-01 10:00:00',null,null,null)");
		// execSQL throws on failure, so this message appears only once all seven tables and the
		// config row exist.
		Log.d("Database insert", "success");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drops all seven tables, losing every stored row, and then rebuilds them through
		// onCreate, which also reseeds the config row.
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_NEWS);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_FAQ);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_CROP);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_CONFIG);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_CROPDETAILS);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_QUERYDETAILS);
		db.execSQL("DROP TABLE  IF EXISTS " + TABLE_GENERAL);

		onCreate(db);
	}

	/**
	 * Inserts the row under the caller's id instead of letting SQLite choose one.
	 * SQLiteDatabase.insert signals failure by returning -1 rather than throwing, and that result
	 * is dropped. A news item whose id is already stored is therefore not added, and the caller is
	 * not told. updateNews is the path for changing an existing row.
	 */
	public void addNews(News_Table news) {
		ContentValues values = new ContentValues();
		values.put(TABLE_NEWS_COLUMN_ID, news.getID());
		values.put(TABLE_NEWS_COLUMN_TITLE, news.getTitle());
		values.put(TABLE_NEWS_COLUMN_TITLE_HINDI, news.getTitleHindi());
		values.put(TABLE_NEWS_COLUMN_DESCRIPTION, news.getDescription());
		values.put(TABLE_NEWS_COLUMN_DESCRIPTION_HINDI,
				news.getDescriptionHindi());
		values.put(TABLE_NEWS_COLUMN_ATTACHMENT, news.getImageAttachment());
		values.put(TABLE_NEWS_COLUMN_ADDEDDATE, news.getAddeddate());

		// This closes the helper's shared connection, and the next getWritableDatabase or
		// getReadableDatabase call opens it again.
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_NEWS, null, values);
		db.close();
	}

	/**
	 * Follows the same pattern as addNews. The FAQ's own id is the primary key, so a repeated id
	 * makes the insert return -1 and nothing is written.
	 */
	public void addFaq(Faq_Table faqTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_FAQ_COLUMN_ID, faqTable.getID());
		values.put(TABLE_FAQ_COLUMN_QUESTION, faqTable.getQuestion());
		values.put(TABLE_FAQ_COLUMN_QUESTION_HINDI,
				faqTable.getQuestionHindi());
		values.put(TABLE_FAQ_COLUMN_ANSWER, faqTable.getAnswer());
		values.put(TABLE_FAQ_COLUMN_ANSWER_HINDI, faqTable.getAnswerHindi());
		values.put(TABLE_FAQ_COLUMN_IMAGE_ATTACHMENT,
				faqTable.getImageAttachment());

		values.put(TABLE_FAQ_COLUMN_ADDEDDATE, faqTable.getAddeddate());

		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_FAQ, null, values);
		db.close();
	}

	/**
	 * Stores getThumbimage in the cropimage column. A crop whose id is already present is not
	 * inserted.
	 */
	public void addCrop(Crop_Table cropTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CROP_COLUMN_ID, cropTable.getID());
		values.put(TABLE_CROP_COLUMN_NAME, cropTable.getCropname());
		values.put(TABLE_CROP_COLUMN_NAME_HINDI, cropTable.getCropnameHindi());
		values.put(TABLE_CROP_COLUMN_IMAGE, cropTable.getThumbimage());
		values.put(TABLE_CROP_COLUMN_ADDEDDATE, cropTable.getAddedDate());

		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_CROP, null, values);
		db.close();
	}

	/**
	 * Leaves id out, so SQLite gives the INTEGER PRIMARY KEY the next rowid, normally one above
	 * the largest id, and getQueryId reads that maximum back. With ids 1 to 4 stored, the new row
	 * gets 5.
	 */
	public void addQuery(Query_Table queryTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_QUERYDETAILS_COLUMN_QUERY, queryTable.getQuery());
		values.put(TABLE_QUERYDETAILS_COLUMN_ASWER, queryTable.getAnswer());
		values.put(TABLE_QUERYDETAILS_COLUMN_ADDEDDATE,
				queryTable.getAddedDate());
		values.put(TABLE_QUERYDETAILS_COLUMN_ANSWERADDEDDATE,
				queryTable.getAnswerAddedDate());
		// Every new query starts unsent, which keeps it in getAllQueryNotSendOnline's result until
		// updateQuerySendOnline stores another value.
		values.put(TABLE_QUERYDETAILS_COLUMN_SENDONLINE, 0);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_QUERYDETAILS, null, values);
		db.close();
	}

	/**
	 * The detail row carries both its own id and the id of the crop it belongs to.
	 */
	public void addCropDetails(Crop_Details_Table cropDetailsTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CROPDETAILS_COLUMN_ID, cropDetailsTable.getID());
		values.put(TABLE_CROPDETAILS_COLUMN_CROPID, cropDetailsTable.getCropid());
		values.put(TABLE_CROPDETAILS_COLUMN_HEADING, cropDetailsTable.getHeading());
		values.put(TABLE_CROPDETAILS_COLUMN_HEADING_HINDI,
				cropDetailsTable.getHeadingHindi());
		values.put(TABLE_CROPDETAILS_COLUMN_DESCRIPTION,
				cropDetailsTable.getDescription());
		values.put(TABLE_CROPDETAILS_COLUMN_DESCRIPTION_HINDI,
				cropDetailsTable.getDescriptionHindi());
		values.put(TABLE_CROPDETAILS_COLUMN_THUMBIMAGE,
				cropDetailsTable.getThumbimage());
		values.put(TABLE_CROPDETAILS_COLUMN_ADDEDDATE,
				cropDetailsTable.getAddedDate());

		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_CROPDETAILS, null, values);
		db.close();
	}

	/**
	 * images is written as the single string getImages returns; this class neither splits nor
	 * joins it.
	 */
	public void addGeneral(General_Table generalTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_GENERAL_COLUMN_ID, generalTable.getID());
		values.put(TABLE_GENERAL_COLUMN_HEADING, generalTable.getHeading());
		values.put(TABLE_GENERAL_COLUMN_HEADING_HINDI,
				generalTable.getHeadingHindi());
		values.put(TABLE_GENERAL_COLUMN_DESCRIPTION,
				generalTable.getDescription());
		values.put(TABLE_GENERAL_COLUMN_DESCRIPTION_HINDI,
				generalTable.getDescriptionHindi());
		values.put(TABLE_GENERAL_COLUMN_THUMBIMAGE,
				generalTable.getThumbimage());
		values.put(TABLE_GENERAL_COLUMN_IMAGES, generalTable.getImages());
		values.put(TABLE_GENERAL_COLUMN_ADDEDDATE, generalTable.getAddedDate());

		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_GENERAL, null, values);
		db.close();
	}

	// Get All news
	public ArrayList<News_Table> getAllNews() {
		// Rows are sorted on the addeddate text, newest first. SQLite compares these values as
		// strings, so the order is chronological only when every date uses the same year-first,
		// fixed-width form, and rows with a NULL date come last. An empty table makes moveToFirst
		// return false, and an empty list is returned.
		ArrayList<News_Table> list = new ArrayList<News_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_NEWS + " Order By "
				+ TABLE_NEWS_COLUMN_ADDEDDATE + " Desc ";

		// The inner finally closes the cursor before the outer one closes the database. Errors
		// from either close are swallowed so they cannot replace an exception from rawQuery or the
		// loop, and that exception still reaches the caller.
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						News_Table obj = new News_Table();
						// Indices follow the news CREATE order: 0 id, 1 title, 2 title_hindi, 3
						// description, 4 description_hindi, 5 image_attachment and 6 addeddate.
						obj.setID(cursor.getInt(0));
						obj.setTitle(cursor.getString(1));
						obj.setTitleHindi(cursor.getString(2));
						obj.setDescription(cursor.getString(3));
						obj.setDescriptionHindi(cursor.getString(4));
						obj.setImageAttachment(cursor.getString(5));
						obj.setAddeddate(cursor.getString(6));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	// Get all queries not yet sent online
	public ArrayList<Query_Table> getAllQueryNotSendOnline() {
		ArrayList<Query_Table> list = new ArrayList<Query_Table>();

		// The literal send has to match TABLE_QUERYDETAILS_COLUMN_SENDONLINE. A row with send NULL
		// would not match, because NULL = 0 is not true in SQL, but rows from addQuery never hold
		// NULL there. With no ORDER BY, rows arrive in SQLite's default order.
		String selectQuery = "SELECT  * FROM " + TABLE_QUERYDETAILS
				+ " Where send = 0 ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						Query_Table obj = new Query_Table();
						// Unlike getAllQueryDetails, this reader sets the id, so a caller can pass
						// it to updateQuerySendOnline. Index 3, the send flag, is skipped.
						obj.setID(cursor.getInt(0));
						obj.setQuery(cursor.getString(1));
						obj.setAnswer(cursor.getString(2));
						obj.setAddedDate(cursor.getString(4));
						obj.setAnswerAddedDate(cursor.getString(5));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Same structure as getAllNews, newest addeddate first, with positions 0 id, 1 question, 2
	 * question_hindi, 3 answer, 4 answer_hindi, 5 image_attachment and 6 addeddate.
	 */
	public ArrayList<Faq_Table> getAllFaq() {
		ArrayList<Faq_Table> list = new ArrayList<Faq_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_FAQ + " Order By "
				+ TABLE_FAQ_COLUMN_ADDEDDATE + " Desc ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						Faq_Table obj = new Faq_Table();
						obj.setID(cursor.getInt(0));
						obj.setQuestion(cursor.getString(1));
						obj.setQuestionHindi(cursor.getString(2));
						obj.setAnswer(cursor.getString(3));
						obj.setAnswerHindi(cursor.getString(4));
						obj.setImageAttachment(cursor.getString(5));
						obj.setAddeddate(cursor.getString(6));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Reads 0 id, 1 cropname, 2 cropname_hindi, 3 cropimage into setThumbimage and 4 addeddate,
	 * newest first.
	 */
	public ArrayList<Crop_Table> getAllCrop() {
		ArrayList<Crop_Table> list = new ArrayList<Crop_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_CROP + " Order By "
				+ TABLE_CROP_COLUMN_ADDEDDATE + " Desc ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						Crop_Table obj = new Crop_Table();
						obj.setID(cursor.getInt(0));
						obj.setCropname(cursor.getString(1));
						obj.setCropnameHindi(cursor.getString(2));
						obj.setThumbimage(cursor.getString(3));
						obj.setAddedDate(cursor.getString(4));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Returns only the details whose cropid equals the argument, newest addeddate first, and an
	 * unknown crop id gives an empty list. The int is joined straight into the SQL and needs no
	 * quoting, because it prints as digits with an optional minus sign.
	 */
	public ArrayList<Crop_Details_Table> getAllCropDetails(int cropid) {
		ArrayList<Crop_Details_Table> list = new ArrayList<Crop_Details_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_CROPDETAILS
				+ " where cropid = " + cropid + " order by addeddate DESC ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						Crop_Details_Table obj = new Crop_Details_Table();
						// Reading starts at index 1, so the detail's own id at index 0 is not set
						// on the object.
						obj.setCropid(cursor.getInt(1));
						obj.setHeading(cursor.getString(2));
						obj.setHeadingHindi(cursor.getString(3));
						obj.setDescription(cursor.getString(4));
						obj.setDescriptionHindi(cursor.getString(5));
						obj.setThumbimage(cursor.getString(6));
						obj.setAddedDate(cursor.getString(7));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	// Get all general entries
	public ArrayList<General_Table> getAllGeneral() {
		// Positions 1 to 7 map to heading, heading_hindi, description, description_hindi,
		// thumbimage, images and addeddate, newest first. Index 0, the id, is not read.
		ArrayList<General_Table> list = new ArrayList<General_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_GENERAL + " Order By "
				+ TABLE_GENERAL_COLUMN_ADDEDDATE + " Desc ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						General_Table obj = new General_Table();
						obj.setHeading(cursor.getString(1));
						obj.setHeadingHindi(cursor.getString(2));
						obj.setDescription(cursor.getString(3));
						obj.setDescriptionHindi(cursor.getString(4));
						obj.setThumbimage(cursor.getString(5));
						obj.setImages(cursor.getString(6));
						obj.setAddedDate(cursor.getString(7));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Returns every query whatever its send flag, in SQLite's default order. The id is left unset
	 * and index 3 is skipped.
	 */
	public ArrayList<Query_Table> getAllQueryDetails() {
		ArrayList<Query_Table> list = new ArrayList<Query_Table>();

		String selectQuery = "SELECT  * FROM " + TABLE_QUERYDETAILS;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						Query_Table obj = new Query_Table();
						obj.setQuery(cursor.getString(1));
						obj.setAnswer(cursor.getString(2));
						obj.setAddedDate(cursor.getString(4));
						obj.setAnswerAddedDate(cursor.getString(5));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Returns every crop id, unordered. The add methods insert with the caller's id, so this list
	 * shows which ids are already stored: a record with one of them fails the primary key on
	 * insert and can only be changed through updateCrop.
	 */
	public ArrayList<Integer> getAllCropId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  id FROM " + TABLE_CROP;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Same as getAllCropId, for crop detail rows.
	 */
	public ArrayList<Integer> getAllCropDetailsId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  id FROM " + TABLE_CROPDETAILS;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Same as getAllCropId, for general rows.
	 */
	public ArrayList<Integer> getAllGeneralId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  id FROM " + TABLE_GENERAL;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Same as getAllCropId, for FAQ rows.
	 */
	public ArrayList<Integer> getAllFaqId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  id FROM " + TABLE_FAQ;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Unlike the other id readers, this one selects whole rows, keeps only column 0 (the id) and
	 * orders the result by addeddate, newest first.
	 */
	public ArrayList<Integer> getAllNewsId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  * FROM " + TABLE_NEWS
				+ " order by addeddate DESC ";

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Returns the config ids. After onCreate this is a one-element list holding the id SQLite gave
	 * the seeded row.
	 */
	public ArrayList<Integer> getAllConfigId() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		String selectQuery = "SELECT  * FROM " + TABLE_CONFIG;

		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursor.getInt(0));
					} while (cursor.moveToNext());
				}
			} finally {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		} finally {
			try {
				db.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	/**
	 * Returns a two-element list, English name then Hindi name, for the crop with that id. When no
	 * row matches, it returns null: moveToFirst fails, getString throws on the cursor left before
	 * the first row, and the catch replaces the list with null.
	 */
	public ArrayList<String> getCropName(int cropid) {

		ArrayList<String> list = null;

		String query = "SELECT " + TABLE_CROP_COLUMN_NAME + ","
				+ TABLE_CROP_COLUMN_NAME_HINDI + " FROM " + TABLE_CROP
				+ " where id = " + cropid;
		// Unlike the list readers, this method and the single-value readers below close only the
		// cursor and leave the database open.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			if (cursor != null)
				cursor.moveToFirst();

			list = new ArrayList<String>();
			list.add(cursor.getString(0));
			list.add(cursor.getString(1));

		} catch (Exception ex) {
			Log.i("Config", ex.getMessage());
			list = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Returns the largest query id, which right after addQuery is the id that insert received. On
	 * an empty table, MAX gives one row holding NULL, and any exception leaves the initial 0 to be
	 * returned.
	 */
	public int getQueryId() {
		int queryid = 0;

		String query = "SELECT Max(" + TABLE_QUERYDETAILS_COLUMN_ID + ")"
				+ " FROM " + TABLE_QUERYDETAILS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			if (cursor != null)
				cursor.moveToFirst();
			queryid = cursor.getInt(0);
		} catch (Exception ex) {
			Log.i("Config", ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return queryid;
	}

	/**
	 * Fills a Config_Table from the first config row using indices 0 to 11. Name, mobile and
	 * address at 12 to 14 are left to getConfigName. If the table is empty or a read fails, the
	 * exception is logged and an empty or partly filled object is returned, never null.
	 */
	public Config_Table getConfigRecord() {
		Config_Table configTable = new Config_Table();

		String query = "SELECT * FROM " + TABLE_CONFIG;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			if (cursor != null)
				cursor.moveToFirst();
			configTable.setID(cursor.getInt(0));
			configTable.setDeviceId(cursor.getString(1));
			configTable.setAppname(cursor.getString(2));
			configTable.setAboutus(cursor.getString(3));
			configTable.setAboutusHindi(cursor.getString(4));
			configTable.setAboutusAttachment(cursor.getString(5));
			configTable.setContactus(cursor.getString(6));
			configTable.setContactusHindi(cursor.getString(7));
			configTable.setContactusAttachment(cursor.getString(8));
			configTable.setImageleft(cursor.getString(9));
			configTable.setImageright(cursor.getString(10));
			configTable.setAddedDate(cursor.getString(11));

		} catch (Exception ex) {
			Log.i("Config", ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return configTable;
	}

	/**
	 * Rewrites every column except id on the row with the matching id. If no row matches, update
	 * changes zero rows and nothing is inserted.
	 */
	public void updateCrop(Crop_Table crop_table) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CROP_COLUMN_NAME, crop_table.getCropname());
		values.put(TABLE_CROP_COLUMN_NAME_HINDI, crop_table.getCropnameHindi());
		values.put(TABLE_CROP_COLUMN_IMAGE, crop_table.getThumbimage());
		values.put(TABLE_CROP_COLUMN_ADDEDDATE, crop_table.getAddedDate());
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CROP, values, TABLE_CROP_COLUMN_ID + "="
				+ crop_table.getID(), null);
	}

	/**
	 * Overwrites the question, answers, attachment and date of the FAQ with the same id. An id
	 * that is not in the table changes nothing.
	 */
	public void updateFaq(Faq_Table faq_table) {
		ContentValues values = new ContentValues();
		values.put(TABLE_FAQ_COLUMN_QUESTION, faq_table.getQuestion());
		values.put(TABLE_FAQ_COLUMN_QUESTION_HINDI,
				faq_table.getQuestionHindi());
		values.put(TABLE_FAQ_COLUMN_ANSWER, faq_table.getAnswer());
		values.put(TABLE_FAQ_COLUMN_ANSWER_HINDI, faq_table.getAnswerHindi());
		values.put(TABLE_FAQ_COLUMN_IMAGE_ATTACHMENT,
				faq_table.getImageAttachment());
		values.put(TABLE_FAQ_COLUMN_ADDEDDATE, faq_table.getAddeddate());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_FAQ, values, TABLE_FAQ_COLUMN_ID + "="
				+ faq_table.getID(), null);
	}

	/**
	 * Writes only the answer and its date, leaving the query text and send flag as stored. The
	 * notification is posted after the update whatever number of rows changed, zero included.
	 */
	public void updateQuery(Query_Table query_table) {
		ContentValues values = new ContentValues();
		values.put(TABLE_QUERYDETAILS_COLUMN_ASWER, query_table.getAnswer());
		values.put(TABLE_QUERYDETAILS_COLUMN_ANSWERADDEDDATE,
				query_table.getAnswerAddedDate());
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_QUERYDETAILS, values, TABLE_QUERYDETAILS_COLUMN_ID
				+ "=" + query_table.getID(), null);

		// addNotification for Query Answer
		addNotification();

	}

	/**
	 * Sets the send flag of one query to s. Any value other than 0 takes the row out of
	 * getAllQueryNotSendOnline, and passing 0 puts it back.
	 */
	public void updateQuerySendOnline(int queryid, int s) {
		ContentValues values = new ContentValues();
		values.put(TABLE_QUERYDETAILS_COLUMN_SENDONLINE, s);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_QUERYDETAILS, values, TABLE_QUERYDETAILS_COLUMN_ID
				+ "=" + queryid, null);

	}

	/**
	 * Also rewrites cropid, so an update can move a detail row to another crop.
	 */
	public void updateCropDetails(Crop_Details_Table cropDetailsTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CROPDETAILS_COLUMN_CROPID, cropDetailsTable.getCropid());
		values.put(TABLE_CROPDETAILS_COLUMN_HEADING, cropDetailsTable.getHeading());
		values.put(TABLE_CROPDETAILS_COLUMN_HEADING_HINDI,
				cropDetailsTable.getHeadingHindi());
		values.put(TABLE_CROPDETAILS_COLUMN_DESCRIPTION,
				cropDetailsTable.getDescription());
		values.put(TABLE_CROPDETAILS_COLUMN_DESCRIPTION_HINDI,
				cropDetailsTable.getDescriptionHindi());
		values.put(TABLE_CROPDETAILS_COLUMN_THUMBIMAGE,
				cropDetailsTable.getThumbimage());
		values.put(TABLE_CROPDETAILS_COLUMN_ADDEDDATE,
				cropDetailsTable.getAddedDate());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CROPDETAILS, values, TABLE_CROPDETAILS_COLUMN_ID + "="
				+ cropDetailsTable.getID(), null);
	}

	/**
	 * Same pattern for general rows, matched by id; every column except id is overwritten.
	 */
	public void updateGeneral(General_Table generalTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_GENERAL_COLUMN_HEADING, generalTable.getHeading());
		values.put(TABLE_GENERAL_COLUMN_HEADING_HINDI,
				generalTable.getHeadingHindi());
		values.put(TABLE_GENERAL_COLUMN_DESCRIPTION,
				generalTable.getDescription());
		values.put(TABLE_GENERAL_COLUMN_DESCRIPTION_HINDI,
				generalTable.getDescriptionHindi());
		values.put(TABLE_GENERAL_COLUMN_THUMBIMAGE,
				generalTable.getThumbimage());
		values.put(TABLE_GENERAL_COLUMN_IMAGES,
				generalTable.getImages());
		values.put(TABLE_GENERAL_COLUMN_ADDEDDATE, generalTable.getAddedDate());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_GENERAL, values, TABLE_GENERAL_COLUMN_ID + "="
				+ generalTable.getID(), null);
	}

	/**
	 * Overwrites every column except id on the matching news row. A new addeddate moves the row's
	 * position in getAllNews and getAllNewsId.
	 */
	public void updateNews(News_Table newsTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_NEWS_COLUMN_TITLE, newsTable.getTitle());
		values.put(TABLE_NEWS_COLUMN_TITLE_HINDI, newsTable.getTitleHindi());
		values.put(TABLE_NEWS_COLUMN_DESCRIPTION, newsTable.getDescription());
		values.put(TABLE_NEWS_COLUMN_DESCRIPTION_HINDI,
				newsTable.getDescriptionHindi());
		values.put(TABLE_NEWS_COLUMN_ATTACHMENT, newsTable.getImageAttachment());
		values.put(TABLE_NEWS_COLUMN_ADDEDDATE, newsTable.getAddeddate());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_NEWS, values, TABLE_NEWS_COLUMN_ID + "="
				+ newsTable.getID(), null);
	}

	/**
	 * A null WHERE clause updates every config row, which, with only the seeded row present, means
	 * that row's addeddate.
	 */
	public void updateConfig(String dtime) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CONFIG_COLUMN_ADDEDDATE, dtime);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CONFIG, values, null, null);
	}

	/**
	 * Unlike the other config updates, this one matches by id, so the Config_Table must carry the
	 * stored row's id, as getConfigRecord supplies it. appname, the images, device id, name,
	 * mobile and address are left untouched.
	 */
	public void updateConfigAll(Config_Table configTable) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CONFIG_COLUMN_ABOUTUS, configTable.getAboutus());
		values.put(TABLE_CONFIG_COLUMN_ABOUTUS_HINDI,
				configTable.getAboutusHindi());
		values.put(TABLE_CONFIG_COLUMN_ABOUTUS_ATTACHMENT,
				configTable.getAboutusAttachment());
		values.put(TABLE_CONFIG_COLUMN_CONTACTUS, configTable.getContactus());
		values.put(TABLE_CONFIG_COLUMN_CONTACTUS_HINDI,
				configTable.getContactusHindi());
		values.put(TABLE_CONFIG_COLUMN_CONTACTUS_ATTACHMENT,
				configTable.getContactusAttachment());
		values.put(TABLE_CONFIG_COLUMN_ADDEDDATE, configTable.getAddedDate());
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CONFIG, values, TABLE_CONFIG_COLUMN_ID + "="
				+ configTable.getID(), null);
	}

	/**
	 * Stores name, mobile and address in every config row, and getConfigName returns them in the
	 * same order.
	 */
	public void updateConfigNMA(String n, String m, String a) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CONFIG_COLUMN_NAME, n);
		values.put(TABLE_CONFIG_COLUMN_MOBILE, m);
		values.put(TABLE_CONFIG_COLUMN_ADDRESS, a);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CONFIG, values, null, null);
	}

	/**
	 * Returns [name, mobile, address] from the first config row, with each entry null until
	 * updateConfigNMA has run. The list itself is null when the table is empty and reading throws.
	 */
	public ArrayList<String> getConfigName() {
		ArrayList<String> list = null;

		String query = "SELECT " + TABLE_CONFIG_COLUMN_NAME + ","
				+ TABLE_CONFIG_COLUMN_MOBILE + "," + TABLE_CONFIG_COLUMN_ADDRESS
				+ " FROM " + TABLE_CONFIG;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			if (cursor != null)
				cursor.moveToFirst();

			list = new ArrayList<String>();
			list.add(cursor.getString(0));
			list.add(cursor.getString(1));
			list.add(cursor.getString(2));

		} catch (Exception ex) {
			Log.i("Configgetname", ex.getMessage());
			list = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;

	}

	/**
	 * Returns null both when no device id has been stored in the seeded row yet and when the read
	 * fails.
	 */
	public String getConfigDeviceId() {
		String deviceid = null;

		String query = "SELECT " + TABLE_CONFIG_COLUMN_DEVICEID + " FROM "
				+ TABLE_CONFIG;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			if (cursor != null)
				cursor.moveToFirst();
			deviceid = cursor.getString(0);
		} catch (Exception ex) {
			Log.i("Config", ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return deviceid;

	}

	/**
	 * Writes the device id into every config row, and getConfigDeviceId then reads it from the
	 * first.
	 */
	public void updateConfigDeviceId(String deviceid) {
		ContentValues values = new ContentValues();
		values.put(TABLE_CONFIG_COLUMN_DEVICEID, deviceid);

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_CONFIG, values, null, null);
	}

	// Delete Table by its name
	public void deleteAll(String Table_Name) {

		// A null WHERE clause deletes every row but keeps the table. Table_Name goes straight into
		// the statement, so it has to be one of the TABLE_ names above. getReadableDatabase
		// normally returns the same writable connection, which lets the delete go through.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(Table_Name, null, null);
	}

	public void deleteById(String Table_Name, String id) {

		// The id is bound through the ? placeholder and needs no quoting. Every table here has an
		// id column, so any TABLE_ name works, and an id that matches no row deletes nothing.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(Table_Name, "id=?", new String[] { id });
	}

	/**
	 * Builds and posts a notification that opens QueryMain when tapped.
	 */
	private void addNotification() {

		NotificationCompat.Builder builder =

		new NotificationCompat.Builder(mContext).setSmallIcon(

		R.drawable.zalrovio_logo).setContentTitle("ICAR - ZALROVIO")

		.setContentText("Answer Recieved");

		// Creates an explicit intent for an Activity in your app

		Intent notificationIntent = new Intent(mContext, QueryMain.class);

		// Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
		// update it rather than create another.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,

		notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);

		// Removes the notification once the user taps it.
		builder.setAutoCancel(true);

		// Applies only the default sound; vibration and lights keep the builder's own settings.
		builder.setDefaults(Notification.DEFAULT_SOUND);

		// The notification is posted under the fixed id 0, so each answer replaces the earlier
		// notification instead of adding another, and several answers show as one.
		NotificationManager nm =

		(NotificationManager) mContext

		.getSystemService(Context.NOTIFICATION_SERVICE);

		// Builds the notification and issues it.

		nm.notify(0, builder.build());

	}

}
