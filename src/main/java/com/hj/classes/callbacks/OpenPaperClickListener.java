/*
 * Click handler for one row of an ExamAttemptsAdapter list that decides whether that row's paper
 * may be opened. It reads the row's fields and refuses rows whose numeric status is 4 or more,
 * except 10. For any row after the first, it asks the database for the previous row's paper status
 * and continues only when the result is 8. When allowed, it stores identifiers in the adapter's
 * preferences editor. With network available, it then starts an UploadWindowCheckTask when both
 * exam id and test number are present, or opens MainActivityPdf otherwise.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.shashank.sony.fancytoastlib.FancyToast;

class OpenPaperClickListener implements View.OnClickListener {
    final int position;
    final ExamAttemptsAdapter outer;
    OpenPaperClickListener(ExamAttemptsAdapter examAttemptsAdapter, int position) {
        outer = examAttemptsAdapter;
        this.position = position;

    }

    @Override

    public void onClick(View v) {

        try {
            String exam_id = outer.list.get(position).get(ResumeContent.decrypt(""));
            String test_no = outer.list.get(position).get(BookInfo.decrypt(""));
            String test_paper_name = outer.list.get(position).get(ResumeContent.decrypt(""));
            String status = outer.list.get(position).get(BookInfo.decrypt(""));
            int test_id;
            int released;
            // A null or empty status counts as 0. A non-numeric one throws NumberFormatException,
            // and the catch ends the click.
            if (status != null && !status.isEmpty()) {
                test_id = Integer.parseInt(status);
            } else {
                test_id = 0;
            }

            // Example: status "5" becomes 5 and shows the already-uploaded toast, while "10", "3"
            // or an empty value go on to the checks below.
            if ((test_id >= 4) && (test_id != 10)) {
                FancyToast.makeText(outer.activity, outer.res.getString(R.string.TheoryExamsDisplayAdapter_already_uploaded_paper), 1, FancyToast.ERROR, true).show();
            } else {
                int j = position;
                // Row 0 has no row above it and skips the database check. Every other row depends
                // on the row just above it.
                if (j != 0) {
                    if ((j - 1) >= 0) {
                        String statusp = outer.list.get(j - 1).get(ResumeContent.decrypt(""));
                        String paper_namep = outer.list.get(j - 1).get(BookInfo.decrypt(""));
                        String test_idp = outer.list.get(j - 1).get(ResumeContent.decrypt(""));
                        String test_paper_namep = outer.list.get(j - 1).get(BookInfo.decrypt(""));
                        String exam_idp = outer.list.get(j - 1).get(ResumeContent.decrypt(""));
                        String test_nop = outer.list.get(j - 1).get(BookInfo.decrypt(""));
                        long examIdLong;
                        // Each field of the previous row follows the same rule: null or empty
                        // becomes 0, otherwise it is parsed. Any value that cannot be parsed
                        // aborts the click through the catch.
                        if (exam_idp != null && !exam_idp.isEmpty()) {
                            examIdLong = Long.parseLong(exam_idp);
                        } else {
                            examIdLong = 0;
                        }
                        long testPaperNoLong;
                        if (test_nop != null && !test_nop.isEmpty()) {
                            testPaperNoLong = Long.parseLong(test_nop);
                        } else {
                            testPaperNoLong = 0;
                        }
                        long examNoLong;
                        if (test_paper_namep != null && !test_paper_namep.isEmpty()) {
                            examNoLong = Long.parseLong(test_paper_namep);
                        } else {
                            examNoLong = 0;
                        }
                        long examPaperNameLong;
                        if (paper_namep != null && !paper_namep.isEmpty()) {
                            examPaperNameLong = Long.parseLong(paper_namep);
                        } else {
                            examPaperNameLong = 0;
                        }
                        int testIdLong;
                        if (test_idp != null && !test_idp.isEmpty()) {
                            testIdLong = Integer.parseInt(test_idp);
                        } else {
                            testIdLong = 0;
                        }
                        int statusLong;
                        if (statusp != null && !statusp.isEmpty()) {
                            statusLong = Integer.parseInt(statusp);
                        } else {
                            statusLong = 0;
                        }
                        // Five of the parsed previous-row values are passed here, in the order
                        // this database method takes them rather than the order they were read.
                        released = outer.db.getPaperStatus(examNoLong, examPaperNameLong, statusLong, examIdLong, testPaperNoLong);
                        // Only a result of 8 lets the click proceed. The previous row's parsed
                        // status is stored as an int together with this row's exam id and test
                        // number, and apply is called before any task or activity starts.
                        if (released == 8) {
                            outer.editor.putInt(ResumeContent.decrypt(""), statusLong);
                            outer.editor.putString(BookInfo.decrypt(""), exam_id);
                            outer.editor.putString(ResumeContent.decrypt(""), test_no);
                            outer.editor.apply();
                            // When both identifiers are non-empty, the upload-window check task
                            // runs on the thread pool; otherwise the PDF screen opens. Without
                            // network neither happens, and isNetworkAvailable shows its own
                            // warning.
                            if ((exam_id != null && !exam_id.isEmpty()) && (test_no != null && !test_no.isEmpty())
                            ) {
                                if (outer.isNetworkAvailable()) {
                                    new UploadWindowCheckTask(outer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                                }

                            } else {
                                if (outer.isNetworkAvailable()) {
                                    Intent intent = new Intent(outer.activity, MainActivityPdf.class);
                                    outer.activity.startActivity(intent);
                                }
                            }
                        } else {
                            FancyToast.makeText(outer.activity, outer.res.getString(R.string.TheoryExamsDisplayAdapter_previous_paper_not_yet_checking), 1, FancyToast.ERROR, true).show();
                        }
                    }
                } else {
                    // For the first row, the stored int comes from this row's own field, parsed
                    // with the same null-or-empty-as-0 rule.
                    String hasattemptedp = outer.list.get(position).get(BookInfo.decrypt(""));
                    int hasattemptedLong;
                    if (hasattemptedp != null && !hasattemptedp.isEmpty()) {
                        hasattemptedLong = Integer.parseInt(hasattemptedp);

                    } else {
                        hasattemptedLong = 0;
                    }
                    outer.editor.putInt(ResumeContent.decrypt(""), hasattemptedLong);
                    outer.editor.putString(BookInfo.decrypt(""), exam_id);
                    outer.editor.putString(ResumeContent.decrypt(""), test_no);
                    outer.editor.apply();
                    if ((exam_id != null && !exam_id.isEmpty()) && (test_no != null && !test_no.isEmpty()))
                    {

                        if (outer.isNetworkAvailable()) {
                            new UploadWindowCheckTask(outer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        }

                    } else {
                        if (outer.isNetworkAvailable()) {

                            Intent intent = new Intent(outer.activity, MainActivityPdf.class);
                            outer.activity.startActivity(intent);
                        }
                    }
                }

            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

}
