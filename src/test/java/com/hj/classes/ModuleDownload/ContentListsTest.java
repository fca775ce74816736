/*
 * Robolectric tests for the module download screens, driven by rows seeded into the app's database
 * through DatabaseHelper or the store helper. DownloadStore2 loads those rows into the lists
 * behind ModuleAdapter and DownloadAdapter, which are hosted in RecyclerViews laid out by hand so
 * their view holders exist. Taps, DownloadManager status changes, server answers and Settings
 * values are simulated, and results are read from row views, the latest dialog, started intents
 * and database rows. storedModules both seeds the database and builds the ContentListActivity1
 * kept in screen, so every helper that touches screen must run after it. The tests share the
 * application's SharedPreferences and Settings, plus static fields on HttpRequestHelper and
 * DownloadController2, so several tests set or clear them just before the step they check.
 */
package com.hj.classes.ModuleDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import fi.iki.elonen.NanoHTTPD;
import com.app.classes.Activities.HttpRequestHelper;
import com.app.classes.Activities.PlayYoutubeContents;
import com.app.classes.Activities.VaultHttpServer;
import com.hj.classes.vod.AntMediaLiveVideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
    // Every preference and settings key of the code is a blanked lookup, so all of them read the key "".
    private final Application app = RuntimeEnvironment.getApplication();

    // ContentListActivity1 itself stops in initViews (ContentListActivity1.java:199): the language it stored under the
    // blanked key is read back there as a number. Its lists are driven here the way refreshLists/showContentCategory fill them.
    private ContentListActivity1 screen;

    /**
     * Seeds module 11 (Algebra, described Equations) and module 12 (Geometry, no description),
     * plus one DownloadTask named Lesson 1 under module 11, then builds and sets up screen. It
     * returns the helper so the caller can choose which list, loadModules or loadDownloads, to
     * fill into DownloadStore2.
     */
    private DatabaseHelper storedModules() {
        DatabaseHelper db = new DatabaseHelper(app);
        for (int id = 11; id <= 12; id++) {
            ContentInfo module = new ContentInfo();
            module.setDbId(id);
            module.setCategory(id == 11 ? "Algebra" : "Geometry");
            // Only module 11 gets a description; the null on module 12 is what lets a rebind show
            // whether the adapter hides the subtitle row.
            module.setDescription(id == 11 ? "Equations" : null);
            db.insertContent(module);
        }
        DownloadTask lesson = new DownloadTask();
        lesson.setModuleId(11);
        lesson.setName("Lesson 1");
        db.insertDownload(lesson);
        screen = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        return db;
    }

    /**
     * A RecyclerView creates no view holders until it has a layout manager and has been measured
     * and laid out. The looper is idled first so work posted during setup has run, and the fixed
     * 480 by 800 size leaves room for the first rows, so findViewHolderForAdapterPosition(0)
     * returns a holder instead of null.
     */
    private static void layout(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void modulesComeFromTheDatabaseAndATapReportsTheModule() {
        // Fills DownloadStore2's module list from the two seeded modules; the adapter below reads
        // that list directly.
        storedModules().loadModules(0L, 0L);
        // Single-element arrays let the click callback write results out of the lambda, whose
        // captured locals must stay effectively final.
        int[] tapped = new int[1];
        String[] name = new String[1];
        RecyclerView modules = new RecyclerView(screen);
        modules.setAdapter(new ModuleAdapter(screen, DownloadStore2.getInstance().getModules(), (id, title) -> {
            tapped[0] = id;
            name[0] = title;
        }));
        layout(modules);
        assertEquals(2, modules.getAdapter().getItemCount());
        // The first row is module 11, so the callback must receive id 11 and its category Algebra
        // as the title.
        modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout).performClick();
        assertEquals(11, tapped[0]);
        assertEquals("Algebra", name[0]);
        // the first row, bound again to the module without a subtitle, shows none
        ClickableItemViewHolder row = (ClickableItemViewHolder) modules.findViewHolderForAdapterPosition(0);
        assertEquals("Equations", row.subtitleText.getText().toString());
        ((ModuleAdapter) modules.getAdapter()).onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.subtitleText.getVisibility());
    }

    /**
     * Loads module 11's downloads (only Lesson 1) and installs the adapter as
     * screen.discussionAdapter, so code that reaches the adapter through the screen finds this
     * one. It returns the holder for that single row.
     */
    private ContentHolder contentRow() {
        storedModules().loadDownloads(0L, 0L, 11);
        RecyclerView contents = new RecyclerView(screen);
        screen.discussionAdapter = new DownloadAdapter(screen, DownloadStore2.getInstance().getDownloads(), contents);
        contents.setAdapter(screen.discussionAdapter);
        layout(contents);
        return (ContentHolder) contents.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aModulesContentIsListedByName() {
        assertEquals("Lesson 1", contentRow().titleText.getText().toString());
    }

    @Test
    public void contentIsDownloadedFromTheServerWithProgressThenCompletion() throws Exception {
        ContentHolder row = contentRow();
        DownloadAdapter adapter = screen.discussionAdapter;
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("lesson-bytes"));
        server.start();
        // The loaded row carries no address or file name, so they are set on it here before the
        // download starts.
        DownloadTask lesson = adapter.items.get(0);
        lesson.setUri(server.url("/lesson.bin").toString());
        lesson.setToken("7");
        lesson.setFileName("lesson.bin");
        lesson.setTitle("Lesson 1"); // the completion finds the content's row by this title
        // startDownload queues a request with the platform DownloadManager; what the row shows
        // afterwards depends on the statuses set on that queued request below.
        adapter.startDownload(row, lesson);

        // The platform download service's part: fetch the queued request into its destination file.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // getRequest(0) is the first request queued, the one startDownload just made.
        DownloadManager.Request request = downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        assertEquals(lesson.getUri(), queued.getUri().toString());
        File target = new File(queued.getDestination().getPath());
        // The file is fetched with a plain connection into the request's destination, so the
        // completion later finds real bytes on disk.
        try (InputStream in = ((HttpURLConnection) new URL(lesson.getUri()).openConnection()).getInputStream();
             FileOutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
        // The server is shut down once its single queued response has been read; the status
        // changes that follow only touch the shadow request.
        server.shutdown();
        // A running status, once the looper has handled it, should switch the row into its
        // in-progress state with cancel and progress showing.
        queued.setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, row.roundProgressBar.getVisibility());

        // The screen stored its language under the blanked key that onComplete reads as a number
        // (ExternalDisplayRunnable.java:209); without that entry the completion runs through.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // idleFor moves the clock a second forward so delayed status checks run, not only tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(100, lesson.getPercent());
        assertEquals(View.GONE, row.roundProgressBar.getVisibility());
        assertEquals(View.VISIBLE, row.deleteImage.getVisibility());
        assertTrue(target.getPath().startsWith(adapter.downloadDir.getPath()));
        // The body lesson-bytes is 12 characters, so a 12-byte file means the whole response
        // landed in the destination.
        assertEquals("lesson-bytes".length(), target.length());
        // the content's row keeps where the file lies and its size, as the file system spells the path
        try (android.database.Cursor stored = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT file_path, file_size FROM contents WHERE download_status = 2", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(target.getPath(), stored.getString(0));
            assertEquals("lesson-bytes".length(), stored.getLong(1));
        }
    }

    @Test
    public void aModuleFileThatFinishesOffScreenIsStillRecorded() throws Exception {
        // Seeds content 9 so the completion has a stored row to mark.
        store("contents", "content_id", 9, "name", "Module file");
        ModuleDownloadAdapter adapter = new ModuleDownloadAdapter(Robolectric.buildActivity(android.app.Activity.class).setup().get(), new ArrayList<>(), null);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app)); // no row is on screen
        ((DownloadController2) adapter).recyclerView = list;
        DownloadTask file = new DownloadTask();
        file.setId(9);
        file.setUri("http://localhost/module.bin");
        file.setToken("9");
        file.setFileName("module.bin");
        DownloadViewHolder row = new DownloadViewHolder(android.view.LayoutInflater.from(app).inflate(R.layout.module_download_list_vrow_new1, null));
        adapter.prepareItem(row, file, 0);
        // The static folder path is set only around start() and reset right after, so no other
        // test sees a leftover value.
        DownloadController2.showAutoDateTimeDialog = app.getCacheDir().getPath(); // the module's download folder
        adapter.getDownloadItem(row, file).start();
        DownloadController2.showAutoDateTimeDialog = null;
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Only the status of the queued request is changed; no bytes are fetched, which is enough
        // for the completion to record the row.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        try (android.database.Cursor stored = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT download_status FROM contents WHERE content_id = 9", null)) {
            assertTrue(stored.moveToFirst());
            // content_id 9 must now carry status 2, the same finished value checked in the
            // on-screen download test.
            assertEquals(2, stored.getInt(0));
        }
    }

    @Test
    public void aRatingAnswerWithoutARecordSaysSo() {
        List<DownloadTask> files = new ArrayList<>();
        files.add(new DownloadTask());
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ModuleDownloadAdapter adapter = new ModuleDownloadAdapter(host, files, null);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new android.widget.FrameLayout(host), 0), 0);
        // An answer carrying no record must produce the dialog whose text_msg holds the
        // Record_not_found string.
        adapter.handleRatingResponse("");
        assertEquals(host.getString(R.string.MainActivity_Record_not_found),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
    }

    @Test
    public void openingIsRefusedWhileAutomaticTimeIsOff() {
        ContentHolder row = contentRow();
        // Puts 0 into the global setting the tap checks for automatic time, so the tap must be
        // refused with the Auto_time dialog.
        Settings.Global.putInt(app.getContentResolver(), "", 0);
        row.itemView.performClick();
        assertDialogText(R.string.MainActivity_Auto_time);
    }

    @Test
    public void openingIsRefusedWhileDeveloperOptionsAreOn() {
        ContentHolder row = contentRow();
        // The global value is set to 1 so the automatic-time check passes; the secure value of 1
        // then stands for developer options being on.
        Settings.Global.putInt(app.getContentResolver(), "", 1);
        Settings.Secure.putInt(app.getContentResolver(), "", 1);
        row.itemView.performClick();
        assertDialogText(R.string.MainActivity_Developer_Option);
    }

    /**
     * Compares the text_msg view of the most recently shown dialog with the given string resource.
     */
    private void assertDialogText(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
    }

    /**
     * pairs alternates column name and value, with each value stored through String.valueOf, so
     * numbers go in as text and a null value becomes the text null. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name, and a failed insert passes silently because
     * its result is ignored.
     */
    private void store(String table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        new DatabaseHelper(app).getWritableDatabase().insert(table, null, row);
    }

    // A stored row of a kind (the contents table keeps no type or link, so they are set on the loaded row), tapped with
    // automatic time on, on the registered device, with a product that allows other displays. The module download
    // adapter asks for the connectivity service under its blanked name (ModuleDownloadAdapter.java:1681); the test's
    // host answers that name.
    private void tapRow(Consumer<DownloadTask> kind) {
        ContentHolder row = contentRow();
        // kind runs on the loaded row before the tap, so each test picks the content type and link
        // that the tap dispatches on.
        kind.accept(screen.discussionAdapter.items.get(0));
        // The product row allows other displays (external_display 1) for device-1, the device id
        // written to Settings just after.
        store("products", "user_id", 0, "product_id", 0, "package_id", 0, "external_display", 1, "device_id", "device-1");
        Settings.Global.putInt(app.getContentResolver(), "", 1);
        Settings.Secure.putString(app.getContentResolver(), "", "device-1");
        ShadowContextImpl host = Shadow.extract(screen.getBaseContext());
        // The connectivity service is registered on the screen's own base context, since that is
        // the context the adapter asks.
        host.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        row.itemView.performClick();
    }

    @Test
    public void aYouTubeLessonOpensItsPlayerWithItsVideoId() {
        // Type 11 with a YouTube watch link must start PlayYoutubeContents.
        tapRow(item -> {
            item.setContentType(11);
            item.setContentLink("https://www.youtube.com/watch?v=abc123");
        });
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayYoutubeContents.class.getName(), started.getComponent().getClassName());
        PlayYoutubeContents lesson = Robolectric.buildActivity(PlayYoutubeContents.class, started).setup().get();
        // Starting the player from the captured intent checks that the v parameter of the link,
        // abc123, reached the player as its videoId.
        assertEquals("abc123", ReflectionHelpers.getField(lesson, "videoId"));
    }

    @Test
    public void aTheoryExamShowsItsInstructionsAndAttempts() {
        // a stored record of the paper, its details (no name: the name is stored under the blanked key that the attempts
        // query then reads as a number, ModuleDownloadAdapter.java:2033) and two uploaded attempts
        store("exam_results", "exam_id", 0, "user_id", 0, "section_id", 0, "position", 0, "owner_id", 0);
        store("exam_papers", "level", 0, "duration", 0, "course_id", 0, "description", "Answer any two");
        for (int attempt = 1; attempt <= 2; attempt++) {
            store("theory_attempts", "kind", "sheet", "offset_value", 0, "level", 0, "duration", 0, "record_id", 0, "version", attempt);
        }
        tapRow(item -> {
            item.setContentType(10);
            item.setStars(1);
        });
        // The row reaches the instructions (ModuleDownloadAdapter.showExamInstructions), which stop at :1971: the key
        // that the exam's last access time was just stored under is read as an int. Past that stop (the attempts
        // adapter asks for its inflater under the blanked name, ExamAttemptsAdapter.java:97, so rows are not drawn):
        assertTrue(screen.downloadTask.dialog3 != null);
        // Clearing the preferences and removing the registered service lets openContentViewer get
        // past the steps that stopped the tap.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        Shadow.<ShadowContextImpl>extract(screen.getBaseContext()).removeSystemService("");
        screen.downloadTask.openContentViewer();
        Dialog exam = ShadowDialog.getLatestDialog();
        assertEquals("Answer any two", ((TextView) exam.findViewById(R.id.exam_instructions)).getText().toString().trim());
        // The attempts list must hold one entry for each of the two seeded attempts.
        assertEquals(2, ((ListView) exam.findViewById(R.id.sublist)).getAdapter().getCount());
    }

    @Test
    public void anExamWithTwoSectionsListsThemFromTheExamDialogsStart() {
        store("exam_papers", "title", "Mock exam", "subtitle", "Answer all", "rank", 0, "size", 0, "score", 0);
        for (int section = 1; section <= 2; section++) {
            // Sizes are 3 minus the section number, so Part 1 gets 2 and Part 2 gets 1; these
            // sizes are what the models report as counts.
            store("exam_sections", "module_id", section, "module_name", "Part " + section, "size", 3 - section);
            store("exam_questions", "exam_id", 0, "user_id", 0, "section_id", section, "question_no", section, "question_text", "Q" + section);
        }
        ModuleDownloadAdapter adapter = new ModuleDownloadAdapter(Robolectric.buildActivity(android.app.Activity.class).setup().get(), new ArrayList<>(), null);
        // showExamInfo opens the exam dialog built from the stored paper; its start button is
        // clicked below.
        adapter.showExamInfo();
        // the start button stores the exam's texts under the blanked key that the section list reads as numbers
        // (DownloadController2.java:768); its writes go to a store of their own here
        adapter.prefsEditor = app.getSharedPreferences("writes", Context.MODE_PRIVATE).edit();
        Dialog exam = ShadowDialog.getLatestDialog();
        exam.findViewById(R.id.start_exam).performClick();
        // Starting must dismiss the exam dialog and open a new dialog listing one row for each of
        // the two sections.
        assertTrue(!exam.isShowing());
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sublist)).getAdapter().getCount());
        assertEquals("Part 1", adapter.models[0].getTitle());
        // models[1] is Part 2, whose stored size of 1 comes back as the text 1.
        assertEquals("1", adapter.models[1].getCount());
    }

    @Test
    public void theModulesExamAnswerFillsTheExamDialog() {
        // Called only to seed the database and build screen with its adapters; the returned row is
        // not used.
        contentRow();
        RecyclerView rows = new RecyclerView(screen);
        rows.setAdapter(screen.downloadTask);
        layout(rows);
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        // The answer lists two exams; the dialog is expected to show values from the first, Exam
        // A.
        String answer = "{\"\":[{\"\":\"Exam A\"},{\"\":\"Exam B\"}]}";
        // onResponse is called directly with a null call object and a successful body, so no
        // network is involved.
        new ServiceResponseCallback4(screen.downloadTask).onResponse(null, Response.success(answer));
        // handleResponse picks its next step by a blanked int key (:1653) that proceedToExam then reads as a long (:499);
        // the exam's start (resumeTest) opens the dialog, which stops at the start date's blanked pattern (:601)
        screen.downloadTask.resumeTest();
        // Both the name field and the marks field show Exam A, the value taken from the first exam
        // of the answer.
        assertEquals("Exam A", ((TextView) screen.downloadTask.dialog3.findViewById(R.id.Exam_Name_)).getText().toString());
        assertEquals("Exam A", ((TextView) screen.downloadTask.dialog3.findViewById(R.id.Total_Marks_exam)).getText().toString());
    }

    @Test
    public void aQuestionPaperThatCantBeStoredOrReadClosesTheWaitDialog() throws Exception {
        ContentAdapter adapter = new ContentAdapter(Robolectric.buildActivity(ContentListActivity1.class).setup().get(), new ArrayList<>(), null);
        // A wait dialog is shown first so it can be checked that both failure paths dismiss it.
        adapter.progressDialog = new ProgressDialog(adapter.activity);
        adapter.progressDialog.show();
        // the paper's file name is a blanked lookup, so the download is written to the downloads folder itself
        new FileDownloadCallback(adapter).onResponse(null, Response.success(ResponseBody.create(null, "{}")));
        assertTrue(!adapter.progressDialog.isShowing());

        adapter.progressDialog.show();
        // A file that is not valid paper content makes handleDownloadedFile fail while reading it,
        // and the wait dialog must still be dismissed.
        File paper = new File(app.getCacheDir(), "paper.json");
        try (FileOutputStream out = new FileOutputStream(paper)) {
            out.write("not a paper".getBytes());
        }
        adapter.handleDownloadedFile(paper);
        assertTrue(!adapter.progressDialog.isShowing());
    }

    @Test
    public void aLiveItemOpensTheStreamPlayerOnlyWhenTheStreamServerAnswers() throws Exception {
        contentRow();
        DownloadAdapter adapter = screen.discussionAdapter;
        adapter.loadingDialog = new android.app.ProgressDialog(screen);
        // The static lastGetStatusCode stands as the stream server's answer; 503 must give the
        // Server_Error dialog and start no activity.
        HttpRequestHelper.lastGetStatusCode = 503;
        new ActivityStatusRunnable(adapter).run();
        assertEquals(app.getString(R.string.Server_Error), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // With 200 the same runnable must start AntMediaLiveVideoPlayerActivity.
        HttpRequestHelper.lastGetStatusCode = 200;
        new ActivityStatusRunnable(adapter).run();
        assertEquals(AntMediaLiveVideoPlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // a check that can't reach the server does not pass on the last check's answer
        MockWebServer gone = new MockWebServer();
        gone.start();
        String url = gone.url("/live").toString();
        gone.shutdown();
        HttpRequestHelper.getWithHeader(url, "token");
        new ActivityStatusRunnable(adapter).run();
        // After the failed request no player may start, so the earlier 200 must not have carried
        // over to this run.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void validityWindowIncludesItsEndsAndNothingOutside() {
        // Built without setup, so only the constructed activity is needed for the pure date
        // checks.
        ContentAdapter adapter = new ContentAdapter(Robolectric.buildActivity(ContentListActivity1.class).get(), new ArrayList<>(), null);
        java.util.Date start = new java.util.Date(1000), end = new java.util.Date(2000);
        // With the window from 1000 to 2000 ms, isWithinRange accepts both ends, 1000 and 2000.
        assertTrue(adapter.isWithinRange(start, start, end) && adapter.isWithinRange(end, start, end));
        // isDateInRange rejects 999 and 2001, each one millisecond outside the window.
        assertTrue(!adapter.isDateInRange(new java.util.Date(999), start, end) && !adapter.isDateInRange(new java.util.Date(2001), start, end));
    }

    @Test
    public void vaultServerListensOnThisDeviceOnlyAndAnswersNotFoundWhenTheVaultRefuses() throws Exception {
        // Port 0 lets the operating system pick a free port, which getListeningPort reports after
        // start.
        VaultHttpServer server = new VaultHttpServer(0);
        java.net.ServerSocket[] bound = new java.net.ServerSocket[1];
        // The factory keeps the socket it creates so the address it was bound to can be inspected
        // after start.
        server.setServerSocketFactory(() -> bound[0] = new java.net.ServerSocket());
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        try {
            // only this device's own players may ask it for the vault's files
            assertTrue(bound[0].getInetAddress().isLoopbackAddress());
            HttpURLConnection request = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort() + "/index.html").openConnection();
            // A request for index.html must get 404 from the server.
            assertEquals(404, request.getResponseCode());
        } finally {
            // Stopping in finally releases the socket even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void htmlContentStartsTheLocalServerOnTheRememberedPort() {
        List<DownloadTask> none = new ArrayList<>();
        ContentAdapter adapter = new ContentAdapter(Robolectric.buildActivity(ContentListActivity1.class).get(), none, null);
        // openHtmlSession returns true once it has started the local server.
        assertTrue(adapter.openHtmlSession());
        int port = Integer.parseInt(adapter.getHtmlSessionKey());
        // The session key parses as the port, which must lie between 1111 and 9999 inclusive.
        assertTrue(port >= 1111 && port <= 9999);
        // The same port must be remembered in the adapter's preferences.
        assertEquals(port, adapter.prefs.getInt("", 0));
        // Closing the session stops the server so no running server is left behind for the
        // following tests.
        adapter.closeHtmlSession();
    }
}
