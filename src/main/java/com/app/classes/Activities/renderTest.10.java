package com.app.classes.Activities;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class renderTest extends AppCompatActivity {
    ProgressBar progressBar;



    public OrderDetails[] questions;
    public int questionIndex = 0;
    String questionText = null;
    // The layout of the text depends on which optional parts are set and on the flag count
    public void buildQuestionText (){
        try {
            if(questions[questionIndex].getLocale()== null&&questions[questionIndex].getCode()== null&&questions[questionIndex].getBody()== null){
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).toString();
                        break;
                }
            }
            else if(questions[questionIndex].getCode() == null &&questions[questionIndex].getBody() == null){
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).toString();
                        break;
                }
            }
            else if(questions[questionIndex].getBody() == null){
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, ResumeContent.decode("")).append(questions[questionIndex].getText()).append(CollageBuilder.decode("")).append(questions[questionIndex].getTagline()).append(ResumeContent.decode("")).append(questions[questionIndex].getLocale()).append(CollageBuilder.decode("")).append(questions[questionIndex].getCode()).append(ResumeContent.decode("")).toString();
                        break;
                    case 4:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).toString();
                        break;
                }
            }
            else{
                switch (questions[questionIndex].getFlagCount()){
                    default:
                        break;
                    case 0:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 1:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 2:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 3:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 4:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                    case 5:
                        questionText=new StringBuilder().insert(0, CollageBuilder.decode("")).append(questions[questionIndex].getText()).append(ResumeContent.decode("")).append(questions[questionIndex].getTagline()).append(CollageBuilder.decode("")).append(questions[questionIndex].getLocale()).append(ResumeContent.decode("")).append(questions[questionIndex].getCode()).append(CollageBuilder.decode("")).append(questions[questionIndex].getBody()).append(ResumeContent.decode("")).toString();
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }}
