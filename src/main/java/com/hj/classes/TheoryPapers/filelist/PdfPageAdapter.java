/*
 * BaseAdapter that serves pages from the PdfCreater's collage helper: count, item and view are
 * each looked up there, and the id is the position.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hj.classes.TheoryPapers.ImagesToPDF.PdfCreater;

public class PdfPageAdapter extends BaseAdapter {


    PdfCreater creater ;

    @Override
    public int getCount() {
       return creater.getCollageHelper().getPageCount() ;
    }

    @Override
    public Object getItem(int position) {
        return creater.getCollageHelper().getPageGroups().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          // convertView is ignored; each call returns the helper's view for that position.
          return creater.getCollageHelper().getPageView(position);
    }

    public PdfPageAdapter(PdfCreater creater) {
        this.creater = creater;
    }
}
