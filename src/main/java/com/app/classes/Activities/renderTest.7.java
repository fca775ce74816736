package com.app.classes.Activities;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class renderTest extends AppCompatActivity {

    public int questionIndex = 0;
    public OrderDetails[] questions;
    String questionText = null;

    Button actionButton;

    // Joins the question's parts into questionText; the flag count picks the separator order.
    public void renderQuestion()
    {
        try {
            if(questions[questionIndex].getLocale() == null && questions[questionIndex].getCode() == null && questions[questionIndex].getBody() == null)
            {

                switch (questions[questionIndex].getFlagCount())
                {

                    case 0: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode(""); break;
                    case 1: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("");break;
                    case 2:  questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("");break;

                }
            }

            else if (questions[questionIndex].getCode() == null && questions[questionIndex].getBody() == null)
            {
                switch (questions[questionIndex].getFlagCount())
                {
                    case 0: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 1: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 2: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;
                    case 3: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode(""); break;

                }
            }

            else if (questions[questionIndex].getBody() == null)
            {
                switch (questions[questionIndex].getFlagCount())
                {

                    case 0: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 1: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 2: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("")+ questions[questionIndex].getLocale() + ResumeContent.decode("")+ questions[questionIndex].getCode() + CollageBuilder.decode(""); break;
                    case 3: questionText = ResumeContent.decode("") + questions[questionIndex].getTitle() + CollageBuilder.decode("") + questions[questionIndex].getTagline() + ResumeContent.decode("")+ questions[questionIndex].getLocale() + CollageBuilder.decode("")+ questions[questionIndex].getCode() + ResumeContent.decode(""); break;
                    case 4: questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("")+ questions[questionIndex].getLocale() + ResumeContent.decode("")+ questions[questionIndex].getCode() + CollageBuilder.decode(""); break;

                }
            }

            else
            {
                switch (questions[questionIndex].getFlagCount()) {
                    case 0:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 1:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 2:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 3:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 4:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;
                    case 5:
                        questionText = CollageBuilder.decode("") + questions[questionIndex].getTitle() + ResumeContent.decode("") + questions[questionIndex].getTagline() + CollageBuilder.decode("") + questions[questionIndex].getLocale() + ResumeContent.decode("") + questions[questionIndex].getCode() + CollageBuilder.decode("") + questions[questionIndex].getBody() + ResumeContent.decode("");
                        break;

                }

            }
        }
        catch (Exception e) { e.printStackTrace(); }



    }





}
