package com.app.classes.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class renderTest extends AppCompatActivity {
    public OrderDetails[] questions;
    public int questionIndex =  0;
    String questionText = null;
    long endTime = 0;


    // Builds the text of the current question from its non-null parts; the flag count picks the decoration order.
    public void  renderCurrentQuestion(){

        try {
            if(questions[questionIndex - 1].getLocale() == null && questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null) {

                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("");



                }else if(flagCount == 1){

                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("");





                }else if(flagCount == 2){

                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("");






                }



            }else if(questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null){


                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 1){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 2){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }else if(flagCount == 3){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("");

                }

            }else if(questions[questionIndex - 1].getBody() == null){
                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0) {
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 1){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 2){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") ;

                }else if(flagCount == 3){
                    questionText =
                            ResumeContent.decorate("") +
                                    questions[questionIndex - 1].getTitle() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getTagline() + ResumeContent.decorate("") + questions[questionIndex - 1].getLocale() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getCode() + ResumeContent.decorate("");

                }else if(flagCount == 4){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") ;

                }
            }else{

                int flagCount = questions[questionIndex - 1].getFlagCount();
                if(flagCount == 0){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");
                }else if(flagCount == 1){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 2){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 3){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 4){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }else if(flagCount == 5){
                    questionText =
                            CollageBuilder.wrapText("") +
                                    questions[questionIndex - 1].getTitle() + ResumeContent.decorate("") + questions[questionIndex - 1].getTagline() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getLocale() + ResumeContent.decorate("") + questions[questionIndex - 1].getCode() + CollageBuilder.wrapText("") + questions[questionIndex - 1].getBody() + ResumeContent.decorate("");

                }


            }



        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
