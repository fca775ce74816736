/*
 * Comparator that orders books by the natural order of their getSummary values. A null summary on
 * x makes compare throw.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.Book;

import java.util.Comparator;

class ModelComparator implements Comparator<Book> {
    final MainActivity activity;

    @Override
    public int compare(final Book x, final Book y) {
        return x.getSummary().compareTo(y.getSummary());
    }

    ModelComparator(MainActivity mainActivity) {
        activity=mainActivity;
    }
}
