/*
 * Builds one row per exam section from a list of string maps and picks a short or a full layout
 * for each row. Every row is inflated fresh, and its fields are filled from map values read with
 * decoded keys. The full layout also shows marks, mandatory count, a time-limit label and the
 * section time split into hours, minutes and seconds. The sections-attempted strip is hidden when
 * the count is zero. Each row's start button gets a TestItemClickListener that holds this adapter
 * and the row position.
 */
package com.app.classes.Activities;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter extends BaseAdapter {

 /**
  * Set once in the constructor from the activity passed as its second argument.
  */
 private LayoutInflater inflater=null;
  private ArrayList<HashMap<String, String>> sections;

 /**
  * These fields are reassigned on every getView call, so they only point at the views of the row
  * built most recently.
  */
 TextView examNameText,totalMarksText,totalQuestionsText,mandatoryQuestionsText,timeLimitText,timeForSectionText,instructionsText,subtitleText,nameText,opkText,sectionsAttemptedText;
 final NewContentListActivity outerActivity;

 @Override
 public long getItemId(int position) {
  return position;
 }

  @Override
  public int getViewTypeCount() {
   // One view type per section, matching getItemViewType returning the position. At least one type
   // is reported even for an empty list, which keeps getItemViewType(0) in range when getCount
   // reports its single row.
   int count = 1;
   if(sections.size() > 0){
    count = sections.size();
   }
   return count;
  }

  @Override
  public int getItemViewType(int position) {
   return position;
  }

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
  // A new row is inflated on every call and convertView is never reused.
  final View vi = inflater.inflate(R.layout.exam_sections_vrow, null);
  HashMap<String, String> DeliveryItem2=new HashMap<>();
  String _examIdDisp=null;
  
  
  try{
  // With an empty list, getCount still reports one row and this get throws. The catch prints it
  // and the bare inflated row is returned with no start-button listener.
  DeliveryItem2=sections.get(position);
      
  LinearLayout titleBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l222198);
  LinearLayout topBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l1);
  LinearLayout mtitleBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l2221);

  LinearLayout tmBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l222);
  LinearLayout mdBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l2);
  LinearLayout zhBar=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l29);
      LinearLayout opk=(LinearLayout)vi.findViewById(com.hj.classes.R.id.firstl1d_7);
      LinearLayout l1yh=(LinearLayout)vi.findViewById(com.hj.classes.R.id.l1yh);

 examNameText=(TextView)vi.findViewById(com.hj.classes.R.id.Exam_Name_Sections);
 totalMarksText=(TextView)vi.findViewById(com.hj.classes.R.id.Total_Marks);
 totalQuestionsText=(TextView)vi.findViewById(com.hj.classes.R.id.TotalQuestions);
 mandatoryQuestionsText=(TextView)vi.findViewById(com.hj.classes.R.id.MandatoryQuestions);
 timeLimitText=(TextView)vi.findViewById(com.hj.classes.R.id.timelimitsection);
 timeForSectionText=(TextView)vi.findViewById(com.hj.classes.R.id.TimeForSection);
 instructionsText=(TextView)vi.findViewById(com.hj.classes.R.id.exam_sections_instructions);
 nameText=(TextView)vi.findViewById(com.hj.classes.R.id.name_e);
 subtitleText=(TextView)vi.findViewById(com.hj.classes.R.id.p1);
 opkText=(TextView)vi.findViewById(com.hj.classes.R.id.opk);
 sectionsAttemptedText=(TextView)vi.findViewById(com.hj.classes.R.id.Total_Sections_aatempt);

_examIdDisp=DeliveryItem2.get(SettingsRecord.decode(""));
// When this value is missing or empty, no text or visibility is set and only the start-button
// listener is attached.
if(_examIdDisp==null||_examIdDisp.isEmpty()){}
else{
  String _sectionsAtt=DeliveryItem2.get(TrackTags.decode(""));

  int _totalSectionsAtt=0;

  // A missing attempt count leaves l1yh with whatever visibility the layout inflated it with.
  if(_sectionsAtt==null||_sectionsAtt.isEmpty()){

  }
  else{

// A non-numeric value throws here, which skips the rest of the row, including the button listener.
_totalSectionsAtt=Integer.parseInt(_sectionsAtt);

if(_totalSectionsAtt==0){

  l1yh.setVisibility(View.GONE);
}
else{


  l1yh.setVisibility(View.VISIBLE);

  sectionsAttemptedText.setText(""+_totalSectionsAtt);
}

  }






// 9999 shows the short layout without the marks, mandatory and time rows
if (Integer.parseInt(_examIdDisp)==9999){

 titleBar.setVisibility(View.VISIBLE);
mtitleBar.setVisibility(View.VISIBLE); 
    opk.setVisibility(View.VISIBLE);
topBar.setVisibility(View.GONE);
tmBar.setVisibility(View.GONE);
mdBar.setVisibility(View.GONE);
zhBar.setVisibility(View.GONE);

nameText.setText(SettingsRecord.decode(""));
subtitleText.setText(TrackTags.decode(""));
    opkText.setText(SettingsRecord.decode(""));

examNameText.setText(DeliveryItem2.get(TrackTags.decode("")));

totalQuestionsText.setText(DeliveryItem2.get(SettingsRecord.decode("")));

 String _instructions=DeliveryItem2.get(TrackTags.decode(""));
      // Html.fromHtml takes a flags argument from API 24 (N) onward; older devices use the
      // single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
 
     instructionsText.setText(Html.fromHtml(_instructions, Html.FROM_HTML_MODE_COMPACT)); 
      } else {
  
     instructionsText.setText(Html.fromHtml(_instructions)); 
      }


}
else{
  titleBar.setVisibility(View.VISIBLE);
mtitleBar.setVisibility(View.VISIBLE); 
    opk.setVisibility(View.VISIBLE);
topBar.setVisibility(View.VISIBLE);
tmBar.setVisibility(View.VISIBLE);
mdBar.setVisibility(View.VISIBLE);
zhBar.setVisibility(View.VISIBLE);


nameText.setText(SettingsRecord.decode(""));
subtitleText.setText(TrackTags.decode(""));
    opkText.setText(SettingsRecord.decode(""));

examNameText.setText(DeliveryItem2.get(TrackTags.decode("")));
totalMarksText.setText(DeliveryItem2.get(SettingsRecord.decode("")));
totalQuestionsText.setText(DeliveryItem2.get(TrackTags.decode("")));
mandatoryQuestionsText.setText(DeliveryItem2.get(SettingsRecord.decode("")));

  String durtm=DeliveryItem2.get(TrackTags.decode(""));
  int tmdrt=0;
  if(durtm==null||durtm.isEmpty()){

  }
  else{
   // A missing or empty value counts as zero, and zero selects the first time-limit label.
   tmdrt=Integer.parseInt(durtm);
  }
if( tmdrt==0){

timeLimitText.setText(TrackTags.decode(""));
  }
else{

timeLimitText.setText(SettingsRecord.decode(""));

}


      durtm=DeliveryItem2.get(SettingsRecord.decode(""));
  tmdrt=0;
  if(durtm==null||durtm.isEmpty()){

  }
  else{
   // The value is parsed as a float and truncated toward zero, so "90.7" gives 90 seconds.
   tmdrt=(int)Float.valueOf(durtm).floatValue();
  }

// split the section time in seconds into hours, minutes and seconds
int hours = tmdrt / 3600,
    minutes = (tmdrt % 3600) / 60,
    seconds = tmdrt % 60;
// For example, 3725 seconds gives hours 1, minutes 2 and seconds 5, which are filled into the
// decoded format pattern.
String timeString = String.format(TrackTags.decode(""), hours, minutes, seconds);

timeForSectionText.setText(timeString);
String _instructions=DeliveryItem2.get(SettingsRecord.decode(""));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
 
     instructionsText.setText(Html.fromHtml(_instructions, Html.FROM_HTML_MODE_COMPACT)); 
      } else {
  
     instructionsText.setText(Html.fromHtml(_instructions)); 
      }




}

}


Button btn0=(Button)vi.findViewById(com.hj.classes.R.id.start_exam_sections);

// The listener receives the position so that a click can find this row's section.
btn0.setOnClickListener(new TestItemClickListener(this,position));

  }
   catch(Exception e)
 {
  e.printStackTrace();
 }


       
 return vi;
 }

/**
 * The list is kept as the same reference, not a copy, so later changes to it show up the next time
 * rows are built.
 */
public ExamSectionsAdapter(final NewContentListActivity a, Activity b, ArrayList arrMarv)
 {
  outerActivity=a;
  sections=arrMarv;
  inflater=(LayoutInflater)b.getSystemService(TrackTags.decode(""));
  
 }

@Override
public int getCount() {
 
  // An empty list still yields one row, which getView builds without section data.
  if(sections.size()<=0)
  {
   return 1;
  }
  else

 return sections.size();
 }


@Override
public Object getItem(int position) {
 // Returns the position itself, not the section map.
 return position;
 }



}
