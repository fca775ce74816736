/*
 * Plain holder of row views. The first three are public and the rest are package-private, and
 * nothing here assigns any of them.
 */
package com.hj.classes.callbacks;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public class ItemViewHolder {

    public TextView title;
    public TextView description;
    public ImageView icon;


      ImageView image;
     TextView subtitle;
      ImageView thumbnail;

     ImageView badge;
    MaterialCardView card;
    ImageView preview;
    ProgressBar progressBar;
}
