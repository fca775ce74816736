/*
 * Background job that copies a PDF and lays invisible text from on-device OCR over each page of
 * the copy, giving it a text layer that matches the page images. openRenderer must run before
 * execute, because onPreExecute and each progress update ask the PdfRenderer for the page count.
 * doInBackground copies the source, opens the copy with an iText reader and stamper, and then,
 * page by page, renders a bitmap, waits for Firebase text recognition and writes each recognized
 * element at its matching spot. Progress goes to the activity after each page, and onPostExecute
 * closes the stamper, reader and renderer before handing the output file to the activity.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.firebase.ml.vision.text.RecognizedLanguage;
import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PdfOcrTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * PDF that is both rendered for OCR and copied to become the output.
     */
    private File sourceFile;
    private MainActivityPdf activity;
    private int progress;

    /**
     * Read-only descriptor for the source; PdfRenderer draws pages from it, and closeResources
     * closes it last.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    /**
     * The one page kept open; it stays open after renderPage returns because recognizeText reads
     * its height to place text.
     */
    private PdfRenderer.Page currentPage;

    /**
     * Font used to stamp text and to measure width and ascent when sizing each element.
     */
    BaseFont baseFont;
    private int lastPage;

    /**
     * Renders a zero-based page into a new bitmap, or returns null when the index is at or past
     * the page count. The previous page is closed first because PdfRenderer allows only one open
     * page at a time. The bitmap uses the page's own width and height, one pixel per point, so OCR
     * pixel coordinates map straight onto page coordinates.
     */
    private Bitmap renderPage(int page) {
        if (renderer.getPageCount() <= page) {
            return null;
        }
        if (currentPage != null) {
            currentPage.close();
        }
        // Use `openPage` to open a specific page in PDF.
        currentPage = renderer.openPage(page);
        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // A null clip and a null transform make the page fill the whole bitmap.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    public PdfOcrTask(File sourceFile, MainActivityPdf activity) {
        this.sourceFile = sourceFile;
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A zero page count skips all work and leaves outputFile null.
        int pageCount = getPageCount();
        if(pageCount > 0) {

            try {
                // NOT_EMBEDDED makes the output refer to the font instead of carrying its data.
                baseFont = BaseFont.createFont(RootUtil.decode(""), UserProfile.decode(""), BaseFont.NOT_EMBEDDED);

                String path = Environment
                        .getExternalStorageDirectory().toString();
                // The output directory sits under the external storage root and is created with
                // its parents when missing; the copy keeps the source's file name.
                File dir = new File(path + RootUtil.decode(""));
                if (!dir.exists()) {
                    dir.mkdirs();
                }


                //New file
                outputFile = new File(dir.getAbsolutePath(), sourceFile.getName());
                //Copy file
                copyFile(sourceFile, outputFile);

                // Original source file
                reader = new PdfReader(new FileInputStream(outputFile));
                //PdfStamper which will be responsible for our text on the page
                stamper = new PdfStamper(reader, new FileOutputStream(outputFile));

            } catch (IOException e) {
                // An exception here is only printed, and the page loop below still runs with
                // whichever of reader and stamper were set.
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }

            for (int page = 0; page < pageCount; page++) {
                Bitmap bitmap = renderPage(page);
                try {
                    // PdfRenderer counts pages from 0 and iText from 1, so renderer page 0 is
                    // stamper page 1.
                    recognizeText(bitmap, page + 1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Sends the number of finished pages, which AsyncTask delivers to onProgressUpdate
                // on the UI thread.
                publishProgress(page + 1);
            }
        }
        // onPostExecute never reads this result.
        return null;
    }

    /**
     * Copy that the stamper writes to; it is handed to the activity when the task finishes.
     */
    File outputFile;
    boolean completed;

    /**
     * The reader and stamper both work on the copy; releaseResources closes the stamper first,
     * then the reader.
     */
    PdfReader reader;
    PdfStamper stamper;

    //Recognize text at the given page number and write it to the proper PDF output
    private void recognizeText(Bitmap bitmap, final int pageNumber) throws InterruptedException, ExecutionException {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);

        Task<FirebaseVisionText> result = getTextRecognizer().processImage(image);
        // Tasks.await blocks until recognition ends, which is allowed here only because
        // doInBackground runs off the main thread.
        final FirebaseVisionText textRes = Tasks.await(result);
        if (textRes == null)
            return;
        // Over-content draws above the existing page content, so the text layer lies on top of the
        // page image.
        final PdfContentByte canvas = stamper.getOverContent(pageNumber);

        List<FirebaseVisionText.TextBlock> blocks = textRes.getTextBlocks();

        // Text goes blocks, then lines, then elements; only elements are written to the page.
        for (FirebaseVisionText.TextBlock block : blocks) {
            List<FirebaseVisionText.Line> lines = block.getLines();

            for (FirebaseVisionText.Line line : lines) {

                //The detected text's value
                String lineText = line.getText();

                //Real confidence value, higher means more likely the recognition is correct
                Float lineConfidence = line.getConfidence();

                //Get primary recognized language
                List<RecognizedLanguage> recognizedLanguages = line.getRecognizedLanguages();

                // Could be handy for specs:
                Point[] cornerPoints = line.getCornerPoints();

                //Rectangle describing line bounds on the image. Useful to know how big the text is
                Rect frame = line.getBoundingBox();

                List<FirebaseVisionText.Element> lineElements = line.getElements();

                for (FirebaseVisionText.Element element : lineElements) {
                    //Get the text value!
                    String elementText = element.getText();

                    // Confidence for each element, same as above
                    Float elementConfidence = element.getConfidence();

                    //And again recognized languages
                    List<RecognizedLanguage> elementRecognizedLanguages = element.getRecognizedLanguages();

                    //Corner points
                    Point[] elementCornerPoints = element.getCornerPoints();

                    //Bounds
                    Rect elementFrame = element.getBoundingBox();

                    // Font size is fitted to the element's box width; the ascent then moves the
                    // baseline down from the top of the box.
                    int fontSize = findFontSize(elementText, elementFrame);
                    float ascentSize = baseFont.getAscentPoint(elementText, fontSize);
                    canvas.beginText();
                    canvas.setFontAndSize(baseFont, fontSize);
                   // Invisible mode paints no glyphs, yet the text stays in the page content, so
                   // it can be selected and searched over the image.
                   canvas.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE );
                    // PDF y grows upward from the bottom while image y grows downward, so the top
                    // is flipped: on a 792-high page, a box with top 100 and ascent 8 gets a
                    // baseline at 792 - 100 - 8 = 684.
                    canvas.setTextMatrix(elementFrame.left, currentPage.getHeight() - elementFrame.top - ascentSize);
                    canvas.showText(element.getText());
                    canvas.endText();

                }
            }
        }
    }

    /**
     * Returns the smallest whole font size at which the text's width reaches the frame width.
     * Width grows in step with size, so text 5 points wide at size 1 in a 42-wide frame stops at
     * size 9 (45 points).
     */
    private int findFontSize(String text, Rect frame) {
        int frameWidth = frame.width();
        int fontSize = 1;

        float width = baseFont.getWidthPoint(text, fontSize);
        while (width < frameWidth) {
            fontSize += 1;
            width = baseFont.getWidthPoint(text, fontSize);
        }
        return fontSize;
    }

    /**
     * Must be called before execute. If the file is missing or any exception is thrown, renderer
     * stays null.
     */
    public void openRenderer() throws IOException {
        Context context = activity.getApplicationContext();
        try {
            if (sourceFile.exists()) {
                fileDescriptor = ParcelFileDescriptor.open(sourceFile, ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    renderer = new PdfRenderer(fileDescriptor);
                }
            }

        } catch (Exception ex) {
            // Catch file not found or mount file system error.
        }


    }

    /**
     * The page is closed before its renderer, and the renderer before the descriptor it reads
     * from.
     */
    private void closeResources() throws IOException {
        if (null != currentPage) {
            currentPage.close();
        }
        renderer.close();
        fileDescriptor.close();
    }

    /**
     * Copies in 1 KB chunks until read reports end of stream; both streams are closed in finally.
     */
    private void copyFile(File src, File dst) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);
            byte buffer[] = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * The on-device recognizer is fetched from the default FirebaseVision instance for each page.
     */
    private FirebaseVisionTextRecognizer getTextRecognizer() {
        FirebaseVision instance = FirebaseVision.getInstance();
        return instance.getOnDeviceTextRecognizer();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the renderer must already be open to
        // give the total page count.
        activity.showProgress(getPageCount());
    }

    /**
     * Closing the stamper is the step that finishes writing the output; renderer resources are
     * released after the iText objects.
     */
    void releaseResources() {
        if (stamper != null) {
            try {
                stamper.close();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (reader != null) {
            //Close exist reader
            reader.close();
        }
        try {
            closeResources();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getPageCount() {
        // Depends on openRenderer having created the renderer.
        return renderer.getPageCount();
    }

    @Override
    public void onPostExecute(Boolean result) {
        releaseResources();
        // Resources are released before the activity is given the file, so the output is complete
        // when finishProgress runs.
        activity.finishProgress(outputFile);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the count of pages done, shown against the total page count.
        int page = values[0];
        //Tell the listener for every page
        activity.updateProgress(page, getPageCount());
    }
}
