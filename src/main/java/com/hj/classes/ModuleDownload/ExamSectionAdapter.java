/*
 * List adapter that renders one row per exam section from a list of string maps and wires each
 * row's start button. For every position it inflates a fresh row, shows or hides layout groups
 * depending on a numeric type field, and fills the text views from decoded map keys. It then
 * attaches a TestItemClickListener wrapped around a ContentAdapterListener for the owning
 * ContentAdapter. The TextView fields are overwritten on each getView call, so they point at the
 * most recently built row.
 */
package com.hj.classes.ModuleDownload;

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

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionAdapter extends BaseAdapter {
    final ContentAdapter owner;
    TextView examNameView;
    TextView totalMarksView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView timeLimitView;
    TextView timeForSectionView;
    TextView instructionsView;
    TextView nameView;
    TextView descriptionView;
    TextView subtitleView;
    TextView sectionsAttemptedView;

    /**
     * The raw list's elements must be HashMaps of strings; getView assigns each one to a
     * HashMap<String, String>.
     */
    public ExamSectionAdapter(ContentAdapter owner, Activity a, ArrayList item) {
        this.owner = owner;
        items = item;
        inflater = (LayoutInflater)a.getSystemService(CollageBuilder.decodeText(""));
    }

    /**
     * An empty list still reports one row; getView then throws on items.get(0), the catch prints
     * it, and the blank inflated row is returned.
     */
    public int getCount() {
        if(items.size()>0){
            return items.size();
        }else{
            return 1;
        }
    }

    /**
     * Returns the position itself rather than the map, so callers receive an Integer.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so this count must match the row count; it stays at
     * least 1 because ListView rejects a view type count below 1.
     */
    public int getViewTypeCount() {
        if(items.size()>0){
            return items.size();
        }else{
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater=null;




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Every call inflates a new row and discards convertView, so no row is reused.
        vi = inflater.inflate(R.layout.exam_sections_vrow, null);

        HashMap<String, String> map = new HashMap<String, String>();
        try {
            map = items.get(position);
            LinearLayout l222198 = (LinearLayout) vi.findViewById(R.id.l222198);

            LinearLayout l1 = (LinearLayout) vi.findViewById(R.id.l1);

            LinearLayout l2121 = (LinearLayout) vi.findViewById(R.id.l2221);

            LinearLayout l222 = (LinearLayout) vi.findViewById(R.id.l222);

            LinearLayout l2 = (LinearLayout) vi.findViewById(R.id.l2);

            LinearLayout l29 = (LinearLayout) vi.findViewById(R.id.l29);



            LinearLayout l1d_7 = (LinearLayout) vi.findViewById(R.id.firstl1d_7);
            LinearLayout l1d_8 = (LinearLayout) vi.findViewById(R.id.l1yh);


            examNameView = (TextView)vi.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = (TextView)vi.findViewById(R.id.Total_Marks);
            totalQuestionsView = (TextView)vi.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = (TextView)vi.findViewById(R.id.MandatoryQuestions);
            timeLimitView = (TextView)vi.findViewById(R.id.timelimitsection);
            timeForSectionView = (TextView)vi.findViewById(R.id.TimeForSection);

            instructionsView = (TextView)vi.findViewById(R.id.exam_sections_instructions);

            nameView = (TextView)vi.findViewById(R.id.name_e);
            descriptionView = (TextView)vi.findViewById(R.id.p1);
            subtitleView = (TextView)vi.findViewById(R.id.opk);


            sectionsAttemptedView = (TextView)vi.findViewById(R.id.Total_Sections_aatempt);


            // The type field selects the layout; when it is null or empty, the groups keep their
            // inflated visibility, no text is filled, and only the start button is wired.
            String str= map.get(UiStrings.decodeText(""));

            if(str!=null && !str.isEmpty()){

                String course_type_num = map.get(CollageBuilder.decodeText(""));

                if(course_type_num!=null && !course_type_num.isEmpty()){

                    // A non-empty count is parsed as an int: 0 hides the attempted-sections row,
                    // and any other value shows it, so "3" displays 3. A non-numeric value throws
                    // NumberFormatException, which skips the rest of the binding, including the
                    // start button.
                    int total_sections_atem = Integer.parseInt(course_type_num);

                    if (total_sections_atem==0){

                        l1d_8.setVisibility(View.GONE);

                    }else{
                        l1d_8.setVisibility(View.VISIBLE);
                        sectionsAttemptedView.setText(total_sections_atem+"");

                    }


                }





              // A non-numeric type throws here and leaves the button below without a listener.
              int type = Integer.parseInt(str);

              // Type 9999 shows only the name, question count and instructions
              if(type == 9999){

                  l222198.setVisibility(View.VISIBLE);
                  l2121.setVisibility(View.VISIBLE);
                  l1d_7.setVisibility(View.VISIBLE);



                  // These four groups are shown in the other branch; this branch does not fill
                  // total marks, mandatory questions, time limit or section time.
                  l1.setVisibility(View.GONE);
                  l222.setVisibility(View.GONE);
                  l2.setVisibility(View.GONE);
                  l29.setVisibility(View.GONE);

                  nameView.setText(UiStrings.decodeText(""));
                  descriptionView.setText(CollageBuilder.decodeText(""));
                  subtitleView.setText(UiStrings.decodeText(""));

                  examNameView.setText(map.get(CollageBuilder.decodeText("")));
                  totalQuestionsView.setText(map.get(UiStrings.decodeText("")));


                  // Instructions are HTML; from API 24 the compact mode flag is passed, and older
                  // releases use the single-argument fromHtml.
                  String s = map.get(CollageBuilder.decodeText(""));

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                      instructionsView.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT));
                  } else {
                      instructionsView.setText(Html.fromHtml(s));

                  }


              }else{


                  // Every layout group is made visible, so this branch shows all section details.
                  l222198.setVisibility(View.VISIBLE);
                  l2121.setVisibility(View.VISIBLE);
                  l1d_7.setVisibility(View.VISIBLE);



                  l1.setVisibility(View.VISIBLE);
                  l222.setVisibility(View.VISIBLE);
                  l2.setVisibility(View.VISIBLE);
                  l29.setVisibility(View.VISIBLE);


                  nameView.setText(UiStrings.decodeText(""));
                  descriptionView.setText(CollageBuilder.decodeText(""));
                  subtitleView.setText(UiStrings.decodeText(""));

                      examNameView.setText(map.get(CollageBuilder.decodeText("")));

                      totalMarksView.setText(map.get(UiStrings.decodeText("")));

                      totalQuestionsView.setText(map.get(CollageBuilder.decodeText("")));

                      mandatoryQuestionsView.setText(map.get(UiStrings.decodeText("")));

                      String time_limit_options = map.get(CollageBuilder.decodeText(""));

                      // The time-limit option defaults to 0 when absent or empty; a non-zero
                      // number selects one decoded label and 0 selects the other.
                      int limit_option_num = 0;

                      if(time_limit_options!=null && !time_limit_options.isEmpty()){

                          limit_option_num = Integer.parseInt(time_limit_options);

                      }

                      if(limit_option_num!=0){

                          timeLimitView.setText(UiStrings.decodeText(""));

                      }else{

                          timeLimitView.setText(CollageBuilder.decodeText(""));

                      }




                      String timesectionSeconds = map.get(UiStrings.decodeText(""));



                      // Section time may be a fractional number of seconds; it is truncated toward
                      // zero, so "90.7" becomes 90, and an absent value gives 0.
                      int timesectionSecondsInt = 0;

                      if(timesectionSeconds!=null && !timesectionSeconds.isEmpty()) {

                          timesectionSecondsInt = (int) Float.valueOf(timesectionSeconds).floatValue();

                      }




                      // Splits the seconds into parts: 3725 gives 3725 / 3600 = 1 hour, (3725 %
                      // 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, passed in that order to
                      // the decoded format string.
                      int hours = timesectionSecondsInt / 3600;

                      int minutes = (timesectionSecondsInt % 3600) / 60;

                      int seconds = timesectionSecondsInt % 60;


                      String resultTimeSection = String.format(CollageBuilder.decodeText(""), hours ,minutes ,seconds );

                      timeForSectionView.setText(resultTimeSection);

                      String k = map.get(UiStrings.decodeText(""));

                      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                          instructionsView.setText(Html.fromHtml(k, Html.FROM_HTML_MODE_COMPACT));


                      }else{

                          instructionsView.setText(Html.fromHtml(k));

                      }


              }

            }

            Button startButton = (Button) vi.findViewById(R.id.start_exam_sections);
            // A new listener pair is built for each row and captures this row's position, so a
            // click refers to the section at that index.
            startButton.setOnClickListener(new TestItemClickListener(new ContentAdapterListener(owner), position));



        } catch (Exception ex) {
            // Any failure above is only printed, and the partly filled row is still returned.
            ex.printStackTrace();
        }

        return vi;
    }
}
