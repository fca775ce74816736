/*
 * List adapter that builds one exam-section row per map in items. Each row uses either a reduced
 * layout or a full one with marks, mandatory questions and a formatted section time. Every row is
 * inflated fresh, filled from its map by decoded keys, and given a start button whose
 * StartExamListener carries the row position. getViewTypeCount and getItemViewType give each
 * position its own view type, and getCount reports 1 when the list is empty. The TextView fields
 * are reassigned on every getView call, so afterwards they refer to the most recently built row.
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

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter extends BaseAdapter
{
    /**
     * Controller that is wrapped in a new DownloadController for each row's start-button listener.
     */
    final DownloadController2 owner;

    private LayoutInflater inflater = null;
    /**
     * Row data in display order; getView at position N reads items.get(N).
     */
    private ArrayList<HashMap<String, String>> items;

    TextView nameView;
    TextView titleView;
    TextView detailView;
    TextView examNameView;
    TextView totalMarksView;
    TextView instructionsView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView totalSectionsAttemptView;
    TextView timeLimitView;
    TextView timeForSectionView;

    @Override
    public View getView(int mPosition, View mConvertView, ViewGroup mParent)
    {
        // mConvertView is not reused; every call inflates a new row.
        View mView = inflater.inflate(R.layout.exam_sections_vrow, null);
        HashMap<String, String> listData = new HashMap<>();
        listData = items.get(mPosition);
        try
        {
            LinearLayout linear_layout1 = mView.findViewById(R.id.l222198);
            LinearLayout linear_layout2 = mView.findViewById(R.id.l1);
            LinearLayout linear_layout3 = mView.findViewById(R.id.l2221);
            LinearLayout linear_layout4 = mView.findViewById(R.id.l222);
            LinearLayout linear_layout5 = mView.findViewById(R.id.l2);
            LinearLayout linear_layout6 = mView.findViewById(R.id.l29);
            LinearLayout linear_layout8 = mView.findViewById(R.id.firstl1d_7);
            LinearLayout linear_layout10 = mView.findViewById(R.id.l1yh);
            examNameView = mView.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = mView.findViewById(R.id.Total_Marks);
            totalQuestionsView = mView.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = mView.findViewById(R.id.MandatoryQuestions);
            timeLimitView = mView.findViewById(R.id.timelimitsection);
            timeForSectionView = mView.findViewById(R.id.TimeForSection);
            instructionsView = mView.findViewById(R.id.exam_sections_instructions);
            nameView = mView.findViewById(R.id.name_e);
            titleView = mView.findViewById(R.id.p1);
            detailView = mView.findViewById(R.id.opk);
            totalSectionsAttemptView = mView.findViewById(R.id.Total_Sections_aatempt);

            // When this first value is missing or empty, only the start button is set up, and
            // every layout keeps its inflated visibility.
            String count = listData.get(com.hj.classes.Models.TrackList.decode(""));

            if (count != null && !count.isEmpty())
            {
                // The sections-to-attempt row is hidden for 0 and shows the number otherwise. A
                // missing value leaves it as inflated, and a non-numeric one throws into the
                // catch, which skips the start-button setup.
                String countQ = listData.get(com.hj.classes.Models.MediaInfo.decode(""));

                if (countQ != null && !countQ.isEmpty())
                {
                    int countInt = Integer.parseInt(countQ);

                    if (countInt == 0)
                    {
                        linear_layout10.setVisibility(View.GONE);
                    }
                    else
                    {
                        linear_layout10.setVisibility(View.VISIBLE);
                        totalSectionsAttemptView.setText("" + countInt);
                    }
                }

                // This number picks the layout below. A non-numeric value throws into the catch,
                // so the row gets no button listener.
                int iCount = Integer.parseInt(count);

                // 9999 marks a section without marks, mandatory questions or time limit
                if (iCount == 9999)
                {
                    // Reduced layout: linear_layout2, 4, 5 and 6 are hidden, and only the name,
                    // question count and instructions are filled. The marks, mandatory-question
                    // and time views are not touched.
                    linear_layout1.setVisibility(View.VISIBLE);
                    linear_layout3.setVisibility(View.VISIBLE);
                    linear_layout8.setVisibility(View.VISIBLE);
                    linear_layout2.setVisibility(View.GONE);
                    linear_layout4.setVisibility(View.GONE);
                    linear_layout5.setVisibility(View.GONE);
                    linear_layout6.setVisibility(View.GONE);
                    nameView.setText(com.hj.classes.Models.TrackList.decode(""));
                    titleView.setText(com.hj.classes.Models.MediaInfo.decode(""));
                    detailView.setText(com.hj.classes.Models.TrackList.decode(""));

                    examNameView.setText(listData.get(com.hj.classes.Models.MediaInfo.decode("")));
                    totalQuestionsView.setText(listData.get(com.hj.classes.Models.TrackList.decode("")));

                    String instructions = listData.get(com.hj.classes.Models.MediaInfo.decode(""));

                    // The Html.fromHtml overload with a mode flag exists from API 24 (N); older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                    }
                    else
                    {
                        instructionsView.setText(Html.fromHtml(instructions));
                    }
                }
                else
                {
                    // Full layout: every section is made visible, and the marks, totals and
                    // mandatory counts are copied straight from the map.
                    linear_layout1.setVisibility(View.VISIBLE);
                    linear_layout3.setVisibility(View.VISIBLE);
                    linear_layout8.setVisibility(View.VISIBLE);
                    linear_layout2.setVisibility(View.VISIBLE);
                    linear_layout4.setVisibility(View.VISIBLE);
                    linear_layout5.setVisibility(View.VISIBLE);
                    linear_layout6.setVisibility(View.VISIBLE);
                    nameView.setText(com.hj.classes.Models.TrackList.decode(""));
                    titleView.setText(com.hj.classes.Models.MediaInfo.decode(""));
                    detailView.setText(com.hj.classes.Models.TrackList.decode(""));
                    examNameView.setText(listData.get(com.hj.classes.Models.MediaInfo.decode("")));
                    totalMarksView.setText(listData.get(com.hj.classes.Models.TrackList.decode("")));
                    totalQuestionsView.setText(listData.get(com.hj.classes.Models.MediaInfo.decode("")));
                    mandatoryQuestionsView.setText(listData.get(com.hj.classes.Models.TrackList.decode("")));

                    String timeLimit = listData.get(com.hj.classes.Models.MediaInfo.decode(""));

                    // A missing or empty limit counts as 0 and picks the second label; any
                    // non-zero number picks the first.
                    int timeLimitInt = 0;

                    if (timeLimit != null && !timeLimit.isEmpty())
                    {
                        timeLimitInt = Integer.parseInt(timeLimit);
                    }

                    if (timeLimitInt != 0)
                    {
                        timeLimitView.setText(com.hj.classes.Models.TrackList.decode(""));
                    }
                    else
                    {
                        timeLimitView.setText(com.hj.classes.Models.MediaInfo.decode(""));
                    }

                    String timeForSection = listData.get(com.hj.classes.Models.TrackList.decode(""));

                    // The section time is parsed as a float and truncated to whole seconds, so
                    // 90.7 becomes 90; a missing or empty value gives 0.
                    int seconds = 0;

                    if (timeForSection != null && !timeForSection.isEmpty())
                    {
                        seconds = (int) Float.valueOf(timeForSection).floatValue();
                    }

                    // Example: 3725 seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2
                    // minutes and 3725 % 60 = 5 seconds, which the decoded format string then lays
                    // out.
                    int hours = seconds / 3600;
                    int minutes = (seconds % 3600) / 60;
                    seconds = seconds % 60;

                    String timeHMS = String.format(com.hj.classes.Models.MediaInfo.decode(""), hours, minutes,
                            seconds);

                    timeForSectionView.setText(timeHMS);

                    String instructions = listData.get(com.hj.classes.Models.TrackList.decode(""));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                    }
                    else
                    {
                        instructionsView.setText(Html.fromHtml(instructions));
                    }
                }
            }

            // Reached only when nothing above threw; any exception during row setup leaves this
            // button without a listener.
            Button startButton = mView.findViewById(R.id.start_exam_sections);

            // Each click handler gets a fresh DownloadController wrapping owner, together with
            // this row's position.
            startButton.setOnClickListener(new StartExamListener(new DownloadController(owner), mPosition));

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return mView;
    }

    public ExamSectionsAdapter(DownloadController2 owner1, Activity activity, ArrayList<HashMap<String, String>> itemArray)
    {
        owner = owner1;
        items = itemArray;
        // The inflater is fetched once, from the activity's system services, by a decoded service
        // name.
        inflater = (LayoutInflater) activity.getSystemService(com.hj.classes.Models.MediaInfo.decode(""));
    }

    @Override
    public int getCount()
    {
        // An empty list still reports one row, and getViewTypeCount below does the same.
        if (items.size() <= 0)
            return 1;
        return items.size();
    }

    @Override
    public int getViewTypeCount()
    {
        // This must exceed every value getItemViewType returns. Because view types equal
        // positions, returning items.size() keeps that true for every valid position.
        if (items.size() <= 0)
        {
            return 1;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the map; row data is only reachable through items.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own type, so ListView only offers a recycled view that was built
        // for the same position.
        return position;
    }
}
