/*
 * Runs one tick of a playback countdown for the audio activity reached through owner: it logs and
 * displays pendingOffset, and once pendingOffset reaches the active limit it stops the player,
 * cancels the five activity timers, builds a new player, writes metrics and media records through
 * the repository and clears the session fields. The limit is remainingAllowedSeconds when that is
 * positive, otherwise rate when that is positive; with neither positive, only the display and the
 * counter advance. Each run ends by adding playbackSpeed to pendingOffset when productType is 2,
 * or 1 otherwise, so the check always sees the value from before this tick's increment.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.R;
import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.storage.StreamState;
import com.hj.classes.ZoomRio.callbacks.config.ConfigStrings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps no state of its own; every value it reads or changes lives on owner.activity or in static
 * fields, so it shares that state with the activity's other code.
 */
class TimerTickTask implements Runnable
  {
  final AudioTimerTask owner;

  @Override
  public void run()
    {

    // Logs the counter on every tick, before either limit is checked.
    Log.e(ConfigStrings.value(""), "" + owner.activity.pendingOffset);


    // The double test reduces to remainingAllowedSeconds > 0; when it fails, rate is the limit
    // instead. Example: remaining 0 and rate 30 end the session on the tick that sees
    // pendingOffset 30.
    if (!(owner.activity.remainingAllowedSeconds != 0 && owner.activity.remainingAllowedSeconds > 0))
      {
      if (owner.activity.rate != 0 && owner.activity.rate > 0)
        {
        Log.e(ConfigStrings.value(""), "" + owner.activity.rate);
        // Uses >= so a counter stepping by playbackSpeed still stops once it passes the limit:
        // with speed 2 and rate 31 the counter goes from 30 to 32, never equal to 31 but past it.
        if(owner.activity.pendingOffset >= owner.activity.rate)
          {
          // Called before the player is stopped and before the session fields are reset at the end
          // of this block.
          owner.activity.saveResume();
          owner.activity.statusText.setText("");
          owner.activity.filePath2 = null;
          owner.activity.player.stop();
          owner.activity.player.release();
          owner.activity.player.seekTo(0L);
          NewRioActivity_Audio.playbackPosition = 0;
          owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
          owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
          // Shows the bottom bar and hides the panel and controls, all static views shared through
          // the activity class.
          NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
          NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
          NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
          StreamState.setStream((CBFSStorageStream) null);
          NewRioActivity_Audio.access$323600(owner.activity,owner.activity.surfaceView);
          // Each timer is cancelled, purged of its cancelled tasks and set to null; the null check
          // skips a timer that was never started or was already cleared.
          if (owner.activity.playbackTimer != null) {
            owner.activity.playbackTimer.cancel();
            owner.activity.playbackTimer.purge();
            owner.activity.playbackTimer = null;
          }

          if (owner.activity.seekTimer != null) {
            owner.activity.seekTimer.cancel();
            owner.activity.seekTimer.purge();
            owner.activity.seekTimer = null;
          }

          if (owner.activity.syncTimer != null) {
            owner.activity.syncTimer.cancel();
            owner.activity.syncTimer.purge();
            owner.activity.syncTimer = null;
          }
          if (owner.activity.progressTimer != null) {
            owner.activity.progressTimer.cancel();
            owner.activity.progressTimer.purge();
            owner.activity.progressTimer = null;
          }

          if (owner.activity.pollTimer != null) {
            owner.activity.pollTimer.cancel();
            owner.activity.pollTimer.purge();
            owner.activity.pollTimer = null;
          }

          // Both flags are set before createPlayer builds a fresh player to replace the one
          // released above.
          owner.activity.canResume = true;
          owner.activity.autoStart = true;
          owner.activity.createPlayer();


          // Load the latest position from preferences
          long lastPosition = owner.activity.prefs.getLong(BookInfo.value(""), 0);

          // The lookup uses meetingId while it still holds the session's value; it is zeroed only
          // at the end of this block, so moving the reset earlier would query with 0.
          owner.activity.segments = owner.activity.repository.loadRecords(owner.activity.userId2, owner.activity.meetingId);

          // Each pass overwrites totalSeconds, so after the loop it holds the last segment's
          // duration; an empty array leaves its previous value.
          for (int p = 0; p < owner.activity.segments.length; ++p)
          {
          owner.activity.totalSeconds = owner.activity.segments[p].getDuration();
          }

          // Add the pending offset to the loaded total
          double treasurerAmount = owner.activity.totalSeconds + owner.activity.pendingOffset;

          // Prepare date for MetricsRecord
          Date now = new Date();
          // Locale.ENGLISH keeps the formatted text the same whatever the device language; this
          // one formattedDate goes into the metrics record, the ItemMeta and the MediaRecord.
          SimpleDateFormat sdf = new SimpleDateFormat(ConfigStrings.value(""), Locale.ENGLISH);
          String formattedDate = sdf.format(now);

          // Create MetricsRecord
          MetricsRecord record =new MetricsRecord();
          record.setMeetingId(owner.activity.meetingId);

          // Example: totalSeconds 120 and pendingOffset 30 give an amount of 150.
          record.setAmount(treasurerAmount);
          record.setDateText(owner.activity.currentDateText);
          record.setUserId(owner.activity.userId2);
          record.setGroupId(owner.activity.groupId);
          record.setTimestamp(lastPosition);
          record.setElapsed(owner.activity.elapsedTime2);
          record.setEndTime(owner.activity.userId2);
          record.setToken(owner.activity.accessToken);
          record.setProductType(owner.activity.productType);
          record.setSpeed(owner.activity.playbackSpeed);
          record.setDate(formattedDate);
          record.setUser(owner.activity.userId);

          // Calculate ratio using Repository logic
          long baseline = owner.activity.prefs.getLong(BookInfo.value(""), 0);
          // baseline comes from the same preference key as lastPosition, so both arguments carry
          // the stored value; pendingOffset is then added, e.g. a result of 40 plus 30 gives a
          // ratio of 70.
          double dataProgressVar = owner.activity.repository.computeDuration(lastPosition, owner.activity.userId2, owner.activity.meetingId, baseline);
          dataProgressVar = dataProgressVar + owner.activity.pendingOffset;

          // Prepare ItemMeta
          ItemMeta meta =new  ItemMeta();
          meta.setEndTime(lastPosition);
          meta.setMeetingId(owner.activity.meetingId);
          meta.setDescription(String.valueOf(owner.activity.userId2));
          meta.setOffset(baseline);
          meta.setRatio(dataProgressVar);
          meta.setDate(formattedDate);

          // Save MetricsRecord and ItemMeta
          owner.activity.repository.saveMetrics(record, meta);

          // Step 1: Load last saved position
          long lastSavedPosition = owner.activity.prefs.getLong(ConfigStrings.value(""), 0);

          // The narrowing cast keeps only the low 32 bits, so a stored value beyond the int range
          // changes.
          int positionInt = (int) lastSavedPosition;

          // Step 2: Load audio items
          owner.activity.items = owner.activity.repository.loadItemRecords(owner.activity.elapsedTime2,lastSavedPosition,owner.activity.userId2,lastPosition,owner.activity.userId,owner.activity.accessToken);

          // As in the segment loop, each pass overwrites accumulatedAmount, leaving the last
          // item's amount, or the previous value if no items came back.
          for (int m = 0; m < owner.activity.items.length; ++m)
          {
          owner.activity.accumulatedAmount = owner.activity.items[m].getAmount();
          }

          // Step 3: Calculate record position as (items amount + extra duration)
          double recordPosition = owner.activity.accumulatedAmount + owner.activity.extraDuration;

          // Step 4: Create and insert the MediaRecord
          MediaRecord rec = new MediaRecord();
          // The cast drops the fraction: amount 12 plus extraDuration 3.7 gives position 15.
          rec.setPosition((long) recordPosition);
          rec.setTag(formattedDate);
          rec.setAuthor(owner.activity.currentDateText);
          rec.setOffset(owner.activity.userId2);
          rec.setIndex(positionInt);
          rec.setFileId(lastPosition);
          rec.setDuration(owner.activity.userId2);
          rec.setSize(owner.activity.meetingId);
          rec.setFlags(owner.activity.groupId);
          rec.setTimestamp(owner.activity.elapsedTime2);
          rec.setDescription(owner.activity.accessToken);
          rec.setUserId(owner.activity.userId);
          owner.activity.repository.insertMediaRecord(rec);

          // The key behind lastPosition and baseline is removed only after both reads and all
          // three saves; commit writes synchronously, and its boolean result is not checked.
          owner.activity.prefsEditor.remove(BookInfo.value(""));
          owner.activity.prefsEditor.commit();


          // With rate and remainingAllowedSeconds reset to 0 below, later ticks match neither
          // branch; this tick's final increment still leaves pendingOffset at 1 or at
          // playbackSpeed.
          owner.activity.extraDuration = 0;
          owner.activity.pendingOffset = 0;

          // Session identifiers are cleared only here, after every record above has copied them.
          owner.activity.serverUrl = 0.0d;
          owner.activity.meetingId = 0;
          owner.activity.groupId = 0;
          owner.activity.currentMedia = null;
          owner.activity.elapsedTime2 = 0;

          owner.activity.rate = 0.0;
          owner.activity.remainingAllowedSeconds = 0;
          owner.activity.currentMediaName = "";

          // The dialog comes last, after the records are saved and the fields reset.
          owner.activity.showMessageDialog(owner.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
          }

        }
      }
    else
      {
      // Same teardown and saves as the rate branch, in the same order, with
      // remainingAllowedSeconds as the limit; only some MediaRecord setters run in a different
      // order, with the same values.
      if(owner.activity.pendingOffset >= owner.activity.remainingAllowedSeconds)
        {
        owner.activity.saveResume();
        owner.activity.statusText.setText("");
        owner.activity.filePath2 = null;
        owner.activity.player.stop();
        owner.activity.player.release();
        owner.activity.player.seekTo(0L);
        NewRioActivity_Audio.playbackPosition = 0;
        owner.activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
        owner.activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
        NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
        NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
        StreamState.setStream((CBFSStorageStream) null);
        NewRioActivity_Audio.access$323600(owner.activity,owner.activity.surfaceView);
        // Same cancel, purge and null sequence for each of the five timers as above.
        if (owner.activity.playbackTimer != null) {
          owner.activity.playbackTimer.cancel();
          owner.activity.playbackTimer.purge();
          owner.activity.playbackTimer = null;
        }

        if (owner.activity.seekTimer != null) {
          owner.activity.seekTimer.cancel();
          owner.activity.seekTimer.purge();
          owner.activity.seekTimer = null;
        }

        if (owner.activity.syncTimer != null) {
          owner.activity.syncTimer.cancel();
          owner.activity.syncTimer.purge();
          owner.activity.syncTimer = null;
        }
        if (owner.activity.progressTimer != null) {
          owner.activity.progressTimer.cancel();
          owner.activity.progressTimer.purge();
          owner.activity.progressTimer = null;
        }

        if (owner.activity.pollTimer != null) {
          owner.activity.pollTimer.cancel();
          owner.activity.pollTimer.purge();
          owner.activity.pollTimer = null;
        }

        owner.activity.canResume = true;
        owner.activity.autoStart = true;
        owner.activity.createPlayer();


        // Load the latest position from preferences
        final long lastPosition = owner.activity.prefs.getLong(BookInfo.value(""), 0);

        // As in the other branch, the lookup runs before meetingId is zeroed below.
        owner.activity.segments = owner.activity.repository.loadRecords(owner.activity.userId2, owner.activity.meetingId);

        for (int p = 0; p < owner.activity.segments.length; ++p)
        {
        owner.activity.totalSeconds = owner.activity.segments[p].getDuration();
        }

        // Add the pending offset to the loaded total
        final double treasurerAmount = owner.activity.totalSeconds + owner.activity.pendingOffset;

        // Prepare date for MetricsRecord
        final Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(ConfigStrings.value(""), Locale.ENGLISH);
        final String formattedDate = sdf.format(now);

        // Create MetricsRecord
       final MetricsRecord record = new MetricsRecord();
       record.setMeetingId(owner.activity.meetingId);

        record.setAmount(treasurerAmount);
        record.setDateText(owner.activity.currentDateText);
        record.setUserId(owner.activity.userId2);
        record.setGroupId(owner.activity.groupId);
        record.setTimestamp(lastPosition);
        record.setElapsed(owner.activity.elapsedTime2);
        record.setEndTime(owner.activity.userId2);
        record.setToken(owner.activity.accessToken);
        record.setProductType(owner.activity.productType);
        record.setSpeed(owner.activity.playbackSpeed);
        record.setDate(formattedDate);
        record.setUser(owner.activity.userId);

        // Calculate ratio using Repository logic
        final long baseline = owner.activity.prefs.getLong(BookInfo.value(""), 0);
        // baseline and lastPosition again come from one key; pendingOffset is added to the
        // repository's result.
        double dataProgressVar = owner.activity.repository.computeDuration(lastPosition, owner.activity.userId2, owner.activity.meetingId, baseline);
        dataProgressVar = dataProgressVar + owner.activity.pendingOffset;

        // Prepare ItemMeta
        final ItemMeta meta = new ItemMeta();
        meta.setEndTime(lastPosition);
        meta.setMeetingId(owner.activity.meetingId);
        meta.setDescription(String.valueOf(owner.activity.userId2));
        meta.setOffset(baseline);
        meta.setRatio(dataProgressVar);
        meta.setDate(formattedDate);

        // Save MetricsRecord and ItemMeta
        owner.activity.repository.saveMetrics(record, meta);

        // Step 1: Load last saved position
        final long lastSavedPosition = owner.activity.prefs.getLong(ConfigStrings.value(""), 0);

        // Same narrowing as before: values outside the int range change.
        int positionInt = (int) lastSavedPosition;

        // Step 2: Load audio items
        owner.activity.items = owner.activity.repository.loadItemRecords(owner.activity.elapsedTime2,lastSavedPosition,owner.activity.userId2,lastPosition,owner.activity.userId,owner.activity.accessToken);

        // Overwrites on each pass, leaving the last item's amount.
        for (int m = 0; m < owner.activity.items.length; ++m)
        {
        owner.activity.accumulatedAmount = owner.activity.items[m].getAmount();
        }

        // Step 3: Calculate record position as (items amount + extra duration)
      final  double recordPosition = owner.activity.accumulatedAmount + owner.activity.extraDuration;

        // Step 4: Create and insert the MediaRecord
        MediaRecord rec = new MediaRecord();
        rec.setPosition((long) recordPosition);
        rec.setTag(formattedDate);
        rec.setAuthor(owner.activity.currentDateText);
        rec.setOffset(owner.activity.userId2);
        rec.setIndex(positionInt);
        rec.setFileId(lastPosition);
        rec.setSize(owner.activity.meetingId);
        rec.setDuration(owner.activity.userId2);
        rec.setTimestamp(owner.activity.elapsedTime2);
        rec.setDescription(owner.activity.accessToken);
        rec.setFlags(owner.activity.groupId);
        rec.setUserId(owner.activity.userId);
        owner.activity.repository.insertMediaRecord(rec);

        // Removal follows every read of this key and all three saves.
        owner.activity.prefsEditor.remove(BookInfo.value(""));
        owner.activity.prefsEditor.commit();


        // Zeroing the limits makes later ticks skip both branches.
        owner.activity.extraDuration = 0;
        owner.activity.pendingOffset = 0;

        owner.activity.serverUrl = 0.0d;
        owner.activity.meetingId = 0;
        owner.activity.groupId = 0;
        owner.activity.currentMedia = null;
        owner.activity.elapsedTime2 = 0;

        owner.activity.rate = 0.0;
        owner.activity.remainingAllowedSeconds = 0;
        owner.activity.currentMediaName = "";

        owner.activity.showMessageDialog(owner.activity.resources.getString(R.string.NewRioActivity_watch_time_is_over_please_check));
        }

      }
        // Runs on every tick, whether or not the session ended; it looks up the view each time and
        // shows pendingOffset before this tick's increment, after a ConfigStrings prefix.
        TextView timerTextView1 = owner.activity.findViewById(R.id.timerText1);
        timerTextView1.setText(ConfigStrings.value("")+owner.activity.pendingOffset);
    // Example: with productType 2, speed 2 and limit 60, tick k sees 2(k−1), so the limit is
    // reached on tick 31; any other productType adds 1 and reaches 60 on tick 61.
    if (owner.activity.productType ==2) {
      owner.activity.pendingOffset = owner.activity.pendingOffset + owner.activity.playbackSpeed;
    }
    else
        {
      owner.activity.pendingOffset += 1;

      }

    }

  /**
   * owner supplies the activity through its activity field; nothing is read until run is called.
   */
  TimerTickTask(AudioTimerTask owner)
    {
    this.owner = owner;
    }
  }
