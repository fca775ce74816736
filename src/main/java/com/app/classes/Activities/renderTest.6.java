package com.app.classes.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.SeparatorText;

public class renderTest extends AppCompatActivity {

    public OrderDetails[] questions;

    public int questionIndex = 0;

    public static final String EMPTY2 = "";

    String questionText = null;

    // Builds the text of the current question; which fields are joined, and with which
    // separators, depends on the fields that are set and on the flag count.
    public void buildText(){

        try{
            if(questions[questionIndex].getLocale()==null &&
                    questions[questionIndex].getCode()==null &&
                    questions[questionIndex].getBody()==null) {

                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2)).toString();
                    } else if (i == 1) {
                        questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                                .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2)).toString();

                    } else if (i == 2) {
                        questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                                .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2)).toString();
                    }

            }else if(questions[questionIndex].getCode()==null && questions[questionIndex].getBody()==null){

                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 1) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 2) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 3) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).toString();
                }

            }else if(questions[questionIndex].getBody()==null){

                int i = questions[questionIndex].getFlagCount();
                if (i == 0) {
                    questionText = new StringBuilder().insert(0,ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 1) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 2) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).toString();
                } else if (i == 3) {
                    questionText = new StringBuilder().insert(0, ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getTagline()).append(ResumeContent.separatorB(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(ResumeContent.separatorB(EMPTY2)).toString();
                } else if (i == 4) {
                    questionText = new StringBuilder().insert(0, SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).toString();
                }

            }else{

                int i = questions[questionIndex].getFlagCount();
                if(i == 0){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 1){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 2){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 3){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 4){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }else if(i == 5){
                    questionText = new StringBuilder().insert(0,SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getDescription())
                            .append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getTagline()).append(SeparatorText.separatorA(EMPTY2))
                            .append(questions[questionIndex].getLocale()).append(ResumeContent.separatorB(EMPTY2)).append(questions[questionIndex].getCode())
                            .append(SeparatorText.separatorA(EMPTY2)).append(questions[questionIndex].getBody()).append(ResumeContent.separatorB(EMPTY2)).toString();
                }

            }


        }catch(Exception e){

            e.printStackTrace();

        }

    }

}
