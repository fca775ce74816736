/*
 * Binds a list of exam-attempt rows (maps of string fields) to list items that show marks, attempt
 * count, a status label and a teacher comment, with buttons whose click listeners carry the row
 * position. submitExamAttempt posts a JSON request with Retrofit and hands the reply to
 * DetailResponseCallback. saveExams upserts each exam, its chapters and its questions into
 * DatabaseHelper and then opens showReportDialog, which builds a marks table from stored records.
 * getView sets the shared preferences, editor, database helper and localized resources that the
 * other methods read, so it must run at least once before they are called.
 */
package com.hj.classes.callbacks;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.Slot;
import com.hj.classes.Network.ApiService;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Adapter that also owns the report and message dialogs and the locale handling; most fields are
 * shared state filled by getView and read by the later network, storage and dialog methods.
 */
public class ExamAttemptsAdapter extends BaseAdapter {
    /**
     * Created anew in every getView call; saveExams and showReportDialog use whichever instance
     * was created last.
     */
    DatabaseHelper db;
    Dialog dialog;
    ArrayList<HashMap<String, String>> data;
    JSONArray cArray;
    /**
     * Question records loaded by showReportDialog; the table has one row per element.
     */
    ProfileRecord[] values;
    Resources res;
    /**
     * Starts as the activity, then is replaced on each getView by the context that applyLocale
     * returns.
     */
    public Context context;
    LayoutInflater inflater = null;
    TextView footerView;
    Dialog myDialog1;
    TextView titleView;
    TextView txtDate;
    TextView infoView;
    TextView hourView;
    Slot[] slots;
    TextView minutesView;
    /**
     * Editor for the same preferences file that getView reads; setLocale and applyLocale write
     * through it, so both depend on getView having set it first.
     */
    SharedPreferences.Editor editor;
    JSONArray array1;
    TextView totalmarks, attemptcount, status;
    public static final String EMPTY_TEXT = "";
    JSONArray jsonArray;
    String record_id;
    Activity activity;
    ArrayList<HashMap<String, String>> list;
    TextView commentView;
    long timeInMilliseconds;
    ProgressDialog progressDialog;
    LinearLayout commentLayout;
    ListView listView;
    String languageToLoad;
    Dialog usermessageDialog;
    SharedPreferences preferences;
    public Locale locale;
    /**
     * Exam id passed to the profile-record query in showReportDialog; it stays 0 unless something
     * outside this class assigns it.
     */
    int examId = 0;


    /**
     * Keeps the activity both as the Activity and as the starting Context, and obtains the layout
     * inflater once, through a service name produced by CollageBuilder.decode.
     */
    public ExamAttemptsAdapter(Activity activity, ArrayList<HashMap<String, String>> arr) {
        this.activity = activity;
        this.list= arr;
        this.context=activity;
        inflater = (LayoutInflater) activity.getSystemService(CollageBuilder.decode(""));

    }


    /**
     * Returns one view type per row (at least 1), so that together with getItemViewType returning
     * the position, no two rows share a type and no row view is offered for recycling.
     */
    @Override
    public int getViewTypeCount() {

        if (list.size() <= 0)
            return 1;
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Reports one row when the list is empty, so the list is never blank; getView's list.get(0)
     * then throws, the catch absorbs it, and the bare inflated layout is shown.
     */
    public int getCount() {
        if (list.size() <= 0)
            return 1;
        return list.size();
    }

    /**
     * Returns the position rather than the row map; a caller that needs the data must index the
     * list itself.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }



    /**
     * Inflates a fresh row on every call and ignores convertView, which matches the per-position
     * view types. It also refreshes the preferences, editor, locale and res fields before binding.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        int x = 0;
        editor = activity.getSharedPreferences("", 0).edit();
        preferences = activity.getSharedPreferences("", 0);

        // A missing language preference falls back to a default code; setLocale is then applied in
        // either case before the localized resources are read.
        languageToLoad = preferences.getString(MediaRecord.decode(""),null);
        if (languageToLoad == null) {
            languageToLoad = "";
            setLocale(languageToLoad);
        }
        setLocale(languageToLoad);
        // On Android N and later this returns a new configuration context, and res is read from it
        // so that the status strings below come out in the chosen language.
        context = applyLocale(context, languageToLoad);
        res = context.getResources();

        // Inflated with no parent, so layout params from the parent ViewGroup are not applied to
        // the row.
        View vi = inflater.inflate(R.layout.theory_exams_examattaempts, null);

        HashMap<String, String> hashMap = new HashMap<>();

        try {
            // All binding sits in one try: if any step throws, such as the integer parse below,
            // the steps after it are skipped and the row is returned only partly bound, possibly
            // with no click listeners.
            hashMap = list.get(position);
            db = new DatabaseHelper(activity);
            attemptcount = (TextView)vi.findViewById(R.id.ExamAttemptCount);
            status = (TextView)vi.findViewById(R.id.exam_status);
            totalmarks = (TextView) vi.findViewById(R.id.Toatlmarksobtained);
            commentView = (TextView) vi.findViewById(R.id.comment_teach);
            commentLayout = (LinearLayout)vi.findViewById(R.id.l2221g);
            Button upload_paper_file =  (Button) vi.findViewById(R.id.upload_paper_file);





            String mn = hashMap.get(CollageBuilder.decode(""));
            String exam_total_marks = hashMap.get(MediaRecord.decode(""));
            String comm = hashMap.get(CollageBuilder.decode(""));
            String exam_attempt_count = hashMap.get(MediaRecord.decode(""));


            // The total-marks view keeps its layout text when the value is missing or empty;
            // otherwise the text is set directly.
            if(exam_total_marks!=null && !exam_total_marks.isEmpty()) {
                if (exam_total_marks.matches("")) {
                    totalmarks.setVisibility(View.GONE);
                }
                else{
                    totalmarks.setText(exam_total_marks);
                }
            }
            if(exam_attempt_count!=null && !exam_attempt_count.isEmpty()) {
             // A count of 0 hides the view, and any other number is shown as text. A value that is
             // not an integer throws and ends the binding for this row.
             int attempt_count = Integer.parseInt(exam_attempt_count);
             if(attempt_count!=0){
                 attemptcount.setText(""+attempt_count);

               }else{
                 attemptcount.setVisibility(View.GONE);

             }

            }


            // x stays 0 when the status is missing, which hides nothing here but later decides
            // whether the comment is shown. Each known code sets its own label: 1, 3, 4, 5, 6, 7,
            // 8 and 10. Code 0 hides the label, and codes such as 2 or 9 leave the layout's
            // default text.
            if(mn!=null && !mn.isEmpty()) {
                x = Integer.parseInt(mn);
                if (x == 0) {
                    status.setVisibility(View.GONE);
                }
                if(x==1){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Exam_Assigned));
                }
                if(x==3){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Exam_Paper_Uploading));
                }
                if(x==4){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Paper_Uploading_Completed));
                }
                if(x==5){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Assigned_To_Teacher));
                }
                if(x==6){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Rejected_By_Teacher));
                }
                if(x==7){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Accepted_By_Teacher));
                }
                if(x==8){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Paper_Checking_Completed));
                }
                if(x==10){
                    status.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Answer_Sheet));
                }



            }
            // The teacher's comment is only shown when a re-upload was requested
            String teacherComment = hashMap.get(CollageBuilder.decode(""));
            // The comment is shown only when it is non-empty and the status is 10; every other
            // case hides the whole comment layout.
            if(teacherComment!=null && !teacherComment.isEmpty()) {
                if (teacherComment.matches("")) {
                    commentLayout.setVisibility(View.GONE);
                } else {
                    if (x != 10) {
                        commentLayout.setVisibility(View.GONE);
                    } else {
                        commentView.setText(teacherComment);
                    }
                }
            }else{
                commentLayout.setVisibility(View.GONE);
            }
            // Status 10 relabels the upload button as a re-upload; the same listener is attached
            // either way.
            if (x == 10) {
                upload_paper_file.setText(res.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Paper));
            }
                // Each listener receives this adapter and the row position, so it can reach the
                // row data and the adapter's shared fields when clicked.
                upload_paper_file.setOnClickListener(new OpenPaperClickListener(this, position));
            Button upload_paper =  (Button) vi.findViewById(R.id.Uploaded_paper);
            upload_paper.setOnClickListener(new OpenPaperClickListener2(this, position));

           Button go_to_report_ = (Button) vi.findViewById(R.id.report_btn);
            go_to_report_.setOnClickListener(new QuestionClickListener(this, position));

        } catch (
                Exception e) {
            // Errors are only printed, and the view is returned whatever the outcome, so the list
            // never gets a null row.
            e.printStackTrace();
        }


        return vi;
    }

    // Stores the exams with their chapters and questions from the response, then shows the report
    public void saveExams(String response) {
        // The response is read with opt* methods, so a missing key gives 0, 0L or an empty string
        // rather than an exception. A response without the top-level array returns early without
        // showing the report.
        try {
            jsonArray = new JSONObject(response).optJSONArray(MediaRecord.decode(""));
            if (jsonArray == null) return;

            // For each exam object, chapters and questions are stored first and the exam record
            // last, all stamped with the exam's date value.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);

                int exam_id = json.optInt(CollageBuilder.decode(""));
                long examming_date = json.optLong(MediaRecord.decode(""));
                long end_date =  json.optLong(CollageBuilder.decode(""));
                int Auditor_id = json.optInt(MediaRecord.decode(""));
                String title = json.optString(CollageBuilder.decode(""));
                String description = json.optString(MediaRecord.decode(""));
                int Course_module_id = json.optInt(CollageBuilder.decode(""));
                int member_id = json.optInt(MediaRecord.decode(""));
                String grants = json.optString(CollageBuilder.decode(""));
                long exam_type = json.optLong(MediaRecord.decode(""));
                int onlinereview = json.optInt(CollageBuilder.decode(""));
                int status = json.optInt(MediaRecord.decode(""));
                int exam_duration = json.optInt(CollageBuilder.decode(""));
                int question_status = json.optInt(MediaRecord.decode(""));
                long entry_by = json.optLong(CollageBuilder.decode(""));
                long last_modified_date = json.optLong(MediaRecord.decode(""));

                // Each chapter is upserted: countChapters on (class id, chapter id, exam date)
                // decides whether it is inserted or updated. For example, a second response with
                // the same three values updates the row instead of adding one.
                array1 = json.optJSONArray(CollageBuilder.decode(""));
                if (array1 != null) {
                    for (int k = 0; k < array1.length(); k++) {
                        JSONObject jo = array1.getJSONObject(k);

                        int chapter_id = jo.optInt(MediaRecord.decode(""));
                        int class_id = jo.optInt(CollageBuilder.decode(""));
                        int id = jo.optInt(MediaRecord.decode(""));
                        int nom = jo.optInt(CollageBuilder.decode(""));

                        // These two values are read and discarded; nothing from them is stored.
                        jo.optString(MediaRecord.decode(""));
                        jo.optString(CollageBuilder.decode(""));
                        String chapter_name = jo.optString(MediaRecord.decode(""));
                        String notes_desc = jo.optString(CollageBuilder.decode(""));
                        int question_count = jo.optInt(MediaRecord.decode(""));
                        int group_no = jo.optInt(CollageBuilder.decode(""));
                        int priority_ = jo.optInt(MediaRecord.decode(""));

                        ChapterInfo detailsRecord = new ChapterInfo();
                        detailsRecord.setChapterId(chapter_id);
                        detailsRecord.setId(id);
                        detailsRecord.setChapterName(chapter_name);
                        detailsRecord.setExamDate(examming_date);
                        detailsRecord.setClassId(class_id);
                        detailsRecord.setNom((long)nom);
                        detailsRecord.setQuestionCount(question_count);
                        detailsRecord.setNotesDesc(notes_desc);
                        detailsRecord.setGroupNo(group_no);
                        detailsRecord.setPriority(priority_);
                        Integer saving_count= db.countChapters(class_id,chapter_id,examming_date);

                        if(saving_count==0) {
                            // Insert details in database
                            db.insertEntry(detailsRecord);
                        } else{
                            db.updateChapter(detailsRecord);
                        }
                    }
                }
                // Each question becomes a ProfileRecord that also carries the exam's end and start
                // dates. The one obtained-marks value fills the checked, obtained and final marks
                // alike.
                cArray = json.optJSONArray(CollageBuilder.decode(""));
                if (cArray != null) {
                    for (int j = 0; j < cArray.length(); j++) {
                        JSONObject jo = cArray.getJSONObject(j);


                        int question_id = jo.optInt(MediaRecord.decode(""));
                        int question_no = jo.optInt(CollageBuilder.decode(""));
                        int groups_id = jo.optInt(MediaRecord.decode(""));
                        int quinsec = jo.optInt(CollageBuilder.decode(""));
                        int marks =jo.optInt(MediaRecord.decode(""));
                        int answered_not_answered = jo.optInt(CollageBuilder.decode(""));
                        long entry_date = jo.optLong(MediaRecord.decode(""));

                        String question_desc = jo.optString(CollageBuilder.decode(""));
                        String que_no = jo.optString(MediaRecord.decode(""));
                        int question_type = jo.optInt(CollageBuilder.decode(""));
                        int sub_question = jo.optInt(MediaRecord.decode(""));
                        long last_modified = jo.optLong(CollageBuilder.decode(""));

                        int marks_obtained = jo.optInt(MediaRecord.decode(""));
                        String teacher_comment = jo.optString(CollageBuilder.decode(""));
                        int examinee_id = jo.optInt(MediaRecord.decode(""));
                        int attempt_status = jo.optInt(CollageBuilder.decode(""));

                        ProfileRecord detailsRecord1 = new ProfileRecord();
                        detailsRecord1.setMarks(marks);
                        detailsRecord1.setEndDate(end_date);
                        detailsRecord1.setExamDate(examming_date);

                        detailsRecord1.setQuestionId(question_id);
                        detailsRecord1.setQuestionNo(question_no);
                        detailsRecord1.setGroupsId(groups_id);
                        detailsRecord1.setQuinsec(quinsec);
                        detailsRecord1.setAnsweredNotAnswered(answered_not_answered);
                        detailsRecord1.setEntryBy(entry_date);
                        detailsRecord1.setEntryDate(entry_date);
                        detailsRecord1.setQuestionDesc(question_desc);
                        detailsRecord1.setQueNo(que_no);
                        detailsRecord1.setQuestionType(question_type);
                        detailsRecord1.setSubQuestion(sub_question);
                        detailsRecord1.setQueNo(que_no);
                        detailsRecord1.setLastModified(last_modified);
                        detailsRecord1.setCheckedMarks(marks_obtained);
                        detailsRecord1.setMarksObtained(marks_obtained);
                        detailsRecord1.setFinalMarks(marks_obtained);
                        detailsRecord1.setTeacherComment(teacher_comment);
                        detailsRecord1.setExamineeId(examinee_id);
                        detailsRecord1.setAttemptStatus(attempt_status);

                        // Questions are keyed by question id plus exam date: with none stored they
                        // are inserted, otherwise updated.
                        int saving_count2 = db.countRows2(question_id, examming_date);
                        if (saving_count2 == 0){
                            db.insertProfileRecord(detailsRecord1);
                        } else{
                            db.updateRecord(detailsRecord1);

                        }

                    }
                }

                // Exam-level fields go into an Account, with status used for both status and
                // display status.
                Account account = new Account();

                account.setOnlineReview("" + onlinereview);
                account.setStatus(status);
                account.setExamId(exam_id);
                account.setExamDate(examming_date);
                account.setEndDate((int) end_date);
                account.setAuditorId(Auditor_id);
                account.setTitle(title);
                account.setDescription(description);
                account.setCourseModuleId(Course_module_id);
                account.setMemberId(member_id);
                account.setGrants(grants);
                account.setExamType(exam_type);
                account.setQuestionStatus((long)question_status);
                account.setDisplayStatus(status);
                account.setExamDuration(exam_duration);
                account.setEntryBy(entry_by);
                account.setLastModifiedDate(last_modified_date);
                // If no exam row matches (exam id, exam date), updateScheduleEntry is called;
                // otherwise updateAccount is called.
                int count_details = db.countRowsByIdAndTime(exam_id, examming_date);
                if (count_details == 0) {
                    db.updateScheduleEntry(account);
                } else
                    db.updateAccount(account);
            }
            // Runs once, after every exam in the array has been stored, so the report reads the
            // freshly saved records; any exception before this point skips the dialog.
            showReportDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the two ids plus fixed zero, false and null fields, then sends
     * it asynchronously; the reply goes to DetailResponseCallback with this adapter.
     */
    public void submitExamAttempt(long examcid, long exammid) {
        try {
            JSONObject body = new JSONObject();
            body.put(MediaRecord.decode(""), examcid);
            body.put(CollageBuilder.decode(""), exammid);
            body.put(MediaRecord.decode(""), JSONObject.NULL);
            body.put(CollageBuilder.decode(""), 0);
            body.put(MediaRecord.decode(""),JSONObject.NULL);
            body.put(CollageBuilder.decode(""), 0);
            body.put(MediaRecord.decode(""), 0);
            body.put(CollageBuilder.decode(""), JSONObject.NULL);
            body.put(MediaRecord.decode(""), 0);
            body.put(CollageBuilder.decode(""), JSONObject.NULL);
            body.put(MediaRecord.decode(""), false);
            body.put(CollageBuilder.decode(""), 0);
            body.put(MediaRecord.decode(""),   0);
            body.put(CollageBuilder.decode(""), false);
            body.put(MediaRecord.decode(""),JSONObject.NULL);
            body.put(CollageBuilder.decode(""),JSONObject.NULL);
            body.put(MediaRecord.decode(""), JSONObject.NULL);
            body.put(CollageBuilder.decode(""), JSONObject.NULL);
            body.put(MediaRecord.decode(""), 0);
            body.put(CollageBuilder.decode(""), 0);
            body.put(MediaRecord.decode(""), 0);
            body.put(CollageBuilder.decode(""), 0);


            // preferences is set only by getView, so this call needs getView to have run;
            // otherwise the failure is caught and printed, and nothing is sent.
            String cookies = preferences.getString(MediaRecord.decode(""),null);


            // A new client is built per call, with five-minute connect and read timeouts so that
            // slow uploads are not cut off.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = httpClient.build();


            // The scalars converter is registered before Gson, so plain String bodies and replies
            // are handled as raw text rather than as JSON.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();

            ApiService retrofitRegister = retrofit.create(ApiService.class);

            // The cookie value from preferences is appended to a decoded prefix and passed with
            // the body; enqueue returns at once and the result arrives on the callback.
            retrofitRegister.addTheoryExam(body.toString(), CollageBuilder.decode("")+cookies).enqueue(new DetailResponseCallback(this));

        } catch (Exception ec) {
            ec.printStackTrace();
        }

    }
    /**
     * Opens a full-screen, non-cancelable dialog. It holds a header row plus one table row per
     * stored question record for the saved profile id and examId, and has buttons for the checked
     * paper, the model answers and closing.
     */
    public void showReportDialog() {
        try {
            myDialog1 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            myDialog1.setCancelable(false);
            myDialog1.setContentView(R.layout.theory_report_display);
            TableLayout tablecc = (TableLayout) myDialog1.findViewById(R.id.table);
            TableRow rowOcc = new TableRow(activity);
            rowOcc.setLayoutParams(getLayoutParamsRow());
            rowOcc.addView(createTextView(0,res.getString(R.string.TheoryExamsDisplayAdapter_Q_No), Color.WHITE, Typeface.BOLD, Color.BLUE));
            rowOcc.addView(createTextView(0,res.getString(R.string.TheoryExamsDisplayAdapter_Marks_Obtained), Color.WHITE, Typeface.BOLD, Color.BLUE));
            rowOcc.addView(createTextView(0,res.getString(R.string.TheoryExamsDisplayAdapter_Attempted_not_attempted), Color.WHITE, Typeface.BOLD, Color.BLUE));
            rowOcc.addView(createTextView(0,res.getString(R.string.TheoryExamsDisplayAdapter_Comment), Color.WHITE, Typeface.BOLD, Color.BLUE));
            tablecc.addView(rowOcc, getTblLayoutParams());

            // The profile id defaults to 0 when no preference is stored, and the query then uses
            // that 0.
            long prof_idp=preferences.getLong(MediaRecord.decode(""),0);
            values = db.getProfileRecords(prof_idp, examId);
            int x = values.length;
            // With no records, a separate message dialog is shown, and the report dialog still
            // opens with only its header row.
            if (x ==0) {
            showMessage(res.getString(R.string.TheoryExamsDisplayAdapter_Report_not_available));

            }
             for (int i = 0; i < x; i++) {
                String qn;
                String c1_n = null;
                TableRow ro = new TableRow(activity);
                ro.setLayoutParams(getLayoutParamsRow());
                 String qtn = values[i].getObtainedMarks();
                 String qtn1 = values[i].getTotalMarks();
                 String cm1 =values[i].getComment();
                 int cm = values[i].getAttemptStatus();
                // Attempt status maps 1 to attempted, 2 to not attempted and 0 to N/A. Any other
                // value leaves c1_n null, and createTextView needs non-null text.
                if (cm == 1) {
                    c1_n = res.getString(R.string.TheoryExamsDisplayAdapter_Attempted);

                }
                if (cm == 2) {
                    c1_n = res.getString(R.string.TheoryExamsDisplayAdapter_NotAttempted);
                }

                if (cm == 0) {
                    c1_n =res.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                }
                // Marks show as obtained and total joined by a decoded separator, or N/A when the
                // obtained value is missing or empty.
                if(qtn!=null && !qtn.isEmpty()) {
                    if (qtn.matches("")) {
                        qn = res.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                    }
                    else{
                        qn = qtn+CollageBuilder.decode("")+qtn1;
                    }
                }else{
                    qn = res.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                }

                // An empty or missing comment is replaced by N/A, so every cell has text.
                if(cm1!=null && !cm1.isEmpty()) {
                    if (cm1.matches("")) {
                        cm1 = res.getString(R.string.TheoryExamsDisplayAdapter_N_A);

                    }
                }else{
                    cm1 = res.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                }

                // The first cell uses id i + 1, and the other three use i + x, where x is the
                // record count.
                ro.addView(createTextView(i + 1,""+values[i].getQuestionNumber(), -1, 0, ContextCompat.getColor(activity, R.color.colorAccent)));
                ro.addView(createTextView(i + x,qn, -1, 0, ContextCompat.getColor(activity, R.color.colorAccent)));
                ro.addView(createTextView(i + x,c1_n, -1, 0, ContextCompat.getColor(activity, R.color.colorAccent)));
                ro.addView(createTextView(i + x,cm1, -1, 0, ContextCompat.getColor(activity, R.color.colorAccent)));

                tablecc.addView(ro, getTblLayoutParams());

            }

            Button teacher_paper = (Button) myDialog1.findViewById(R.id.teacher_check_paper);
            teacher_paper.setOnClickListener(new PaperOpenListener(this));

            Button guided_ans = (Button) myDialog1.findViewById(R.id.model_ans_paper);
            guided_ans.setOnClickListener(new OpenAnswerPaperClickListener(this));

            Button cancelDialog = (Button) myDialog1.findViewById(R.id.cancel1_btnc);
            cancelDialog.setOnClickListener(new DialogDismissListener(this));

            // show() is reached only if every row was built; an exception while filling the table
            // is caught and printed, and no dialog appears.
            myDialog1.show();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception c) {
                c.printStackTrace();
            }
        }
    }

    /**
     * Shows a message in a non-cancelable dialog; only its button listener can close it.
     */
    public void showMessage(String message) {
        try {
            usermessageDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            usermessageDialog.setCancelable(false);
            usermessageDialog.setContentView(R.layout.message_dialog_for_all);
            // A transparent window background lets the layout's own shape draw the visible dialog
            // box.
            usermessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView)usermessageDialog.findViewById(R.id.text_msg);
            textView.setText(message);
            Button btnDialog = (Button) usermessageDialog.findViewById(R.id.resend_ok_btn);
            btnDialog.setOnClickListener(new DismissDialogClickListener2(this));
            usermessageDialog.show();
        } catch (Exception ffg) {
            ffg.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and is both connected and available;
     * otherwise it shows a toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(MediaRecord.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            // The toast text comes from res, which getView sets, so this path needs getView to
            // have run first.
            Toast.makeText(activity, res.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Saves the language code through editor and updates the activity's resource configuration in
     * place, which changes the strings later read from the activity's resources.
     */
    public void setLocale(String lang) {
        try {
                Resources resources1 = activity.getResources();
                locale = new Locale(lang);
                editor.putString(CollageBuilder.decode(""), lang);
                editor.apply();
                Configuration configuration = resources1.getConfiguration();
                configuration.setLocale(locale);
                activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one table cell: the text is upper-cased, so text must not be null. Padding is 40 px
     * on every side, and the style, colours and row layout params come from the arguments.
     */
    private TextView createTextView(int id,String text, int color, int bold, int bg) {
        TextView textView = new TextView(activity);
        textView.setId(id);
        textView.setText(text.toUpperCase());
        textView.setTextColor(color);
        textView.setPadding(40, 40, 40, 40);
        textView.setTypeface(Typeface.DEFAULT, bold);
        textView.setBackgroundColor(bg);
        textView.setLayoutParams(getLayoutParamsRow());
        return textView;
    }

    private TableRow.LayoutParams getLayoutParamsRow() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The 2 px left and bottom margins leave gaps between neighbouring cells and rows.
        params.setMargins(2, 0, 0, 2);
        return params;
    }

    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inclusive on both ends: a date equal to d or to e returns true. For example, with d = 1 and
     * e = 5 in the same units, 1 and 5 are inside and 6 is not.
     */
    public boolean isBetween(Date date, Date d, Date e) {
        if (date.compareTo(d) >= 0 && date.compareTo(e) <= 0) return true;
        else return false;
    }

    /**
     * Saves the language code, then chooses by API level. Android N and later get a new
     * configuration context, and older versions mutate the existing resources and return the same
     * context. Callers must use the returned context for localized resources.
     */
    @SuppressWarnings("deprecation")
    public Context applyLocale(Context context, String languageCode)
    {


        editor.putString(MediaRecord.decode(""), languageCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleNougat(context, languageCode);

        } else {
            return applyLocaleLegacy(context, languageCode);

        }
    }

    /**
     * Sets the JVM default locale and overwrites the shared configuration of the given context's
     * resources. Layout direction is set only on API 17 and later, where that method exists.
     */
    @SuppressWarnings("deprecation")
    public Context applyLocaleLegacy(Context context, String languageCode)
    {

        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    /**
     * Sets the JVM default locale too, but leaves the original resources untouched: the locale and
     * layout direction go into a configuration from which a new context is created and returned.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Context applyLocaleNougat(Context context, String languageCode) {

        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
