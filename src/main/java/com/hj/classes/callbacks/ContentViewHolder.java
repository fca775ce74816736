/*
 * Plain holder for one item view: a card, three text views, five image views and a progress bar.
 * It has no behaviour, and every field starts null.
 */
package com.hj.classes.callbacks;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

class ContentViewHolder {
    MaterialCardView card;
    TextView title;
    TextView subtitle;
    TextView description;
    ImageView icon;
    ImageView thumbnail;
    ImageView preview;
    ImageView image;
    ImageView badge;
    ProgressBar progressBar;
}
