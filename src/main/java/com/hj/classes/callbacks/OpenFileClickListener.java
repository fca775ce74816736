/*
 * Click handler for a book row in the fragment. In selection mode it records the clicked position
 * and queries the local database for the current user, the book's key and its last-modified value.
 * If the first record has a stored file path, it builds a URI string from that path and values
 * from shared preferences, then starts an activity for it through an Intent. A missing record or
 * empty path shows an error through the fragment instead. Outside selection mode the click does
 * nothing.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.database.DatabaseHelper;

    class OpenFileClickListener implements View.OnClickListener {
        final ContentFragment fragment;
        final CourseViewHolder holder;

        OpenFileClickListener(ContentFragment fragment, CourseViewHolder holder) {
            this.fragment = fragment;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            try {
                if (fragment.isSelectionMode()) {

                            // getAdapterPosition returns -1 while the holder is unbound, which
                            // makes books.get throw; the exception is only printed.
                            fragment.selectedPosition = holder.getAdapterPosition();
                            Book model = fragment.books.get(holder.getAdapterPosition());
                            DatabaseHelper databaseService = new DatabaseHelper(fragment.activity);
                            // A missing user id reads as 0 and is still passed to the query.
                            long userId = fragment.prefs.getLong(ProfileInfo.getText(""), 0);
                            fragment.results = databaseService.queryRecords(userId, model.getKey(), model.getLastModified());
                            if (fragment.results.length != 0) {
                                // Only the first matching record's path is used.
                                String filePath = fragment.results[0].getFilePath();
                                if (filePath != null && !filePath.isEmpty()) {
                                    if (filePath.matches("")) {
                                        fragment.showError(ContentItem.getText(""));
                                        return;
                                    }
                                    long key = model.getKey();
                                    long lastModified = model.getLastModified();
                                    String email = fragment.prefs.getString(ProfileInfo.getText(""), null);
                                    String language = fragment.prefs.getString(ContentItem.getText(""), null);
                                    String country = fragment.prefs.getString(ProfileInfo.getText(""), null);
                                    long deviceId = fragment.prefs.getLong(ContentItem.getText(""), 0);
                                    String ip = fragment.prefs.getString(ProfileInfo.getText(""), null);
                                    // The URI is plain concatenation in a fixed order: path, ip,
                                    // device id, language, country, last-modified, key and email,
                                    // each preceded by a separator string. Null preference values
                                    // become the text null.
                                    String params = filePath + ContentItem.getText("") + ip + ProfileInfo.getText("") + deviceId + ContentItem.getText("") + language + ProfileInfo.getText("") + country + ContentItem.getText("") + lastModified + ProfileInfo.getText("") + key + ContentItem.getText("") + email;
                                    String deepLink = params;
                                    Intent i = new Intent(ProfileInfo.getText(""));
                                    i.setData(Uri.parse(deepLink));
                                    fragment.activity.startActivity(i);
                                } else {
                                    fragment.showError(ContentItem.getText(""));
                                }
                            } else {
                                fragment.showError(ProfileInfo.getText(""));
                            }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
