/*
 * Shows the text of one file kept in an encrypted vault. Before the file is opened, the activity
 * checks that the device is not an emulator and that the stored device list shares an entry with
 * an allowed list, then writes session-start rows to the local database. onResume starts four
 * repeating timers and onPause or onBackPressed stops them, so the `running` flag pairs each start
 * with one stop and one round of usage saving. A query dialog sends the user's text to a server,
 * creating a new query or updating a known one depending on whether a query code is stored, and
 * handleQueryResponse saves the answer locally. Most methods share ids that onCreate reads from
 * preferences into fields, so onCreate must complete before the other methods use them.
 */
package com.hj.classes.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.callbacks.keys.FormatKeys;
import com.hj.classes.ZoomRio.ui.UiStrings;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayTextDocuments_Local extends AppCompatActivity {

	long recordId;
	long appId;
	String deviceId;
	String productCode;
	String deviceList;
	DatabaseHelper database;
	SharedPreferences prefs;
	String language;
	long deviceSerial;
	double totalUsage;
	public String statusText;
	/**
	 * Starts at 0. This class only reads it, in handleQueryResponse, which goes on only when the
	 * value is exactly 200.
	 */
	int responseCode = 0;
	String vaultFileName;
	String vaultPath;
	boolean isEmulator;
	long productId;
	private Context localizedContext;
	Date lastResumeTime;
	EditText commentInput;
	/**
	 * Runs a DisplayTextTimerTask every 20 s while the activity is running. It is cancelled in
	 * onPause and onBackPressed.
	 */
	Timer heartbeatTimer;
	/**
	 * Created by scheduleRefresh once the document text is on screen. Only onDestroy cancels it,
	 * so it keeps running while the activity is paused.
	 */
	Timer checkTimer;
	Dialog queryDialog;
	MediaRecord[] historyRecords;
	String currentDate;
	Timer refreshTimer;
	MetricsRecord[] metricsRecords;
	String vaultContent;
	/**
	 * Runs a UiRefreshTask2 every second between onResume and the next pause.
	 */
	Timer updateTimer;
	SharedPreferences.Editor prefsEditor;
	long sessionId;
	/**
	 * Runs a TickTimerTask every second between onResume and the next pause.
	 */
	Timer tickTimer;
	/**
	 * Runs a DocumentRefreshTask every 30 s between onResume and the next pause.
	 */
	Timer syncTimer;
	MediaRecord[] sessionRecords;
	String queryCode;
	Date sessionDate;
	MetricsRecord[] archivedRecords;
	public boolean started;
	long accountId;
	/**
	 * saveProgress sets this to the score of the last archived record it loads.
	 */
	double pendingUsage;
	public long elapsedTime = 0;
	Message2[] queryRecords;
	Resources resources;
	public Locale locale;
	TextView messageView;
	private static final String emptyString = "";
	/**
	 * Opened in loadVaultFile and kept open until onDestroy closes it.
	 */
	public CBFSStorageStream fileStream;
	/**
	 * Used as the Retrofit base URL in sendQueryToServer.
	 */
	public static final String PREF_password  = "";
	String recordRef = null;
	String lastMessage;
	String noteText;
	String pendingText;
	Cbvault vault;
	String pendingCode;
	long sessionElapsed;
	String lastValue;
	FirebaseCrashlytics crashlytics;
	/**
	 * Added to the last session rate in uploadSessionRecords, then reset to 0 after the record is
	 * saved.
	 */
	long extraUsage;
	/**
	 * True from onResume until onPause or onBackPressed. It keeps a second resume from starting a
	 * duplicate set of timers, and a second pause from saving twice.
	 */
	boolean running = false;
	TextView contentView;
	CBFSStorageStream rootStream;

	@SuppressWarnings("all")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the screen from dimming while the document is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
		// view. The flag is set again later in onCreate and in both onPause and onResume.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		// Every setup step sits in this single try. An exception at any point is only printed,
		// which leaves the screen in whatever state it had reached and shows no message.
		try {


			super.onCreate(savedInstanceState);
			setContentView(R.layout.display_txt);

			// The editor has to exist before setLocale and applyLocale run, because both of them
			// write the chosen language through it.
			prefsEditor =  getSharedPreferences("", Context.MODE_PRIVATE).edit();

			prefs = getSharedPreferences("", Context.MODE_PRIVATE);
			language = prefs.getString(FormatKeys.decode(""), null);
			// With no stored language, setLocale runs here with an empty tag and then runs again
			// just below. A stored language goes through setLocale only once.
			if(language == null) {
				language = "";
				setLocale("");
			}
			setLocale(language);
			// User-facing strings below come from this localized context through `resources`. The
			// allowed-device array at the device check is read from the activity's own resources
			// instead.
			localizedContext = applyLocale(DisplayTextDocuments_Local.this, language);
			resources = localizedContext.getResources();

			Date timeStamp = new Date();
			String current_Date = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH).format(timeStamp);

			String user_name = prefs.getString(FormatKeys.decode(""), null);
			String access_name = prefs.getString(UiStrings.decode(""), null);

			sessionId = prefs.getLong(FormatKeys.decode(""), 0);
			crashlytics = FirebaseCrashlytics.getInstance();
			crashlytics.setUserId(""+sessionId);
			// Java asserts are disabled unless the runtime turns them on, so a null name gets past
			// these lines and reaches setCustomKey.
			assert user_name != null;
			crashlytics.setCustomKey(UiStrings.decode(""), user_name);
			assert access_name != null;
			crashlytics.setCustomKey(FormatKeys.decode(""), access_name);
			crashlytics.setCustomKey("",true);
			crashlytics.setCustomKey(UiStrings.decode(""), current_Date);

			contentView = (TextView) findViewById(R.id.image_display);
			// ScrollingMovementMethod lets a document longer than the view scroll inside the
			// TextView.
			contentView.setMovementMethod(new ScrollingMovementMethod());

			Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar1);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);


			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);


			isEmulator = checkEmulator();

			// On an emulator, only the alert is shown. No buttons get listeners, no rows are
			// written and the vault stays closed.
			if (isEmulator) {

				showAlert(resources.getString(R.string.DisplayHTMLContent_Emulators));

			}

			else {


				Button question_btn = (Button) findViewById(R.id.ask_query_btn);
				question_btn.setOnClickListener(new ConditionalClickListener(DisplayTextDocuments_Local.this));
				Button home_btn = (Button) findViewById(R.id.home_btn1);
				home_btn.setOnClickListener(new HomeClickListener(DisplayTextDocuments_Local.this));

				Button back_btn = (Button) findViewById(R.id.back_btn1);
				back_btn.setOnClickListener(new FcmTokenCallback(DisplayTextDocuments_Local.this));

				messageView = (TextView) findViewById(R.id.my_text);


				database = new DatabaseHelper(this);


				Licensing.allow(getApplicationContext());


				// Missing preferences come back as 0 for numbers and null for strings. Those
				// defaults then pass straight into the records built below.
				String user_name4 = prefs.getString(FormatKeys.decode(""), null);
				String access_name4 = prefs.getString(UiStrings.decode(""), null);
				int device_seq = prefs.getInt(FormatKeys.decode(""), 0);
				int product_id = prefs.getInt(UiStrings.decode(""), 0);
				deviceId = prefs.getString(FormatKeys.decode(""), null);
				sessionDate = new Date();
				currentDate = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH).format(sessionDate);
				sessionId = prefs.getLong(FormatKeys.decode(""), 0);
				deviceSerial = prefs.getLong(UiStrings.decode(""), 0);
				String user_code = prefs.getString(FormatKeys.decode(""), null);
				String user_pin = prefs.getString(UiStrings.decode(""), null);
				appId = prefs.getLong(FormatKeys.decode(""), 0);
				accountId = prefs.getLong(UiStrings.decode(""), 0);
				recordRef = prefs.getString(FormatKeys.decode(""), null);
				productId = prefs.getLong(UiStrings.decode(""), 0);
				recordId = prefs.getLong(FormatKeys.decode(""), 0);

				// An empty list shows a toast and stops setup before anything is written or
				// opened. A null list throws at length() and ends up in the outer catch.
				deviceList = database.fetchDeviceList(accountId, deviceId, sessionId);

				if (deviceList.length() == 0) {

					FancyToast.makeText(getApplicationContext(),resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

					return;

				} 

				String[] allowedDevices = getResources().getStringArray(R.array.AllowedDevices_for);

				// Each piece of the split list is compared with the allowed names by exact,
				// case-sensitive string equality.
				String[] deviceSplits = deviceList.split(UiStrings.decode(""));



				ArrayList<String> allowedDevisesList = new ArrayList<>(Arrays.asList(allowedDevices));



				ArrayList<String> deviceSplitedList = new ArrayList<>(Arrays.asList(deviceSplits));

				boolean containsAny = false;

				// The loop stops at the first allowed name found among the pieces. For example,
				// pieces {X, Y} with an allowed array {Z, Y} fail on Z, match on Y and set
				// containsAny.
				for (String device : allowedDevisesList) {

					if (deviceSplitedList.contains(device)) {

						containsAny = true;

						break;

					}
				}

				if (!containsAny) {

					deviceList = null;

					FancyToast.makeText(getApplicationContext(),resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

					return; 
				}




				// When product_id is 1, device_seq picks which stored values make up productCode,
				// from 1 to 6. Any other device_seq leaves productCode null. Any other product_id
				// sets it to an empty string.
				if(product_id == 1) {

					if(device_seq == 1) {

						productCode = deviceId;

					}

					if(device_seq == 2) {

						productCode = user_name4;

					}

					if(device_seq == 3) {

						productCode = access_name4;

					}

					if(device_seq == 4) {

						productCode = deviceId+FormatKeys.decode("")+access_name4;

					}


					if(device_seq == 5) {

						productCode = deviceId+UiStrings.decode("")+user_name4;

					}

					if(device_seq == 6) {

						productCode = new StringBuilder()
								.append(deviceId)
								.append(FormatKeys.decode(""))
								.append(user_name4)
								.append(UiStrings.decode(""))
								.append(access_name4)
								.toString();

					}
				}

				else {

					productCode = "";

				}





				// When no metrics row exists yet for this product, app, session and device serial,
				// a full record is inserted with level 1 and zeroed counters.
				if (database.countRows(productId, appId, sessionId, deviceSerial) == 0) {


					MetricsRecord mediaRecord = new MetricsRecord();
					mediaRecord.setTitle(user_code);
					mediaRecord.setSubject(user_pin);
					mediaRecord.setCode(FormatKeys.decode(""));
					mediaRecord.setPosition(0L);
					mediaRecord.setOffset(0L);
					mediaRecord.setTag(UiStrings.decode(""));
					mediaRecord.setNote(null);
					mediaRecord.setAppId(appId);
					mediaRecord.setDeviceSerial(deviceSerial);
					mediaRecord.setSessionId(sessionId);
					mediaRecord.setDeviceId(deviceId);


					// A missing or empty recordRef is stored as id 0. A value that is not a number
					// throws NumberFormatException, which ends setup through the outer catch. The
					// same rule applies wherever recordRef is parsed below.
					if (recordRef == null || recordRef.isEmpty()) {

						mediaRecord.setRecordId(0);

					}

					else {

						mediaRecord.setRecordId(Long.parseLong(recordRef));


					}

					mediaRecord.setLevel(1);
					mediaRecord.setRatio(0.0);
					mediaRecord.setRevision(recordId);
					mediaRecord.setDuration(0l);
					mediaRecord.setDate(currentDate);
					mediaRecord.setRecordKey(currentDate);
					mediaRecord.setSessionTime(sessionId);
					mediaRecord.setVersion(1);
					mediaRecord.setAccountId(accountId);
					mediaRecord.setCreatedAt(currentDate);
					mediaRecord.setProductId(productId);
					mediaRecord.setUpdatedAt(currentDate);

					database.insertEntry(mediaRecord);


					long record_id4 = prefs.getLong(FormatKeys.decode(""), 0);
					DownloadTask downO = new DownloadTask();
					downO.setQueueId(record_id4);
					downO.setStatus(1);
					downO.setCreatedTime(sessionDate.getTime());

					// Sets status 1 and stamps the session start time on the link row whose queue
					// id is stored in preferences.
					database.updateLinks(downO);


				}

				else {



					// A later visit gets the next level number. For example, if getIntByNameKeys
					// returns 3, the new record is stored with level 4.
					int instance_id = database.getIntByNameKeys(productId, appId, sessionId, deviceId) + 1;


					MetricsRecord mediaRecord = new MetricsRecord();
					mediaRecord.setDeviceSerial(deviceSerial);
					mediaRecord.setLevel(instance_id);
					mediaRecord.setCurrentDate(currentDate);
					mediaRecord.setStartTime(sessionId);

					if (recordRef == null || recordRef.isEmpty()) {

						mediaRecord.setRecordId(0);

					}

					else {

						mediaRecord.setRecordId(Long.parseLong(recordRef));

					}
					mediaRecord.setAppId(appId);
					mediaRecord.setAccountId(accountId);
					mediaRecord.setCreatedAt(currentDate);
					mediaRecord.setDeviceId(deviceId);
					mediaRecord.setProductId(productId);

					database.storeMetrics(mediaRecord);




					long record_id45 = prefs.getLong(UiStrings.decode(""), 0);

					DownloadTask downO5 = new DownloadTask();
					downO5.setQueueId(record_id45);
					downO5.setStatus(1);
					downO5.setCreatedTime(sessionDate.getTime());
					database.updateLinks(downO5);


				}


				// The page counter works like the metrics rows. The first ItemMeta for the key
				// gets recordId 1 and a 0.0 ratio. Each later one gets queryIntWhere + 1 and goes
				// through saveEntry, without a ratio being set.
				if (database.countItemMeta(productId, appId, sessionId, deviceSerial) == 0) {


					ItemMeta pageRecord = new ItemMeta();
					pageRecord.setAppId(appId);
					pageRecord.setAccountId(deviceSerial);
					pageRecord.setRevision(recordId);
					pageRecord.setCreated(sessionId);
					pageRecord.setProductId(productId);
					pageRecord.setRecordId(1);
					pageRecord.setRatio(0.0);
					pageRecord.setLabel(currentDate);



					database.saveItemMeta(pageRecord);


				}


				else {

					int total_page_item = database.queryIntWhere(appId, sessionId, productId, deviceSerial)+1;



					ItemMeta pageRecord = new ItemMeta();
					pageRecord.setAppId(appId);
					pageRecord.setAccountId(deviceSerial);
					pageRecord.setRevision(recordId);
					pageRecord.setCreated(sessionId);
					pageRecord.setProductId(productId);
					pageRecord.setRecordId(total_page_item);
					pageRecord.setLabel(currentDate);


					database.saveEntry(pageRecord);



				}



				long  record_id = prefs.getLong(FormatKeys.decode(""), 0);


				// Session-start usage row. Its counters start at 0 and its position is 1, and the
				// later usage rows from uploadSessionRecords are saved alongside it.
				MediaRecord mediaRecord = new MediaRecord();
				mediaRecord.setUpdateTime(0l);
				mediaRecord.setLength(record_id);
				mediaRecord.setFileId(appId);
				mediaRecord.setSize(deviceSerial);


				if (recordRef == null || recordRef.isEmpty()) {

					mediaRecord.setFlags(0);

				}

				else {

					mediaRecord.setFlags(Long.parseLong(recordRef));

				}

				mediaRecord.setStartDate(currentDate);
				mediaRecord.setTag(currentDate);
				mediaRecord.setRate(0.0);
				mediaRecord.setStartTime(0L);
				mediaRecord.setLabel(currentDate);
				mediaRecord.setTotal(0L);
				mediaRecord.setNote(currentDate);
				mediaRecord.setDuration(sessionId);
				mediaRecord.setAuthor(currentDate);
				mediaRecord.setOffset(sessionId);
				mediaRecord.setPosition(1);
				mediaRecord.setTimestamp(accountId);
				mediaRecord.setDescription(deviceId);
				mediaRecord.setCount(productId);
				mediaRecord.setElapsed(recordId);




				long insertedRowId = database.insertMediaRecord(mediaRecord); 



				// The new row id is kept in preferences so that other code can find this row after
				// the activity is recreated.
				prefsEditor.putLong(UiStrings.decode(""), insertedRowId);
				prefsEditor.apply();


				// Called only after every start row is written. A vault failure therefore shows
				// its error without undoing those rows.
				loadVaultFile();

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Opens the vault file named in preferences and reads its root data. A password is derived by
	 * encrypting that root text with CryptoUtils. Only when the vault accepts the password is the
	 * file named by a vault tag opened and its text shown.
	 */
	public void loadVaultFile() {

		try {


			vaultPath = prefs.getString(FormatKeys.decode(""), null);

			vault = new Cbvault();

			vault.setRuntimeLicense(UiStrings.decode(""));

			vault.setVaultFile(vaultPath);

			// 47 is the character code of '/', which becomes the separator for paths inside the
			// vault.
			vault.setPathSeparator(47);

			vault.setUseJournaling(false);

			vault.setUseAccessTime(false);


			vault.setVaultEncryption(2);


			vault.openVault(2);



			rootStream = vault.openRootData();

			// The whole root stream is read in one call. The length is cast to int, so a stream
			// longer than Integer.MAX_VALUE bytes would be cut short by the cast.
			byte[] rootData = rootStream.read((int)rootStream.getLength());
			rootStream.close();


			String rootText = new String(rootData, "");



			String password = (new CryptoUtils()).encrypt(rootText, FormatKeys.decode(""), false);


			// When the password is rejected, nothing is shown and no dialog appears, so the text
			// view stays empty.
			if (vault.checkVaultPassword(password)) {

				vault.setVaultPassword(password);

				// When the vault is not active, vaultFileName keeps its earlier value, which is
				// null on the first call, and openFile receives that value.
				if (vault.isActive()) {


					vaultFileName = vault.getFileTagAsString(UiStrings.decode(""), FormatKeys.decode(""));
				}



				try {



					fileStream = vault.openFile(vaultFileName, 2, true, false, password);


					// ByteArrayInputStream.available() returns all bytes that remain unread, so
					// the buffer ends up holding the complete file.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
					int available = inputStream.available();
					byte[] buffer = new byte[available];

					inputStream.read(buffer, 0, available);

					// The bytes are decoded as UTF-8 and shown unchanged.
					String encryptedText = ( new String(buffer, StandardCharsets.UTF_8));

					contentView.setText(encryptedText);

					// The check timer starts only after the text has been set, so it never runs
					// for a document that failed to load.
					scheduleRefresh();

				} catch (CBFSStorageException ex2) {

					showErrorDialog(ex2.getMessage());
					ex2.printStackTrace();
				}


			} 
		} 

		catch (Exception e) {

			try {

				showErrorDialog(e.getMessage());
				e.printStackTrace();

			} catch (Exception ex) {

				showErrorDialog(ex.getMessage());
				ex.printStackTrace();
			}

		}
	}



	/**
	 * Saves one usage MediaRecord whose rate is the last loaded session rate plus extraUsage, then
	 * resets both totals. onPause, onBackPressed, refreshDisplay and refreshDocument all call it,
	 * so each of those calls adds one row.
	 */
	public void uploadSessionRecords() {



		try {



			Date dateTime = new Date();
			String formattedDateTime = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH).format(dateTime);

			long record_id = prefs.getLong(UiStrings.decode(""), 0);

			// The cast keeps only the low 32 bits of an id outside the int range.
			int recordNo = (int) record_id;



			sessionRecords = database.loadSessionRecords(accountId, record_id, sessionId, appId, productId, deviceId);


			// Each pass overwrites totalUsage, so it ends up holding the rate of the last record.
			// For example, rates 2.0 and 5.0 with extraUsage 3 give a saved rate of 8.0. An empty
			// array leaves totalUsage at its previous value.
			for(int i = 0; i < sessionRecords.length; i++) {

				totalUsage = sessionRecords[i].getRate();

			}

			double pending_total_usage = totalUsage+extraUsage;



			MediaRecord mediaRecord = new MediaRecord();
			mediaRecord.setRate(pending_total_usage);
			mediaRecord.setTag(formattedDateTime); 
			mediaRecord.setAuthor(currentDate);
			mediaRecord.setOffset(sessionId);
			mediaRecord.setIndex(recordNo);
			mediaRecord.setFileId(appId);
			mediaRecord.setDuration(sessionId);
			mediaRecord.setSize(deviceSerial);


			if (recordRef == null || recordRef.isEmpty()) {

				mediaRecord.setFlags(0);

			}

			else {

				mediaRecord.setFlags(Long.parseLong(recordRef));

			}

			mediaRecord.setTimestamp(accountId);
			mediaRecord.setDescription(deviceId);
			mediaRecord.setCount(productId);

			database.saveMediaRecord(mediaRecord);



			// The reset happens only after a successful save. If saving throws, both values are
			// carried into the next call.
			extraUsage = 0;
			totalUsage = 0;


		} 

		catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Closes out the current session in the database. It stamps the end time on a MetricsRecord,
	 * updates the session counters, and saves that record together with an ItemMeta in a single
	 * saveSessionPair call.
	 */
	public void saveProgress() {


		try {



			Date dateTime = new Date();
			String formattedDateTime = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH).format(dateTime);



			archivedRecords = database.fetchHistory(deviceSerial, deviceId, appId, productId, sessionId);

			// Each pass overwrites pendingUsage, so it ends up holding the score of the last
			// archived record. Nothing else in this method reads it.
			for(int i = 0; i < archivedRecords.length; i++) {

				pendingUsage = archivedRecords[i].getScore();

			}



			MetricsRecord mediaRecord = new MetricsRecord();
			mediaRecord.setDeviceSerial(deviceSerial);
			mediaRecord.setRatio(0.0);
			mediaRecord.setCurrentDate(currentDate);
			mediaRecord.setStartTime(sessionId);

			if (recordRef == null || recordRef.isEmpty()) {

				mediaRecord.setRecordId(0);

			}

			else {

				mediaRecord.setRecordId(Long.parseLong(recordRef));

			}

			mediaRecord.setAppId(appId);
			mediaRecord.setSessionId(sessionId);
			mediaRecord.setAccountId(accountId);
			mediaRecord.setDeviceId(deviceId);
			mediaRecord.setEndDate(formattedDateTime);
			mediaRecord.setProductId(productId);


			// This one preference value is passed both to updateSessionCounters and as the
			// ItemMeta's product id.
			long os_device_id = prefs.getLong(UiStrings.decode(""), 0);



			database.updateSessionCounters(appId, sessionId, deviceSerial, os_device_id);




			ItemMeta pageRecord = new ItemMeta();

			pageRecord.setAppId(appId);
			pageRecord.setAccountId(deviceSerial);
			pageRecord.setCreated(sessionId);
			pageRecord.setProductId(os_device_id);
			pageRecord.setRatio(0.0);
			pageRecord.setLabel(formattedDateTime);


			database.saveSessionPair(mediaRecord, pageRecord);


			// sessionElapsed is zeroed only when every step above has succeeded.
			sessionElapsed = 0;



		} catch (Exception e) {

			e.printStackTrace();
		}
	}




	public void scheduleRefresh() {

		try {

			// Each call creates a new Timer and puts it in checkTimer, and onDestroy cancels only
			// the one held there. The task first runs after 1 s and then every 3 s on the Timer's
			// own thread.
			checkTimer = new Timer();
			checkTimer.scheduleAtFixedRate(new TextMoveTimerTask(DisplayTextDocuments_Local.this), 1000, 3000);


		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	@Override
	protected void onPause() {

		try {

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);

			super.onPause();

			// Stops and saves only when a resume started the timers, and checkTimer is left
			// running.
			if(running) {

				running = false;

				if(tickTimer != null) {

					tickTimer.cancel();
					tickTimer = null;

				}

				if(updateTimer != null) {

					updateTimer.cancel();
					updateTimer = null;

				}

				if(refreshTimer != null) {

					refreshTimer.cancel();
					refreshTimer = null;


				}

				if(heartbeatTimer != null) {

					heartbeatTimer.cancel();
					heartbeatTimer = null;


				}

				if(syncTimer != null) {

					syncTimer.cancel();
					syncTimer = null;


				}

				// saveProgress and uploadSessionRecords each catch their own exceptions, so a
				// failure in the first does not stop the second from running.
				saveProgress();

				uploadSessionRecords();

			}



		} catch (Exception e) {

			e.printStackTrace();

		}
	}




	@Override
	protected void onResume() {

		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);

			super.onResume();

			// Reset on every resume, so it marks the start of the current visible stretch rather
			// than the first launch.
			lastResumeTime = new Date();

			// All four timers start with no delay. The timer that scheduleRefresh owns is not
			// among them.
			if(!running) {

				running = true;

				startTickTimer();

				startPollTimer();


				startHeartbeatTimer();



				startSyncTimer();


			}

		} catch (Exception e) {

			e.printStackTrace();

		}
	}




	/**
	 * Joins the model, brand, OS release and SDK level with decoded separators. If the result
	 * already begins with the manufacturer name, it is only capitalized. Otherwise the capitalized
	 * manufacturer and a separator go in front of it.
	 */
	public String getDeviceDescription() {
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		String brand = Build.BRAND;
		String version = Build.VERSION.RELEASE;
		int sdk = Build.VERSION.SDK_INT;
		String fullInfo = new StringBuilder().insert(0, model).append(UiStrings.decode("")).append(brand).append(FormatKeys.decode("")).append(version).append(UiStrings.decode("")).append(sdk)
				.toString();
		String deviceDescription;
		if (fullInfo.startsWith(manufacturer)) {
			deviceDescription = capitalize(fullInfo);
		} else {
			deviceDescription = new StringBuilder().insert(0, capitalize(manufacturer)).append(FormatKeys.decode("")).append(fullInfo).toString();
		}
		return deviceDescription;
	}

	private String capitalize(String str) {
		// Null or empty input gives an empty string. Only the first character can change, so
		// "phone x" becomes "Phone x" and "Phone x" is returned unchanged.
		if (str == null || str.length() == 0) {
			return "";
		}
		char first = str.charAt(0);
		if (Character.isUpperCase(first)) {
			return str;
		} else {
			return Character.toUpperCase(first) + str.substring(1);
		}
	}



	/**
	 * Runs groups of build-property checks in order and returns true at the first group that
	 * matches. The last group also checks for a file on external storage. An exception keeps
	 * whatever result had been reached when it was thrown.
	 */
	public boolean checkEmulator() {
		boolean result = false;
		try {
			// this result is replaced by the next check
			result 	= 	(android.os.Build.FINGERPRINT.contains(UiStrings.decode(""))
					|| android.os.Build.FINGERPRINT.contains(FormatKeys.decode(""))
					|| android.os.Build.FINGERPRINT.contains(UiStrings.decode(""))
					|| android.os.Build.FINGERPRINT.contains(FormatKeys.decode("")));
			result 	= 	(android.os.Build.FINGERPRINT.startsWith(UiStrings.decode(""))
					|| android.os.Build.FINGERPRINT.startsWith(FormatKeys.decode(""))
					|| android.os.Build.MODEL.contains("")
					|| android.os.Build.MODEL.contains(UiStrings.decode(""))
					|| android.os.Build.MODEL.contains(FormatKeys.decode(""))
					|| android.os.Build.MANUFACTURER.contains(UiStrings.decode("")));
			if (result)
				return true;
			// The build fields are joined and lowercased, so a marker below can match only in its
			// lowercase form, and it can also match across the boundary between two fields.
			String buildDetails = (android.os.Build.FINGERPRINT + android.os.Build.DEVICE
					+ android.os.Build.MODEL + android.os.Build.BRAND
					+ android.os.Build.PRODUCT + android.os.Build.MANUFACTURER
					+ android.os.Build.HARDWARE + android.os.Build.CPU_ABI).toLowerCase();
			result |= (buildDetails.contains(FormatKeys.decode("")));
			result |= (buildDetails.contains(UiStrings.decode("")));
			result |= (buildDetails.contains(FormatKeys.decode("")));
			result |= (buildDetails.contains(UiStrings.decode("")));
			result |= (buildDetails.contains(FormatKeys.decode("")));
			result |= (buildDetails.contains(UiStrings.decode("")));
			result |= (buildDetails.contains(FormatKeys.decode("")));
			result |= (buildDetails.contains(UiStrings.decode("")));
			if (result)
				return true;
			result |= (android.os.Build.BRAND.startsWith(FormatKeys.decode("")) && android.os.Build.DEVICE.startsWith(UiStrings.decode("")));
			result |= (android.os.Build.PRODUCT.equals(FormatKeys.decode("")) || android.os.Build.PRODUCT.contains(UiStrings.decode("")))
					|| android.os.Build.PRODUCT.contains(FormatKeys.decode(""));
			result |= UiStrings.decode("").equals(android.os.Build.HARDWARE);
			if (result)
				return true;
			result |= "".equals(android.os.Build.PRODUCT);
			// The emulator file is looked for at external storage root, then two decoded path
			// segments joined with the platform separator.
			String rootPath = Environment.getExternalStorageDirectory().toString();
			String rootFile = new StringBuilder()
					.insert(0, rootPath)
					.append(File.separatorChar)
					.append(FormatKeys.decode(""))
					.append(File.separatorChar)
					.append(UiStrings.decode(""))
					.toString();
			File qemuFile = new File(rootFile);
			result |= qemuFile.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}



	@Override
	protected void onDestroy() {
		// Releases in order the check timer, the file stream and the vault. If one of them throws,
		// the later ones are skipped, but super.onDestroy still runs because it sits outside the
		// try.
		try {
			if (checkTimer != null) {
				checkTimer.cancel();
				checkTimer = null;
			}
			if (fileStream != null) {
				fileStream.close();
			}
			if (vault != null) {
				vault.closeVault();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		try {

			// The base class handles back first. The timers are then stopped and the session saved
			// before the activity starts MainActivity.
			super.onBackPressed();

			if(tickTimer != null) {

				tickTimer.cancel();
				tickTimer = null;

			}

			if(updateTimer != null) {

				updateTimer.cancel();
				updateTimer = null;

			}



			if(refreshTimer != null) {

				refreshTimer.cancel();
				refreshTimer = null;

			}

			if(heartbeatTimer != null) {

				heartbeatTimer.cancel();
				heartbeatTimer = null;

			}

			if(syncTimer != null) {
				syncTimer.cancel();
				syncTimer = null;
			}

			saveProgress();

			uploadSessionRecords();
			// saved here, so the pause that follows has nothing left to save
			running = false;


			Intent intent = new Intent(DisplayTextDocuments_Local.this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing MainActivity
			// instead of adding another instance of it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}


	/**
	 * The alert cannot be cancelled, so its single button, handled by ExitDialogListener, is the
	 * only way to close it. It reads `resources`, so it must not run before onCreate has set that
	 * field.
	 */
	public void showAlert(String text) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(text)
					.setCancelable(false)
					.setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
							new ExitDialogListener(DisplayTextDocuments_Local.this));
			AlertDialog alert = builder.create();
			alert.show();


		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Builds the query dialog. It fills the text box with the body of the first stored message, if
	 * there is one, and remembers that message's code in queryCode. When no message exists,
	 * queryCode keeps its earlier value.
	 */
	public void showQueryDialog() {

		try {

			queryDialog = new Dialog(this);
			queryDialog.setCancelable(false);
			queryDialog.setContentView(R.layout.ask_query);

			// sendQueryToServer and handleQueryResponse both read this field later. Until the
			// dialog has been built, it is null and any read throws.
			commentInput = (EditText)queryDialog.findViewById(R.id.tech_comment_enter);

			Button ratingCancel = (Button)queryDialog.findViewById(R.id.ratingcancel);
			Button ratingConfirm = (Button)queryDialog.findViewById(R.id.ratingconfirm);


			long get_user = prefs.getLong(UiStrings.decode(""), 0);
			long os_account_id = prefs.getLong(FormatKeys.decode(""), 0);


			long user_name2 = prefs.getLong(UiStrings.decode(""), 0);
			long access_name2 = prefs.getLong(FormatKeys.decode(""), 0);

			queryRecords = database.loadMessages(get_user, os_account_id, user_name2, access_name2);

			String query_string = null;

			if(queryRecords.length != 0) {


				query_string = queryRecords[0].getBody();
				queryCode = queryRecords[0].getCode();
			}



			if (query_string != null) {

				commentInput.setText(query_string);

			}

			else {

				commentInput.setText("");

			}


			ratingCancel.setOnClickListener(new TextDialogDismissListener(DisplayTextDocuments_Local.this));
			ratingConfirm.setOnClickListener(new ConfirmDismissListener(DisplayTextDocuments_Local.this));


			queryDialog.show();


		}

		catch (Exception e) {

			e.printStackTrace();
		}


	}


	public void startPollTimer()  {

		try {
			updateTimer = new Timer();
			// Replaces updateTimer without cancelling the old Timer. Only the `running` check in
			// onResume keeps two from running at once.
			updateTimer.scheduleAtFixedRate(new UiRefreshTask2(DisplayTextDocuments_Local.this), 0, 1000);


		}

		catch (Exception e) {

			e.printStackTrace();
		}

	}


	public void startTickTimer()  {

		try {
			tickTimer = new Timer();
			// Same pattern as the poll timer, running a TickTimerTask once a second, starting at
			// once.
			tickTimer.scheduleAtFixedRate(new TickTimerTask(DisplayTextDocuments_Local.this), 0, 1000);


		}

		catch (Exception e) {

			e.printStackTrace();
		}

	}




	/**
	 * Sends the typed query to the server. When queryCode is non-empty it calls updateContentQuery
	 * and includes the code, and otherwise it calls createContentQuery. Offline, the only effect
	 * is the toast from checkNetwork.
	 */
	public void sendQueryToServer() {

		try {

			if(checkNetwork()) {

				String access_token = prefs.getString(UiStrings.decode(""), null);


				OkHttpClient.Builder client = new OkHttpClient.Builder();
				// Both the connect and read timeouts are five minutes, and the calls are enqueued,
				// so this method returns before any answer arrives.
				client.connectTimeout(5, TimeUnit.MINUTES);
				client.readTimeout(5, TimeUnit.MINUTES);
				client.build();

				Retrofit retrofit = new Retrofit.Builder()
						.baseUrl(PREF_password)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create())
						.client(client.build())
						.build();

				ApiService loginService = retrofit.create(ApiService.class);

				long media_rowid3 = prefs.getLong(FormatKeys.decode(""), 0);
				long os_account_id3 = prefs.getLong(UiStrings.decode(""), 0);
				String os_account_name3 = prefs.getString(FormatKeys.decode(""), null);
				String os_account_pin3 = prefs.getString(UiStrings.decode(""), null);
				long os_record_id3 = prefs.getLong(FormatKeys.decode(""), 0);
				long os_session_id3 = prefs.getLong(UiStrings.decode(""), 0);
				String os_title3 = prefs.getString(FormatKeys.decode(""), null);


				JSONObject	json = new JSONObject();

				DatabaseHelper databaseHelper3 = new DatabaseHelper(this);



				// When no stored message exists, queryCode keeps the value it had, which came from
				// the dialog or an earlier call. That value decides between update and create
				// below.
				queryRecords = databaseHelper3.loadMessages(media_rowid3, os_account_id3, os_record_id3, os_session_id3);

				if(queryRecords.length != 0) {



					queryCode = queryRecords[0].getCode();


				}



				if(queryCode != null && !queryCode.isEmpty()) {

					JSONObject responseVideo1 = new JSONObject();

					responseVideo1.put(UiStrings.decode(""), os_account_id3);
					responseVideo1.put(FormatKeys.decode(""), os_account_name3);
					responseVideo1.put(UiStrings.decode(""), os_session_id3);
					responseVideo1.put(FormatKeys.decode(""), os_title3);
					responseVideo1.put(UiStrings.decode(""), media_rowid3);



					String enteredComment3 = commentInput.getText().toString();

					// An empty comment is sent as JSON null rather than as an empty string.
					if (!enteredComment3.isEmpty()) {

						responseVideo1.put(FormatKeys.decode(""), enteredComment3);

					} 

					else {

						responseVideo1.put(UiStrings.decode(""), JSONObject.NULL);

					}


					responseVideo1.put(FormatKeys.decode(""), os_account_pin3);
					responseVideo1.put(UiStrings.decode(""), os_record_id3);
					responseVideo1.put(FormatKeys.decode(""), JSONObject.NULL);

					responseVideo1.put(UiStrings.decode(""), queryCode);


					json.put(FormatKeys.decode(""), responseVideo1);
					json.put(UiStrings.decode(""), queryCode);

					// If the token preference is missing, Java string concatenation turns it into
					// the text "null" in the header.
					loginService.updateContentQuery(json.toString(), FormatKeys.decode("") + access_token)
							.enqueue(new PermissionRationaleCancelListener(DisplayTextDocuments_Local.this));



				}

				else {

					JSONObject responseVideo1 = new JSONObject();

					responseVideo1.put(UiStrings.decode(""), os_account_id3);
					responseVideo1.put(FormatKeys.decode(""), os_account_name3);
					responseVideo1.put(UiStrings.decode(""), os_session_id3);
					responseVideo1.put(FormatKeys.decode(""), os_title3);
					responseVideo1.put(UiStrings.decode(""), media_rowid3);



					String enteredComment3 = commentInput.getText().toString();

					if (!enteredComment3.isEmpty()) {

						responseVideo1.put(FormatKeys.decode(""), enteredComment3);

					} 

					else {

						responseVideo1.put(UiStrings.decode(""), JSONObject.NULL);

					}


					responseVideo1.put(FormatKeys.decode(""), os_account_pin3);
					responseVideo1.put(UiStrings.decode(""), os_record_id3);
					responseVideo1.put(FormatKeys.decode(""), JSONObject.NULL);

					json.put(UiStrings.decode(""), responseVideo1);


					loginService.createContentQuery(json.toString(), FormatKeys.decode("") + access_token)
							.enqueue(new TextDocumentsCallback(DisplayTextDocuments_Local.this));

				}


			}

		}

		catch (Exception e) {

			e.printStackTrace();
		}


	}



	public boolean checkNetwork() {

		// A connection counts only when an active network exists and is both connected and
		// available. Otherwise the user gets a warning toast and the method returns false.
		ConnectivityManager conManager = (ConnectivityManager) getApplicationContext().getSystemService(FormatKeys.decode(""));
		NetworkInfo info = conManager.getActiveNetworkInfo();
		boolean netInfo = info != null && info.isConnected() && info.isAvailable();

		if (!netInfo) {

			FancyToast.makeText(getApplicationContext(),resources.getString(R.string.MainActivity_No_Internet_connection),FancyToast.LENGTH_LONG,FancyToast.WARNING,true).show();
		}

		return netInfo;
	}





	/**
	 * Saves the language, then returns a context whose resources use it. On API 24 and newer that
	 * is a new configuration context. On older versions the existing context's resources are
	 * updated in place and the same context is returned.
	 */
	public Context applyLocale(Context context, String language) {
		prefsEditor.putString(UiStrings.decode(""), language);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return createLocaleContext(context, language);
		} else {
			return updateLocaleContext(context, language);
		}
	}

	public Context createLocaleContext(Context context, String language) {
		Locale locale = new Locale(language);
		// Sets the default locale for the whole process, not just this context.
		Locale.setDefault(locale);
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(locale);
		config.setLayoutDirection(locale);
		return context.createConfigurationContext(config);
	}

	public Context updateLocaleContext(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.locale = locale;
		// Layout direction can only be set from API 17 on, so older versions keep their current
		// direction.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLayoutDirection(locale);
		}
		res.updateConfiguration(config, res.getDisplayMetrics());
		return context;
	}





	/**
	 * Same non-cancellable layout as showAlert, but its button is handled by
	 * DismissDialogClickListener2. It shows both errors and the submitted or updated notices.
	 */
	public void showErrorDialog(String text) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(text)
					.setCancelable(false)
					.setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
							new DismissDialogClickListener2(DisplayTextDocuments_Local.this));
			AlertDialog alert = builder.create();
			alert.show();


		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Stores the tag and pushes the locale into the base context's resources through the
	 * deprecated updateConfiguration call, which is why the deprecation warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	public void setLocale(String lang) {



		try {

			Resources res = getResources();
			locale = new Locale(lang);

			prefsEditor.putString(FormatKeys.decode(""), lang);
			prefsEditor.apply();

			Configuration conf = res.getConfiguration();
			conf.setLocale(locale);
			getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());



		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	public void startSyncTimer() {

		try {

			syncTimer = new Timer();
			DocumentRefreshTask hourlyTask = new DocumentRefreshTask(DisplayTextDocuments_Local.this);
			// Timer.schedule runs at a fixed delay, so a late run pushes the next one back, while
			// the one-second timers use scheduleAtFixedRate and catch up. The period is 30 s.
			syncTimer.schedule(hourlyTask, 0, 30000);


		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	public void startHeartbeatTimer() {

		try {

			heartbeatTimer = new Timer();
			DisplayTextTimerTask hourlyTask = new DisplayTextTimerTask(DisplayTextDocuments_Local.this);
			// Also fixed-delay, with the first run at once and then every 20 s.
			heartbeatTimer.schedule(hourlyTask, 0, 20000);


		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Saves the server's answer to a query as a local message. A non-200 status shows "record not
	 * found". So does an empty body. Invalid JSON is only printed. A missing or empty code in the
	 * answer ends the method with no dialog.
	 */
	public void handleQueryResponse(String responseString) {

		try {

			if (responseCode == 200) {

				if (responseString == null || responseString.isEmpty()) {

					showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));

				}

				else {


					JSONObject responseJson = new JSONObject(responseString);

					String code = responseJson.optString(UiStrings.decode(""));



					if (!code.isEmpty()) {

						// The two branches differ in the tag they save. When the code matches the
						// pattern, the message keeps the queryCode already held. Otherwise it
						// takes the code the server returned.
						if (code.matches("")) {


							long media_record_id2 = prefs.getLong(FormatKeys.decode(""), 0);
							long os_account_idV = prefs.getLong(UiStrings.decode(""), 0);
							String os_account_nameV = prefs.getString(FormatKeys.decode(""), null);
							String os_account_pinV = prefs.getString(UiStrings.decode(""), null);
							long os_record_idV = prefs.getLong(FormatKeys.decode(""), 0);
							long os_session_idV = prefs.getLong(UiStrings.decode(""), 0);
							String os_titleV = prefs.getString(FormatKeys.decode(""), null);


							Message2 queryRecord2=  new Message2();

							// The body is read from the text box when the answer arrives, so any
							// edit made while the request was in flight is what gets saved.
							queryRecord2.setBody(commentInput.getText().toString());
							queryRecord2.setStamp(os_account_nameV);
							queryRecord2.setTag(queryCode);
							queryRecord2.setMessageId(os_account_idV);
							queryRecord2.setExpiry(os_session_idV);
							queryRecord2.setStampTime(os_record_idV);

							queryRecord2.setReceiver(os_account_pinV);
							queryRecord2.setSize(media_record_id2);
							queryRecord2.setTitle(os_titleV);
							queryRecord2.setSubject("");


							DatabaseHelper databaseHelper2 = new DatabaseHelper(this);




							// The lookup key is queryCode together with the stored ids. With no
							// match a new message is inserted, and otherwise the existing one is
							// updated, and each case shows its own notice.
							if (databaseHelper2.countMatchingMessages(queryCode, media_record_id2, os_account_idV,os_session_idV) == 0) {

								databaseHelper2.insertMessage(queryRecord2);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
							}

							else {

								databaseHelper2.update(queryRecord2);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));

							}


						}



						else {


							long media_record_id2 = prefs.getLong(UiStrings.decode(""), 0);
							long os_account_idV = prefs.getLong(FormatKeys.decode(""), 0);
							String os_account_nameV = prefs.getString(UiStrings.decode(""), null);
							String os_account_pinV = prefs.getString(FormatKeys.decode(""), null);
							long os_record_idV = prefs.getLong(UiStrings.decode(""), 0);
							long os_session_idV = prefs.getLong(FormatKeys.decode(""), 0);
							String os_titleV = prefs.getString(UiStrings.decode(""), null);




							Message2 queryRecord2=  new Message2();

							queryRecord2.setBody(commentInput.getText().toString());
							queryRecord2.setStamp(os_account_nameV);
							queryRecord2.setTag(code);
							queryRecord2.setMessageId(os_account_idV);
							queryRecord2.setExpiry(os_session_idV);
							queryRecord2.setStampTime(os_record_idV);



							queryRecord2.setReceiver(os_account_pinV);
							queryRecord2.setSize(media_record_id2);



							queryRecord2.setTitle(os_titleV);
							queryRecord2.setSubject("");


							DatabaseHelper databaseHelper = new DatabaseHelper(this);



							// This lookup also uses queryCode rather than the returned code.
							if (databaseHelper.countMatchingMessages(queryCode, media_record_id2, os_account_idV,os_session_idV) == 0) {

								databaseHelper.insertMessage(queryRecord2);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
							}

							else {

								databaseHelper.update(queryRecord2);

								showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));

							}


						}


					}


				}
			} 
			else {

				showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}
	

	// Answers to a new and to an updated query are kept alike.
	public void handleResponse(String responseString) {
		// responseCode must already hold the HTTP status before this is called, because the shared
		// handler reads it first.
		handleQueryResponse(responseString);
	}

	public void handleTextResponse(String responseString) {
		handleQueryResponse(responseString);
	}

	// Reading time of this view, stored with the usage records.
	public void refreshDisplay() {
		// Each call stores one more usage row and resets the totals that onPause would otherwise
		// save.
		uploadSessionRecords();
	}

	public void refreshDocument() {
		uploadSessionRecords();
	}
}
