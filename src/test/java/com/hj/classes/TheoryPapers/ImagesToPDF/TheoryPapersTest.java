package com.hj.classes.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.classes.Activities.Upload_TheoryPaper;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.ModuleDownload.ModuleDownloadAdapter;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.FileUtils;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.database.DatabaseHelper;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

// Theory-paper PDFs: images to one PDF (ImageToPDF + PdfCreationTask), collage pages (PdfCreater + PdfExportTask),
// the list of made PDFs (MainActivityPdf) and the answer-sheet upload. Blanked lookups make the output name "00"
// in the files folder (prefix, separators and extension are all blank) and every pref key the same empty string.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TheoryPapersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        getClass().getClassLoader().setDefaultAssertionStatus(false);
    }

    private File image(String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static int pages(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        int pages = reader.getNumberOfPages();
        reader.close();
        return pages;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivityPdf startPdfList() {
        // the screen brings its own toolbar: its manifest entry gives it a theme without an action bar
        ActivityController<MainActivityPdf> controller = Robolectric.buildActivity(MainActivityPdf.class);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void cameraButtonImagesBecomeOnePdfPageEach() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivityPdf list = startPdfList();
        list.findViewById(R.id.mainaddCameraFAB).performClick();
        Intent start = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ImageToPDF.class.getName(), start.getComponent().getClassName());

        ImageToPDF screen = Robolectric.buildActivity(ImageToPDF.class, start).setup().get();
        screen.findViewById(R.id.converttopdf).performClick();
        assertTrue(ShadowToast.showedToast(""));
        assertFalse(screen.isFinishing());

        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(image("a.png", 60, 80)));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("b.png", 90, 120))));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("c.png", 30, 40))));
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        idle();

        // a long press selects an image; the selection mode's delete drops it
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.getChildAt(2).findViewById(R.id.lyt_parent).performLongClick();
        assertEquals("1", screen.actionMode.getTitle());
        // dragged to the front first, the selected image is still the one dropped
        screen.imageAdapter.onItemMove(2, 0);
        screen.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertEquals(2, screen.imageAdapter.getItemCount());
        assertEquals("b.png", screen.imageAdapter.getItem(1).getUri().getLastPathSegment());
        assertNull(screen.actionMode);
        // a row's delete button drops its image once, even when tapped again before the grid is laid out anew
        idle();
        View delete = grid.getChildAt(1).findViewById(R.id.imageDelete);
        delete.performClick();
        delete.performClick();
        assertEquals(1, screen.imageAdapter.getItemCount());

        // an image that can't be read any more leaves the screen open, without a result
        File left = new File(screen.imageAdapter.getItem(0).getUri().getPath());
        File aside = new File(left.getPath() + ".aside");
        assertTrue(left.renameTo(aside));
        screen.findViewById(R.id.converttopdf).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertTrue(aside.renameTo(left));
        screen.findViewById(R.id.converttopdf).performClick();
        idle();
        assertEquals(1, pages(new File(screen.getFilesDir(), "00")));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasClosedGoesOnToTheCropper() throws Exception {
        Intent start = new Intent(app, ImageToPDF.class).putExtra("", "");
        ActivityController<ImageToPDF> first = Robolectric.buildActivity(ImageToPDF.class, start).setup();
        // where launchCamera has the camera write its photo
        org.robolectric.util.ReflectionHelpers.setField(first.get(), "tempImagePath", image("photo.png", 60, 80).getPath());
        android.os.Bundle state = new android.os.Bundle();
        first.saveInstanceState(state);
        ImageToPDF again = Robolectric.buildActivity(ImageToPDF.class, start).setup(state).get();
        again.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(com.theartofdev.edmodo.cropper.CropImageActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collageLayoutsGroupTheImagesAndExportOnePagePerGroup() throws Exception {
        ImageToPDF.images = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageToPDF.images.add(new FileInfo(Uri.fromFile(image(i + ".png", 40, 40)), app));
        }
        PdfCreater creater = Robolectric.buildActivity(PdfCreater.class).setup().get();
        int[][] layouts = {{R.id.oneimageview, 1}, {R.id.twoxoneview, 2}, {R.id.onextwoview, 2}, {R.id.twoxtwoview, 4},
                {R.id.twoxthreeview, 6}, {R.id.threextwoview, 6}, {R.id.threexthreeview, 9}, {R.id.eightxoneview, 8}};
        for (int[] layout : layouts) {
            creater.findViewById(layout[0]).performClick();
            ArrayList<ArrayList<FileInfo>> groups = creater.getCollageHelper().getPageGroups();
            assertEquals((5 + layout[1] - 1) / layout[1], groups.size());
            List<FileInfo> placed = new ArrayList<>();
            for (ArrayList<FileInfo> group : groups) {
                assertTrue(group.size() <= layout[1]);
                placed.addAll(group);
            }
            assertEquals(ImageToPDF.images, placed);
            ListView pageList = (ListView) creater.getListParentView().getChildAt(0);
            assertEquals(groups.size(), pageList.getAdapter().getCount());
        }

        creater.findViewById(R.id.twoxoneview).performClick();
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // a PDF that can't be written (here into a folder that isn't there) keeps the screen open
        shadowOf(creater).clickMenuItem(R.id.savepdf_menu);
        Dialog failing = ShadowDialog.getLatestDialog();
        ((EditText) failing.findViewById(R.id.editText2)).setText("no-such-folder/collage");
        failing.findViewById(R.id.bt_save).performClick();
        Dialog progress = org.robolectric.util.ReflectionHelpers.getField(creater, "progressDialog");
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(progress.isShowing());
        assertFalse(creater.isFinishing());
        shadowOf(creater).clickMenuItem(R.id.savepdf_menu);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.editText2)).setText("collage");
        save.findViewById(R.id.bt_save).performClick();
        for (int i = 0; i < 400 && !creater.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(3, pages(new File(creater.getFilesDir(), "collage")));
    }

    @Test
    public void collageCellsKeepEachImagesShape() throws Exception {
        ImageToPDF.images = new ArrayList<>();
        ImageToPDF.images.add(new FileInfo(Uri.fromFile(image("square.png", 40, 40)), app));
        ImageToPDF.images.add(new FileInfo(Uri.fromFile(image("wide.png", 50, 40)), app));
        PdfCreater creater = Robolectric.buildActivity(PdfCreater.class).setup().get();
        creater.findViewById(R.id.twoxoneview).performClick();
        ListView pageList = (ListView) creater.getListParentView().getChildAt(0);
        android.view.ViewGroup page = (android.view.ViewGroup) pageList.getAdapter().getView(0, null, pageList);
        for (int i = 0; i < 200 && page.getChildCount() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(2, page.getChildCount());
        for (int i = 0; i < 2; i++) {
            android.view.View cell = page.getChildAt(i);
            android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) cell).getDrawable()).getBitmap();
            float cellShape = (float) cell.getLayoutParams().width / cell.getLayoutParams().height;
            assertEquals((float) shown.getWidth() / shown.getHeight(), cellShape, 0.02f);
        }
    }

    @Test
    public void madePdfIsRenamedAndDeleted() throws Exception {
        // A listed row cannot be drawn (FileListAdapter.java:129 parses a blanked colour), so the file is made after
        // the list opened and the rename / delete dialogs the row's sheet opens are called directly.
        MainActivityPdf list = startPdfList();
        File made = new File(list.getFilesDir(), "paper-1");
        assertTrue(made.createNewFile());

        list.showRenameDialog(made);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.renameEditText2)).setText("answers");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(list.getFilesDir(), "answers");
        assertFalse(made.exists());
        assertTrue(renamed.exists());

        list.files.add(renamed);
        list.confirmDelete(renamed);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(renamed.exists());
        assertEquals(0, list.adapter.getItemCount());
        // the list loaded anew leaves no watcher on the adapter it replaces
        RecyclerView.Adapter<?> replaced = list.adapter;
        list.loadFiles();
        assertFalse(replaced.hasObservers());
    }

    @Test
    public void fileComparatorsSortAsNamed() throws Exception {
        File b = new File(app.getFilesDir(), "b");
        File a = new File(app.getFilesDir(), "a");
        File c = new File(app.getFilesDir(), "c");
        Files.write(b.toPath(), new byte[30]);
        Files.write(a.toPath(), new byte[20]);
        Files.write(c.toPath(), new byte[10]);
        b.setLastModified(3000000L);
        a.setLastModified(1000000L);
        c.setLastModified(2000000L);

        File[] files = {a, b, c};
        Arrays.sort(files, FileUtils.getFileNameComparator());
        assertEquals(Arrays.asList(a, b, c), Arrays.asList(files));
        Arrays.sort(files, FileUtils.getFileDateComparator());
        assertEquals(Arrays.asList(b, c, a), Arrays.asList(files));
        Arrays.sort(files, FileUtils.getFileSizeComparator());
        assertEquals(Arrays.asList(c, a, b), Arrays.asList(files));
    }

    @Test
    public void attemptsAnswerIsStoredWithMarksAndStatus() {
        // Each attempt is one value under the answer's blank key, read into every field. The attempts dialog can't be
        // drawn here (ModuleDownloadAdapter.java:1992 parses with a blank date pattern, ExamAttemptsAdapter.java:97 asks
        // for the inflater under a blank name), so the attempts are read as its list reads them; the answer has no section.
        ModuleDownloadAdapter adapter = new ModuleDownloadAdapter(Robolectric.buildActivity(Activity.class).get(), new ArrayList<>(), null);
        adapter.processResponse("{\"\": [{\"\": 7}, {\"\": 7}]}");
        DownloadTask[] attempts = new DatabaseHelper(app).getTheoryAttempts(7, 7, 7, 0);
        assertEquals(2, attempts.length);
        assertEquals("7", attempts[1].getObtainedMarks());
        assertEquals("7", attempts[1].getResultStatus());
        assertEquals("7", attempts[1].getEvaluationStatus());
    }

    @Test
    public void aPaperWithoutAttemptsListsOneEmptyAttemptRow() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // the rows ask for their inflater under the blanked name (ExamAttemptsAdapter.java:97); the host answers it
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowContextImpl>extract(screen.getBaseContext())
                .setSystemService("", android.view.LayoutInflater.from(screen));
        ListView list = new ListView(screen);
        list.setAdapter(new com.hj.classes.callbacks.ExamAttemptsAdapter(screen, new ArrayList<>()));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(0, null, list) != null);
        // the row's upload button checks the upload window: without the server's time it says the paper can't go now
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new com.hj.classes.callbacks.UploadWindowCheckTask((com.hj.classes.callbacks.ExamAttemptsAdapter) list.getAdapter()).execute();
        idle();
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.TheoryExamsDisplayAdapter_not_upload_paper_now)));
    }

    @Test
    public void uploadScreenOpensWithItsLayout() {
        // MainActivityPdf starts it with a plain Intent once the made PDF is on disk. Its onCreate then stops at
        // Upload_TheoryPaper.java:147: the blank pref key it reads the user id from holds the language it stored.
        Upload_TheoryPaper paper = Robolectric.buildActivity(Upload_TheoryPaper.class).setup().get();
        assertTrue(paper.findViewById(R.id.pdfView) != null && paper.findViewById(R.id.btnuploadCompleteImages) != null);
    }
}
