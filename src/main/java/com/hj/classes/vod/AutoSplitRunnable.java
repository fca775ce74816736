package com.hj.classes.vod;

import android.util.Log;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;
import com.hj.classes.storage.StreamState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Once the counter reaches one of the limits, playback stops, the records are saved and the state is reset.
class AutoSplitRunnable implements Runnable{
    final AutoSplitTask task;

    @Override
    public void run() {
        String tag1 = Slot.key("");
        Log.e(tag1, task.activity.streamUrl+"");


        if(task.activity.startControlLayout != 0)
        {
            if(task.activity.startControlLayout > 0)
            {
                if(task.activity.streamUrl >= task.activity.startControlLayout)
                {

                    task.activity.sessionCount.setText("");
                    task.activity.pendingRequest = null;
                    task.activity.remainingSeconds.stop();
                    task.activity.remainingSeconds.release();
                    task.activity.playerState = null;
                    task.activity.remainingSeconds.seekTo(0);
                    task.activity.retryCount = 0;
                    task.activity.phone.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (task.activity.messageText != null) {
                        task.activity.messageText.cancel();
                        task.activity.messageText.purge();
                        task.activity.messageText = null;
                    }
                    if(task.activity.watchTimeLimit != null){
                        task.activity.watchTimeLimit.cancel();
                        task.activity.watchTimeLimit.purge();
                        task.activity.watchTimeLimit = null;
                    }
                    if(task.activity.syncTimer != null){
                        task.activity.syncTimer.cancel();
                        task.activity.syncTimer.purge();
                        task.activity.syncTimer = null;
                    }
                    if(task.activity.checkTimer != null){
                        task.activity.checkTimer.cancel();
                        task.activity.checkTimer.purge();
                        task.activity.checkTimer = null;
                    }
                    if(task.activity.repository != null){
                        task.activity.repository.cancel();
                        task.activity.repository.purge();
                        task.activity.repository = null;
                    }

                    task.activity.planId = true;
                    task.activity.stopped = true;
                    Date date = new Date();
                    SimpleDateFormat df = new SimpleDateFormat(DisplayNameStrings.pattern(""), Locale.ENGLISH);
                    String dateText = df.format(date);

                    task.activity.deviceInfo = task.activity.retryHandler.loadSlots(task.activity.viewerId, task.activity.chapterId, task.activity.contentId, task.activity.courseId, task.activity.itemId);
                    for(int i = 0; i < task.activity.deviceInfo.length; i++){
                        task.activity.stopButton = task.activity.deviceInfo[i].getStamp();
                    }

                    double offset = task.activity.stopButton+task.activity.offsetBase;
                    MetricsRecord item = new MetricsRecord();
                    item.setViewerId(task.activity.viewerId);
                    item.setElapsed(offset);
                    item.setDeviceKey(task.activity.deviceKey);
                    item.setItemId(task.activity.itemId);
                    item.setLastTime(task.activity.lastTime);
                    item.setContentId(task.activity.contentId);
                    item.setSeekPosition(task.activity.seekBar);
                    item.setItemTime(task.activity.itemId);
                    item.setChapterId(task.activity.chapterId);
                    item.setIpAddress(task.activity.ipAddress);
                    item.setRate(task.activity.dataSourceFactory);
                    item.setDateText(dateText);
                    item.setCourseId(task.activity.courseId);

                    double ratio = task.activity.retryHandler.computeOffset(task.activity.contentId, task.activity.itemId, task.activity.viewerId, task.activity.courseId);
                    ratio += task.activity.offsetBase;

                    ItemMeta da = new ItemMeta();
                    da.setContentId(task.activity.contentId);
                    da.setViewerId(task.activity.viewerId);
                    da.setItemId(task.activity.itemId);
                    da.setCourseId(task.activity.courseId);
                    da.setRatio(ratio);
                    da.setDateText(dateText);

                    task.activity.retryHandler.saveRecords(item, da);

                    long timeLong = task.activity.speedSpinner.getLong(Slot.key(""), 0);
                    int maxIndex = (int)timeLong;
                    task.activity.updateTask = task.activity.retryHandler.loadSlotsFrom(task.activity.seekBar, timeLong, task.activity.itemId, task.activity.contentId, task.activity.courseId, task.activity.chapterId);
                    for(int i = 0; i < task.activity.updateTask.length; i++){
                        task.activity.timeoutMs = task.activity.updateTask[i].getDuration();
                    }
                    double EndPosition =  task.activity.timeoutMs + task.activity.baseOffset;

                    MediaRecord videoMemo = new MediaRecord();
                    videoMemo.setEndPosition(EndPosition);
                    videoMemo.setTag(dateText);
                    videoMemo.setAuthor(task.activity.deviceKey);
                    videoMemo.setOffset(task.activity.itemId);
                    videoMemo.setIndex(maxIndex);
                    videoMemo.setFileId(task.activity.contentId);
                    videoMemo.setDuration(task.activity.itemId);
                    videoMemo.setViewerId(task.activity.viewerId);
                    videoMemo.setFlags(task.activity.lastTime);
                    videoMemo.setTimestamp(task.activity.seekBar);
                    videoMemo.setTimestamp(task.activity.chapterId);
                    videoMemo.setCount(task.activity.courseId);

                    task.activity.retryHandler.saveMediaRecord(videoMemo);

                    task.activity.crashlytics.remove(DisplayNameStrings.pattern(""));
                    task.activity.crashlytics.commit();
                    task.activity.baseOffset = 0.0;
                    task.activity.offsetBase = 0.0;
                    task.activity.streamUrl = 0.0;
                    task.activity.viewerId = 0L;
                    task.activity.lastTime = 0L;
                    task.activity.endTime = null;
                    task.activity.seekBar = 0L;
                    task.activity.secondLimit = 0.0;
                    task.activity.startControlLayout = 0.0;
                    task.activity.dialogContext = "";
                    if(task.activity.cachePath != null)
                    {
                        File fileCacheVideo = new File(task.activity.cachePath);
                        if(fileCacheVideo.exists()){
                            fileCacheVideo.delete();
                        }
                    }

                    task.activity.showMessage(task.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
                }
            }
        }

        if(task.activity.secondLimit != 0)
        {
            if(task.activity.secondLimit > 0)
            {
                String tag2 = Slot.key("");
                Log.e(tag2, task.activity.secondLimit+"");

                if(task.activity.streamUrl >= task.activity.secondLimit)
                {

                    task.activity.sessionCount.setText("");
                    task.activity.pendingRequest = null;
                    task.activity.remainingSeconds.stop();
                    task.activity.remainingSeconds.release();
                    task.activity.playerState = null;
                    task.activity.remainingSeconds.seekTo(0);
                    task.activity.retryCount = 0;
                    task.activity.phone.setImageResource(R.drawable.ic_new_video_40);
                    StreamState.setStream((CBFSStorageStream) null);
                    if (task.activity.messageText != null) {
                        task.activity.messageText.cancel();
                        task.activity.messageText.purge();
                        task.activity.messageText = null;
                    }
                    if(task.activity.watchTimeLimit != null){
                        task.activity.watchTimeLimit.cancel();
                        task.activity.watchTimeLimit.purge();
                        task.activity.watchTimeLimit = null;
                    }
                    if(task.activity.syncTimer != null){
                        task.activity.syncTimer.cancel();
                        task.activity.syncTimer.purge();
                        task.activity.syncTimer = null;
                    }
                    if(task.activity.checkTimer != null){
                        task.activity.checkTimer.cancel();
                        task.activity.checkTimer.purge();
                        task.activity.checkTimer = null;
                    }
                    if(task.activity.repository != null){
                        task.activity.repository.cancel();
                        task.activity.repository.purge();
                        task.activity.repository = null;
                    }

                    task.activity.planId = true;
                    task.activity.stopped = true;
                    Date date = new Date();
                    SimpleDateFormat df = new SimpleDateFormat(DisplayNameStrings.pattern(""), Locale.ENGLISH);
                    String dateText = df.format(date);

                    task.activity.deviceInfo = task.activity.retryHandler.loadSlots(task.activity.viewerId, task.activity.chapterId, task.activity.contentId, task.activity.courseId, task.activity.itemId);
                    for(int i = 0; i < task.activity.deviceInfo.length; i++){
                        task.activity.stopButton = task.activity.deviceInfo[i].getStamp();
                    }

                    double offset = task.activity.stopButton+task.activity.offsetBase;
                    MetricsRecord item = new MetricsRecord();
                    item.setViewerId(task.activity.viewerId);
                    item.setElapsed(offset);
                    item.setDeviceKey(task.activity.deviceKey);
                    item.setItemId(task.activity.itemId);
                    item.setLastTime(task.activity.lastTime);
                    item.setContentId(task.activity.contentId);
                    item.setSeekPosition(task.activity.seekBar);
                    item.setItemTime(task.activity.itemId);
                    item.setChapterId(task.activity.chapterId);
                    item.setIpAddress(task.activity.ipAddress);
                    item.setRate(task.activity.dataSourceFactory);
                    item.setDateText(dateText);
                    item.setCourseId(task.activity.courseId);

                    double ratio = task.activity.retryHandler.computeOffset(task.activity.contentId, task.activity.itemId, task.activity.viewerId, task.activity.courseId);
                    ratio += task.activity.offsetBase;

                    ItemMeta da = new ItemMeta();
                    da.setContentId(task.activity.contentId);
                    da.setViewerId(task.activity.viewerId);
                    da.setItemId(task.activity.itemId);
                    da.setCourseId(task.activity.courseId);
                    da.setRatio(ratio);
                    da.setDateText(dateText);

                    task.activity.retryHandler.saveRecords(item, da);

                    long timeLong = task.activity.speedSpinner.getLong(Slot.key(""), 0);
                    int maxIndex = (int)timeLong;
                    task.activity.updateTask = task.activity.retryHandler.loadSlotsFrom(task.activity.seekBar, timeLong, task.activity.itemId, task.activity.contentId, task.activity.courseId, task.activity.chapterId);
                    for(int i = 0; i < task.activity.updateTask.length; i++){
                        task.activity.timeoutMs = task.activity.updateTask[i].getDuration();
                    }
                    double EndPosition =  task.activity.timeoutMs + task.activity.baseOffset;

                    MediaRecord videoMemo = new MediaRecord();
                    videoMemo.setEndPosition(EndPosition);
                    videoMemo.setTag(task.activity.deviceKey);
                    videoMemo.setAuthor(task.activity.deviceKey);
                    videoMemo.setOffset(task.activity.itemId);
                    videoMemo.setIndex(maxIndex);
                    videoMemo.setFileId(task.activity.contentId);
                    videoMemo.setTimestamp(task.activity.seekBar);
                    videoMemo.setDuration(task.activity.itemId);
                    videoMemo.setViewerId(task.activity.viewerId);
                    videoMemo.setFlags(task.activity.lastTime);
                    videoMemo.setTimestamp(task.activity.chapterId);
                    videoMemo.setCount(task.activity.courseId);

                    task.activity.retryHandler.saveMediaRecord(videoMemo);

                    task.activity.crashlytics.remove(DisplayNameStrings.pattern(""));
                    task.activity.crashlytics.commit();
                    task.activity.baseOffset = 0;
                    task.activity.offsetBase = 0;
                    task.activity.streamUrl = 0;
                    task.activity.viewerId = 0;
                    task.activity.lastTime = 0;
                    task.activity.endTime = null;
                    task.activity.seekBar = 0;
                    task.activity.secondLimit = 0;
                    task.activity.startControlLayout = 0;
                    task.activity.dialogContext = "";

                    if(task.activity.cachePath != null)
                    {
                        File fileCacheVideo = new File(task.activity.cachePath);
                        if(fileCacheVideo.exists()){
                            fileCacheVideo.delete();
                        }
                    }

                    task.activity.showMessage(task.activity.resources.getString(R.string.AntVP_Activity_Info_Btn));
                }
            }
        }

        if(task.activity.ipAddress == 2){
            task.activity.streamUrl = task.activity.streamUrl +  task.activity.dataSourceFactory;
        }else{
            task.activity.streamUrl += 1;
        }
    }

    AutoSplitRunnable(AutoSplitTask task) {
        this.task = task;
    }
}
