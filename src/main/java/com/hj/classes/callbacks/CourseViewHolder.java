/*
 * Holds the views of one course row for a RecyclerView, looking each one up once by id in the
 * constructor so binding code can reuse them. Construction also changes shared state. It assigns
 * this row's progress bar to the static ContentFragment.progressBar and gives it a Circle spinner
 * drawable. Because that field is static, the holder created last wins. ServiceResponseCallback
 * hides ContentFragment.progressBar, so that call acts on the bar of the most recently created
 * holder.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.hj.classes.R;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    Button optionsButton;
    ImageView categoryThumbnail;
    ImageView categoryThumbnail11;
    TextView categoryNameText,coursesCountText,serialKeyDisplay;
    Button registerButton;
    TextView contactNameText;
    Button infoButton;
    Button livePlayButton;
    Button showContentButton;
    Button communityButton;
    Button certificateButton;
    RoundCornerProgressBar percentageProgressBar;

    public CourseViewHolder(@NonNull View instanceView) {
        super(instanceView);
        this.optionsButton = instanceView.findViewById(R.id.textViewOptions);
        this.categoryThumbnail = instanceView.findViewById(R.id.categoryImageView);
        this.categoryThumbnail11 = instanceView.findViewById(R.id.categoryImageView11);
        this.categoryNameText = instanceView.findViewById(R.id.categoryName);
        this.coursesCountText = instanceView.findViewById(R.id.numberOfCourses);
        this.serialKeyDisplay = instanceView.findViewById(R.id.Serial_key_display);
        this.registerButton = instanceView.findViewById(R.id.register_btn);
        this.contactNameText = instanceView.findViewById(R.id.contact_name);
        this.infoButton = instanceView.findViewById(R.id.info_p);
        this.livePlayButton = instanceView.findViewById(R.id.live_play_btn);
        this.showContentButton = instanceView.findViewById(R.id.show_content);
        this.certificateButton = instanceView.findViewById(R.id.certificate_btn);
        this.percentageProgressBar = instanceView.findViewById(R.id.progressbar_percentage);
        this.communityButton = instanceView.findViewById(R.id.community);

        // The cast fails with ClassCastException if the view with this id is not a ProgressBar. If
        // the id is missing, findViewById returns null and the next line throws
        // NullPointerException.
        ContentFragment.progressBar=(ProgressBar) instanceView.findViewById(R.id.progressBar);
        // A new Circle drawable is created for each holder rather than shared between rows.
        Circle doubleBounce = new Circle();
        ContentFragment.progressBar.setIndeterminateDrawable(doubleBounce);
    }
}
