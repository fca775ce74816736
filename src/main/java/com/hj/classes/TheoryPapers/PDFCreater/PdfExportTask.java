/*
 * Writes one PDF page per page group on a background thread and reports progress to pdfCreater.
 * onPreExecute shows progress sized to the page count. doInBackground renders each page to a
 * bitmap, embeds it as a JPEG stretched over a full document page, and publishes the page number.
 * onPostExecute passes true on success, or false if anything threw. Any existing file with the
 * same name is deleted first, so the output replaces it.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import com.hj.classes.Activities.RootUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.HtmlSnippets;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PdfExportTask extends AsyncTask<String, Integer, Boolean> {
    final CollageBuilder collageBuilder;
    final String fileName;

    PdfExportTask(CollageBuilder collageBuilder, String fileName) {
        this.collageBuilder = collageBuilder;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        collageBuilder.pdfCreater.showProgress(collageBuilder.getPageGroups().size());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        collageBuilder.pdfCreater.updateProgress(values[0], collageBuilder.getPageGroups().size());
    }

    @Override
    protected Boolean doInBackground(String... fileNames) {
        try {
            File folder = collageBuilder.pdfCreater.getFilesDir();
            File dir = new File(folder + HtmlSnippets.decode(""));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File pdfFile = new File(dir.getAbsolutePath(), fileName + RootUtil.decode(""));
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            Document document = new Document();
            // The writer must be attached before open so that page content goes into pdfFile.
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();

            for (int i = 0; i < collageBuilder.getPageGroups().size(); i++) {
                Bitmap pageBitmap;
                // A cached page was already laid out when it was shown, so it is drawn as is
                // without a new measure. Uncached pages are built in export mode, which blocks on
                // image loads, and are sized by captureView.
                if (collageBuilder.layoutCache.containsKey(i)) {
                    // If layout is cached, use that
                    View pageView = collageBuilder.layoutCache.get(i);
                    pageBitmap = Bitmap.createBitmap(collageBuilder.collageWidth, collageBuilder.collageHeight, Bitmap.Config.ARGB_8888);
                    pageBitmap.setDensity(300);
                    Canvas canvas = new Canvas(pageBitmap);
                    pageView.draw(canvas);
                } else {
                    FlexboxLayout pageView = collageBuilder.createPageLayout(i, true);
                    pageBitmap = collageBuilder.captureView(pageView);
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is stretched to the Document's default page size regardless of the
                // bitmap's own ratio, which scaleToFit set to about 595:842.
                pageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.setAbsolutePosition(0, 0);
                image.scaleAbsoluteWidth(document.getPageSize().getWidth());
                image.scaleAbsoluteHeight(document.getPageSize().getHeight());
                stream.close();
                document.add(image);
                document.newPage();

                // Reports pages done counting from 1, so the last update equals the page count.
                publishProgress(i + 1);
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        collageBuilder.pdfCreater.onFinished(result);
    }
}
