/*
 * Caches the views of one download row for a RecyclerView adapter, looking each up once in the
 * constructor and giving the row's spinner a SpinKit Circle animation. After the lookups it points
 * a second set of fields at the same views, so progressIcon, progressText, statusText, the pause
 * and resume buttons and the size and status bars are aliases of existing views rather than
 * separate ones. progressBar and progressView are static, so every construction overwrites them
 * and they hold the last-built row's spinner.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.hj.classes.R;

import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    public static ProgressBar progressBar;
    ImageView image, optionsView;
    TextView durationText, titleText, lastPlayedText, completionStatus, speedText, percentText, sizeText;
    ImageView cancelButton, thumbnail, thumbnailOverlay, successImage,playImage,infoImage,deleteImage;
    RoundCornerProgressBar roundProgressBar, percentageProgressBar;
    /**
     * This and progressListener are not set by the constructor and stay null until assigned
     * outside this class.
     */
    DownloadListener downloadListener;
    IndeterminateRoundCornerProgressBar loadingBar;
    ImageView progressIcon;
    View progressText, pauseButton, resumeButton, statusText;
    static View progressView;
    DownloadListener progressListener;
    RoundCornerProgressBar size, statusView;

    public DownloadItemViewHolder(View itemView) {
        super(itemView);

        durationText = (TextView) itemView.findViewById(R.id.lecture_duration1);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        cancelButton = (ImageView) itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = (TextView) itemView.findViewById(R.id.last_played_at);
        completionStatus = (TextView) itemView.findViewById(R.id.completion_status);
        thumbnailOverlay = (ImageView) itemView.findViewById(R.id.courseThumbnail_over);
        titleText = (TextView) itemView.findViewById(R.id.title);
        optionsView = (ImageView) itemView.findViewById(R.id.textViewOptions);
        loadingBar=(IndeterminateRoundCornerProgressBar)itemView.findViewById(R.id.loading);
        roundProgressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.progressbar);
        percentageProgressBar = itemView.findViewById(R.id.progressbar_percentage);
        sizeText=(TextView) itemView.findViewById(R.id.tv_size);
        speedText=(TextView) itemView.findViewById(R.id.tv_speed);
        percentText=(TextView) itemView.findViewById(R.id.tv_percent);
        thumbnail = itemView.findViewById(R.id.courseThumbnail);
        successImage = (ImageView) itemView.findViewById(R.id.iv_image_sucess);
        playImage = itemView.findViewById(R.id.vod_play);
        infoImage = itemView.findViewById(R.id.long_info);
        deleteImage = itemView.findViewById(R.id.delete_file);

        progressBar =itemView.findViewById(R.id.progressBar);
        Circle cubeGridSpinKit = new Circle();
        progressBar.setIndeterminateDrawable(cubeGridSpinKit);
        // These aliases copy fields assigned above, so they must follow the lookups; placed
        // earlier they would copy null.
        progressIcon = successImage;
        progressText = percentText;
        statusText = completionStatus;
        // Chained assignment makes pauseButton and resumeButton both the cancel button, so a click
        // listener set through any of the three lands on one view and the last one set replaces
        // the others.
        pauseButton = resumeButton = cancelButton;
        progressView = progressBar;
        // size and statusView both refer to percentageProgressBar, so an update through either
        // changes the same bar.
        size = statusView = percentageProgressBar;

    }
}
