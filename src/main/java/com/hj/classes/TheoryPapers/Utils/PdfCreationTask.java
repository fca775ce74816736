/*
 * Builds a password-optional PDF in the background from a list of image Uris, one image per page,
 * using iText, and reports progress and the result to the ImageToPDF activity. The setters must
 * run before execute because doInBackground reads their fields. pageSize and pageMargin are
 * dereferenced there, so both must be non-null. onPreExecute opens a progress display sized to the
 * item count, each processed item publishes its 1-based index, and onPostExecute passes the
 * success flag back. Only cancellation reaches the PdfTaskCallback.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hj.classes.Activities.RootUtil;
import com.hj.classes.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.storage.StreamState;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PdfCreationTask extends AsyncTask<Void, Integer, Boolean> {
    private ImageToPDF activity = null;
    /**
     * Read on both the background thread and the UI callbacks; its size is the progress total.
     */
    List<FileInfo> items = null;
    /**
     * Used only in onCancelled.
     */
    private PdfTaskCallback listener = null;
    private String orientation;
    private String outputName = null;
    private String pageMargin;
    private String password;
    private String quality;
    private String pageSize;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageMargin(String pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public PdfCreationTask(ImageToPDF activity, List<FileInfo> fileInfos, String outputName, PdfTaskCallback listener) {
        this.items = fileInfos;
        this.listener = listener;
        this.activity = activity;
        this.outputName = outputName;
    }

    /**
     * Copies the stream to its end in 1024-byte chunks; the stream is left open.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int readBytes = inputStream.read(buffer);
            if (readBytes == -1) {
                return byteBuffer.toByteArray();
            }
            byteBuffer.write(buffer, 0, readBytes);
        }
    }

    /**
     * Reads two bytes and checks them against the JPEG start marker 0xFF 0xD8. An empty stream
     * reads -1 twice and returns false. The stream is closed only on a mismatch, so after a match
     * the caller still holds an open stream with its first two bytes consumed.
     */
    public static boolean isJpeg(InputStream istream) throws IOException {
        int first = istream.read();
        int second = istream.read();
        if (first == 255 && second == 216) {
            return true;
        }
        istream.close();
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // progress[0] is the number of items done: after the third of five, updateProgress(3, 5)
        // is called.
        this.activity.updateProgress(progress[0].intValue(), this.items.size());
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The output folder sits under the app's private files directory and is created on first
        // use.
        File pdfOutputDir = new File(this.activity.getFilesDir() + StreamState.decode(""));
        if (!pdfOutputDir.exists()) {
            pdfOutputDir.mkdirs();
        }
        File pdf = new File(pdfOutputDir.getAbsolutePath(), this.outputName + RootUtil.decode(""));
        // Deleting any earlier file with the same name makes each run overwrite it.
        if (pdf.exists()) {
            pdf.delete();
        }
        try {
            Document document = new Document();
            // Page size and margins are set before the writer is created and the document opened,
            // so the first page uses them.
            applyPageSize(document);
            applyMargins(document);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdf));
            String pass = this.password;
            // Encryption is applied only for a non-empty password, using its UTF-8 bytes and a
            // null second password. It must happen before document.open.
            if (pass != null && pass.length() > 0) {
                writer.setEncryption(this.password.getBytes("UTF-8"), null, 2052, 1);
            }
            document.open();
            for (int i = 0; i < this.items.size(); i++) {
                FileInfo info = this.items.get(i);
                Image image = null;
                // This stream only serves the header check; the image bytes are read again through
                // fresh streams.
                InputStream inputStream = this.activity.getContentResolver().openInputStream(info.getUri());
                if (isJpeg(inputStream)) {
                    Bitmap photo = null;
                    String selectedQuality = this.quality;
                    // Only "Medium" and "High" re-encode the image. Glide loads a bitmap bounded
                    // to 1000x1000 for Medium and 500x500 for High, and get() blocks this
                    // background thread until it arrives. Any other quality leaves photo null, so
                    // the original bytes are embedded.
                    if ("Medium".equals(selectedQuality)) {
                        photo = (Bitmap) ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).asBitmap().load(info.getUri())).override(1000, 1000)).submit().get();
                    } else if ("High".equals(selectedQuality)) {
                        photo = (Bitmap) ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).asBitmap().load(info.getUri())).override(500, 500)).submit().get();
                    }
                    if (photo != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is re-encoded as JPEG at quality 100 and handed to iText as
                        // bytes, then centred with alignment value 1.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        image = Image.getInstance(stream.toByteArray());
                        image.setAlignment(1);
                        stream.close();
                    } else {
                        image = Image.getInstance(readBytes(this.activity.getContentResolver().openInputStream(info.getUri())));
                        image.setAlignment(1);
                    }
                } else {
                    image = Image.getInstance(readBytes(this.activity.getContentResolver().openInputStream(info.getUri())));
                    image.setAlignment(1);
                }
                if (image != null) {
                    // In fit mode the page takes the image's plain size with zero margins, and
                    // newPage makes that size apply before the image is added. Otherwise the image
                    // is scaled to fit a rectangle built from the top and left margins and the
                    // page size.
                    if ("Fit (Same page size as image)".equals(this.pageSize)) {
                        document.setPageSize(new Rectangle(0.0f, 0.0f, image.getPlainWidth(), image.getPlainHeight()));
                        document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
                        document.newPage();
                    } else {
                        image.scaleToFit(new Rectangle(document.topMargin(), document.leftMargin(), document.getPageSize().getWidth() - document.topMargin(), document.getPageSize().getHeight() - document.topMargin()));
                    }
                    document.add(image);
                }
                // Progress is published after every item, whether or not an image was added.
                publishProgress(i + 1);
            }
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Starts the progress display with the total item count before work begins.
        this.activity.showProgress(this.items.size());
    }

    @Override
    public void onPostExecute(Boolean result) {
        // The result flag goes only to the activity; the listener is not called here.
        this.activity.dismissProgressDialog(result);
    }

    @Override
    public void onCancelled(Boolean result) {
        // On cancellation the listener, if set, receives false.
        PdfTaskCallback pdfTaskCallback = this.listener;
        if (pdfTaskCallback != null) {
            pdfTaskCallback.onTaskFinished(this, false);
        }
    }

    /**
     * The hashCode checks narrow the string and equals confirms it. Code 0 is the fit mode, which
     * sets nothing here because each page is sized per image. Code 1 selects A4 and code 2 selects
     * LETTER, each rotated for "Landscape". Any unmatched value leaves iText's default page size.
     */
    private void applyPageSize(Document document) {
        String size = this.pageSize;
        char c = '\uffff';
        int hashCode = size.hashCode();
        if (hashCode != -2136837043) {
            if (hashCode != 1718957271) {
                if (hashCode == 2126198161 && size.equals(RootUtil.decode(""))) {
                    c = 2;
                }
            } else if (size.equals(StreamState.decode(""))) {
                c = 1;
            }
        } else if (size.equals("Fit (Same page size as image)")) {
            c = 0;
        }
        if (c == 1) {
            if ("Landscape".equals(this.orientation)) {
                document.setPageSize(PageSize.A4.rotate());
            } else {
                document.setPageSize(PageSize.A4);
            }
        } else if (c == 2) {
            if ("Landscape".equals(this.orientation)) {
                document.setPageSize(PageSize.LETTER.rotate());
            } else {
                document.setPageSize(PageSize.LETTER);
            }
        }
    }

    /**
     * Matches the margin string the same way: code 0 sets 0, code 1 sets 20 and code 2 sets 40
     * points on all four sides. Unmatched values keep iText's default margins.
     */
    private void applyMargins(Document document) {
        String margin = this.pageMargin;
        char c = '\uffff';
        int hashCode = margin.hashCode();
        if (hashCode != -1815071539) {
            if (hashCode != 66784) {
                if (hashCode == 79996135 && margin.equals(RootUtil.decode(""))) {
                    c = 1;
                }
            } else if (margin.equals(StreamState.decode(""))) {
                c = 2;
            }
        } else if (margin.equals(StreamState.decode(""))) {
            c = 0;
        }
        if (c == 0) {
            document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
        } else if (c == 1) {
            document.setMargins(20.0f, 20.0f, 20.0f, 20.0f);
        } else if (c == 2) {
            document.setMargins(40.0f, 40.0f, 40.0f, 40.0f);
        }
    }
}
