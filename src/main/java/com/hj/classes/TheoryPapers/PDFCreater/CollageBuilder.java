/*
 * Lays out the images from ImageToPDF.images as collage pages and hands them to PdfExportTask for
 * PDF output. The image list is split into pages of itemsPerPage images. Each page is a wrapping,
 * centred FlexboxLayout sized from the screen to a 595:842 ratio, with one CollageView per image
 * sized to fit a columns-by-rows grid cell. Pages are built on demand and kept in layoutCache,
 * which PdfExportTask also reads. Call the setters and then buildPages before requesting or
 * exporting pages, because the regrouping and the cache reset happen there. Only createPageLayout
 * sets collageWidth and collageHeight; captureView, CollageImageTarget and the export task read
 * them.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.hj.classes.TheoryPapers.ImagesToPDF.PdfCreater;
import com.hj.classes.TheoryPapers.TouchUtils.LockableScrollView;
import com.hj.classes.TheoryPapers.TouchUtils.ScrollLockTouchListener;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.TheoryPapers.filelist.PdfPageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CollageBuilder {
    /**
     * Images per page. The constructor groups with the default of 1, and a new value only takes
     * effect at the next buildPages.
     */
    int itemsPerPage = 1;
    /**
     * columns and rows split the usable page area into cells, and each image is fitted into one
     * cell. Pages already cached keep the values they were built with.
     */
    int columns = 1;
    int rows = 1;
    /**
     * Applied to each newly built page layout; cached pages keep the direction they were built
     * with.
     */
    int flexDirection = FlexDirection.ROW;
    PdfCreater pdfCreater;
    int zoomLevel = 1;
    ArrayList<ArrayList<FileInfo>> pageGroups;
    /**
     * Page size in pixels. Each createPageLayout call rewrites it and captures read it, so it
     * reflects the last page built.
     */
    int collageWidth;
    int collageHeight;

    private LinearLayout rootLayout;
    /**
     * Built pages keyed by page index. The preview and the export both read from it, and
     * buildPages empties it so that new settings take effect.
     */
    HashMap<Integer, FlexboxLayout> layoutCache;
    /**
     * Splits items into consecutive groups of groupSize, with the remainder in the last group. For
     * 5 items and groupSize 2, the loop starts at 0, 2 and 4, giving [0,1], [2,3] and [4]. Each
     * group is copied out of the subList view so it no longer tracks the source list. An empty
     * list gives no groups.
     */
    static ArrayList<ArrayList<FileInfo>> groupImages(ArrayList<FileInfo> items, int groupSize) {
        ArrayList<ArrayList<FileInfo>> groupedImages = new ArrayList<>();
        int itemsSize = items.size();

        for (int i = 0; i < itemsSize; i += groupSize) {
            // Get a sublist from the original list
            int end = Math.min(itemsSize, i + groupSize);
            List<FileInfo> grouping = items.subList(i, end);
            // Add the sublist as a new group
            groupedImages.add(new ArrayList<>(grouping));
        }

        return groupedImages;
    }

    public CollageBuilder(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
        pageGroups = new ArrayList<>();
        // Groups with the default itemsPerPage of 1, so getPageCount has a value before buildPages
        // runs.
        pageGroups = groupImages(ImageToPDF.images, itemsPerPage);
        layoutCache = new HashMap<>();
    }

    public ArrayList<ArrayList<FileInfo>> getPageGroups() {
        return pageGroups;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public int getPageCount() {
        return this.pageGroups.size();
    }

    public View getPageView(int pageIndex) {
        return createPageLayout(pageIndex, false);
    }

    /**
     * Created by buildPages and handed to each CollageView's touch listener. Pages built before
     * the first buildPages pass it as null.
     */
    LockableScrollView scrollView;
    /**
     * Regroups the images with the current itemsPerPage and replaces the list parent's children
     * with a new LockableScrollView backed by a PdfPageAdapter. It then empties the page cache so
     * that pages are rebuilt with the current settings.
     */
    public void buildPages() {
        this.pageGroups = new ArrayList<>();
        this.pageGroups = groupImages(ImageToPDF.images, itemsPerPage);

        scrollView = new LockableScrollView(pdfCreater);
        PdfPageAdapter adapter = new PdfPageAdapter(pdfCreater);
        scrollView.setAdapter(adapter);

        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollViewParams);

        if (pdfCreater.getListParentView().getChildCount() > 0) {
            pdfCreater.getListParentView().removeAllViews();
        }
        pdfCreater.getListParentView().addView(scrollView);
        if (layoutCache.size() > 0) {
            layoutCache.clear();
        }
    }

    /**
     * Returns the cached page if there is one; otherwise builds the page, caches it and returns
     * it. In preview mode, images load asynchronously through CollageImageTarget, so the returned
     * page may still be empty and fill in later. In export mode, each image is fetched with a
     * blocking get, so the call must run off the main thread, as it does in PdfExportTask. An
     * image whose load fails is skipped, and the page is still cached.
     */
    FlexboxLayout createPageLayout(int pageIndex, boolean forExport) {
        if (layoutCache.containsKey(pageIndex)) {
            return layoutCache.get(pageIndex);
        }

        ArrayList<FileInfo> pageImages = pageGroups.get(pageIndex);
        // Use FlexboxLayout
        FlexboxLayout pageLayout = new FlexboxLayout(pdfCreater);
        pageLayout.setFlexWrap(FlexWrap.WRAP);
        pageLayout.setFlexDirection(flexDirection);
        pageLayout.setJustifyContent(JustifyContent.CENTER);
        pageLayout.setAlignItems(AlignItems.CENTER);
        pageLayout.setBackgroundColor(pdfCreater.getResources().getColor(R.color.white));
        // Starts from the screen size in pixels and reduces it to the 595:842 ratio below.
        collageWidth = pdfCreater.getResources().getDisplayMetrics().widthPixels;
        collageHeight = pdfCreater.getResources().getDisplayMetrics().heightPixels;

        // For a 1080x2340 screen, 595/842 is about 0.707, which is above 1080/2340 (about 0.462).
        // The width is therefore kept and the height becomes round(1080/0.707) = 1528.
        SizeF sizeF = scaleToFit(new SizeF(collageWidth, collageHeight), new SizeF(595, 842));

        collageWidth = (int) sizeF.getWidth();
        collageHeight = (int) sizeF.getHeight();

        pageLayout.setLayoutParams(new FlexboxLayout.LayoutParams(collageWidth, collageHeight));

        for (FileInfo file : pageImages) {
            if (!forExport) {
                Glide.with(pdfCreater)
                        .asBitmap()
                        .load(file.getUri())
                        .override(1000, 1000)
                        .into(new CollageImageTarget(this, pageLayout));
            } else {
                FutureTarget<Bitmap> futureTarget = Glide.with(pdfCreater)
                        .asBitmap()
                        .load(file.getUri())
                        .submit();

                Bitmap bitmap = null;
                try {
                    bitmap = futureTarget.get();
                    CollageView collageView = new CollageView(pdfCreater);
                    collageView.setOnTouchListener(new ScrollLockTouchListener(scrollView));
                    SizeF fitSize;
                    // Each cell is the page less 300 pixels, divided by columns and rows. With a
                    // 1080x1528 page and a 2x2 grid, that gives 390x614; the 15-pixel margins are
                    // added on top.
                    fitSize = fitSize(
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            (collageWidth - 300) / columns,
                            (collageHeight - 300) / rows);

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams((int) fitSize.getWidth(), (int) fitSize.getHeight());
                    layoutParams.setMargins(15, 15, 15, 15);
                    collageView.setLayoutParams(layoutParams);
                    collageView.setBackgroundColor(Color.RED);
                    collageView.setImageBitmap(bitmap);
                    collageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    pageLayout.addView(collageView);
                } catch (ExecutionException ignored) {
                    ignored.printStackTrace();
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                }
            }

        }

        // Pages are cached in both modes, so a page first built for preview is reused as is by the
        // export.
        layoutCache.put(pageIndex, pageLayout);
        return pageLayout;
    }

    /**
     * Adjusts the cell to the bitmap's aspect ratio by comparing cross products instead of ratios.
     * A 2000x1000 bitmap in a 390x614 cell is relatively wider (2000*614 > 1000*390), so the width
     * stays 390 and the height becomes 1000/(2000/390) = 195. Equal ratios return the cell
     * unchanged.
     */
    final SizeF fitSize(int bitmapWidth, int bitmapHeight, int containerWidth, int containerHeight) {
        if (bitmapWidth * containerHeight > bitmapHeight * containerWidth) {
            // Calculate the scale factor based on the width
            float scale = (float) bitmapWidth / containerWidth;
            containerHeight = (int) (bitmapHeight / scale);
        } else if (bitmapHeight * containerWidth > bitmapWidth * containerHeight) {
            // Calculate the scale factor based on the height
            float scale = (float) bitmapHeight / containerHeight;
            containerWidth = (int) (bitmapWidth / scale);
        }
        return new SizeF((float) containerWidth, (float) containerHeight);
    }

    /**
     * Returns the largest size with the constraints' aspect ratio that fits inside size. It keeps
     * size's width when the constraint is relatively wider, and its height otherwise. If the kept
     * side exceeds 3072, size is first replaced by a 3072 square, so that side becomes 3072.
     */
    private SizeF scaleToFit(SizeF size, SizeF constraints) {
        float aspectRatio = constraints.getWidth() / constraints.getHeight();
        float containerAspectRatio = size.getWidth() / size.getHeight();

        float scaledWidth, scaledHeight;

        int UPPER_LIMIT = 3072;
        if (aspectRatio > containerAspectRatio) {
            if (size.getWidth() > UPPER_LIMIT) {
                size = new SizeF(UPPER_LIMIT, UPPER_LIMIT);
            }
            // Scale based on width
            scaledWidth = size.getWidth();
            scaledHeight = (float) Math.round(scaledWidth / aspectRatio);
        } else {
            if (size.getHeight() > UPPER_LIMIT) {
                size = new SizeF(UPPER_LIMIT, UPPER_LIMIT);
            }
            // Scale based on height
            scaledHeight = size.getHeight();
            // Unlike the width branch, this width is not rounded; the int casts in
            // createPageLayout truncate it.
            scaledWidth = scaledHeight * aspectRatio;
        }

        return new SizeF(scaledWidth, scaledHeight);
    }



    /**
     * Forces the view to exactly collageWidth by collageHeight, lays it out at the origin and
     * draws it into a new ARGB_8888 bitmap. The measure and layout calls give a detached view its
     * size before it is drawn.
     */
    public Bitmap captureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(collageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(collageHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, collageWidth, collageHeight);

        Bitmap bitmap = Bitmap.createBitmap(collageWidth, collageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Runs the export on an AsyncTask. The task writes to the fileName passed to its constructor,
     * not to the execute argument.
     */
    public void exportPdf(String fileName) {
        PdfExportTask task = new PdfExportTask(this, fileName);
        task.execute(fileName);
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setFlexDirection(int mode) {
        flexDirection = mode;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }



    /**
     * Walks backward from the last character two at a time, XOR-ing the character at i with 19 and
     * the one before it with 9, so each key depends on the distance from the end. For an even
     * length, index 0 gets 9. For an odd length, index 0 gets 19 and the loop breaks. The output
     * has the same length as the input.
     */
    public static String decodeString(String encoded) {
        char[] encodedChars = encoded.toCharArray();
        char[] decodedChars = new char[encodedChars.length];

        // Decode pairs of characters from the end, alternating the XOR keys
        for (int i = encodedChars.length - 1; i >= 0; i -= 2) {
            decodedChars[i] = (char) (encodedChars[i] ^ 19); // 0x13 in hex

            // Check if we're at the beginning of the array to avoid ArrayIndexOutOfBoundsException
            if (i - 1 >= 0) {
                decodedChars[i - 1] = (char) (encodedChars[i - 1] ^ 9); // 0x09 in hex
            } else {
                break;
            }
        }
        return new String(decodedChars);
    }

    /**
     * This and every method below delegate to decodeString and give identical results.
     */
    public static String decode(String str) {
        return decodeString(str);
    }

    public static String decode6(String str) {
        return decodeString(str);
    }

    public static String decodeCollageText(String str) {
        return decodeString(str);
    }

    public static String decodeKey(String str) {
        return decodeString(str);
    }

    public static String decodeTag(String str) {
        return decodeString(str);
    }

    public static String decodeText(String str) {
        return decodeString(str);
    }

    public static String decrypt(String str) {
        return decodeString(str);
    }

    public static String getCollageString(String str) {
        return decodeString(str);
    }

    public static String getPrefKey(String str) {
        return decodeString(str);
    }

    public static String resolveKey(String str) {
        return decodeString(str);
    }

    public static String wrapText(String str) {
        return decodeString(str);
    }
}
