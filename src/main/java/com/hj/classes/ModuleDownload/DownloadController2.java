package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.Cbvault;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.database.DatabaseHelper;
import java.io.File;
import java.util.List;
import org.json.JSONArray;

public class DownloadController2 extends RecyclerView.Adapter<DownloadViewHolder> {

    Activity activity;

    File downloadDir;
    Dialog dialog2;
    public static String showAutoDateTimeDialog;

    List<DownloadTask> items;


    String lastKey2,contentUrl=null,accountId=null,contentId=null,currentTag=null,currentSource=null;

    TextView titleView, titleView2;

    JSONArray jsonArray;

    Cbvault vault;

    @Override
    public int getItemCount() {
        return items.size();
    }


    int selectedPosition;

    Resources resources;

    private void updateButtonState(DownloadViewHolder holder, DownloadTask item) {
        switch (item.getDownloadStatus()) {
            case NONE:
            case FAILED:
            case CANCELED:

                try {
                    String filesValue = item.getFiles();
                    if (filesValue == null || filesValue.isEmpty()) {

                        holder.downloadButton.setVisibility(View.GONE);
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    }
                    else if (filesValue.contains(AesCipher.decode("")) ||
                            filesValue.contains(ViewAnimator.decode(""))) {
                        String accountId = item.getAccountId();
                        String contentId = item.getName();

                        if (accountId != null && !accountId.isEmpty()) {
                            if(accountId.contains(AesCipher.decode(""))) {
                                accountId.replaceAll(ViewAnimator.decode(""),AesCipher.decode(""));
                            }
                        }

                        String name2 = contentId;
                        String fileName = ViewAnimator.decode("") + name2 + AesCipher.decode("");
                        File downloadDir = new File(this.downloadDir + ViewAnimator.decode("") + fileName);

                        if (downloadDir.exists()) {
                            long fileSize = item.getFileSize();

                            long dwnloadFilesize = downloadDir.length();

                            long acceptablePixelDiff = 10L;

                            // the file counts as complete when its size is within a few bytes of the expected one
                            long diffCheck = Math.abs(dwnloadFilesize - fileSize);
                            if (diffCheck <= acceptablePixelDiff) {


                                holder.statusIcon.setVisibility(View.GONE);

                                long id = item.getId();


                                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                                DownloadTask newItem = new DownloadTask();
                                newItem.setId(id);
                                newItem.setFileSize(fileSize);
                                newItem.setStatus(2);
                                newItem.setContentType(1);
                                newItem.setName(name2);
                                newItem.setFilePath(downloadDir.toString());
                                dbHelper.markCompleted(newItem);
                                item.setStatus(2);
                                holder.openButton.setVisibility(View.VISIBLE);
                            } else {
                                long id = item.getId();

                                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                                DownloadTask newItem = new DownloadTask();
                                newItem.setId(id);
                                newItem.setStatus(0);
                                newItem.setFilePath(null);
                                newItem.setFileSize(0L);
                                newItem.setContentType(0);
                                newItem.setName(name2);
                                dbHelper.resetDownload(newItem);

                                item.setStatus(0);
                                if (item.getContentType() == 11) {
                                    holder.downloadButton.setVisibility(View.GONE);
                                } else {
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                }
                                holder.openButton.setVisibility(View.GONE);
                            }
                        }

                    }
                    else {
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    }
                  } catch(Exception e){
                    e.printStackTrace();
                    holder.progressLayout.setVisibility(View.VISIBLE);
                }
                    break;

            case PENDING:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            case PAUSED:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            case RUNNING:
                holder.progressLayout.setVisibility(View.VISIBLE);

                break;
            default:
                break;

        }

        String value = item.getDownloadStatus().getValue() + "";
        Log.e(AesCipher.decode(""), value);

        holder.progressBar.setProgress(item.getPercent());
    }


    public void showMessageDialog(String message) {
        try {
            dialog2 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(com.hj.classes.R.layout.auto_date_time_setting_dialog);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            TextView title_Text = (TextView) dialog2.findViewById(com.hj.classes.R.id.text_msg);
            title_Text.setText(message);


            Button cancelButton = (Button) dialog2.findViewById(com.hj.classes.R.id.cancel_btn);
            Button yesButton = (Button) dialog2.findViewById(com.hj.classes.R.id.yes_btn);
            cancelButton.setOnClickListener(new DismissDialogClickListener2(DownloadController2.this));
            yesButton.setOnClickListener(new OpenSettingsClickListener2(DownloadController2.this));

            dialog2.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    public void bindItem(DownloadTask item, DownloadViewHolder holder, int position) {

           try
           {
               int num = items.get(position).getContentType();

               contentId = items.get(position).getContentId();
               if (contentId == null || contentId.isEmpty()) {

                   lastKey2=items.get(position).getAlternateId();
                   if(lastKey2!=null && !lastKey2.isEmpty())
                   {
                       if (num == 1) {
                           openDownloaded(item, holder, position);
                       } else {

                         openContent(item, holder, position);
                       }
                   }
                   else openContent(item, holder, position);
               }


              else if (num == 1) {
                   openDownloaded(item, holder, position);
               } else {

                 openContent(item, holder, position);
               }
           }

           catch (Exception e)
           {
               e.printStackTrace();
           }
    }



    public void showDeveloperDialog(String message)
    {
    try {
        Dialog  dialog2 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog2.setCancelable(false);
        dialog2.setContentView(com.hj.classes.R.layout.message_developer_option);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));

       TextView title_Text = (TextView) dialog2.findViewById(com.hj.classes.R.id.text_msg);
        title_Text.setText(message);


        Button cancelButton = (Button) dialog2.findViewById(com.hj.classes.R.id.cancel_btn);
        Button yesButton = (Button) dialog2.findViewById(com.hj.classes.R.id.yes_btn);
        cancelButton.setOnClickListener(new FragmentDialogDismissClickListener(DownloadController2.this,dialog2));
        yesButton.setOnClickListener(new OpenDateSettingsClickListener(DownloadController2.this,dialog2));

        dialog2.show();
    }
    catch ( Exception e)
    {
        e.printStackTrace();
    }
    }


    public void resolveDownloadUrl()
    {
        try {
            currentSource= contentId;

          // a combined key is split and its second part is turned into a presigned URL
          if(currentSource.contains(ViewAnimator.decode("")))
          {
              String[] ar=contentId.split(AesCipher.decode(""));
              String accountId= ar[0];
              contentId= ar[1];


              currentTag=getPresignedUrl(contentId);

              if(currentTag==null) Toast.makeText(activity, resources.getString(com.hj.classes.R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
              else fetchDetails(currentTag);

          }



          else
          {
              fetchDetails(currentSource);
          }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }
}
