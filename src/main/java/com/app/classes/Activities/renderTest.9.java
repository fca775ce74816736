/*
 * Turns one entry of a question array into a single display string held in a field of an Android
 * activity. A caller fills questions and sets questionIndex to a 1-based position, then calls
 * buildQuestionText, which reads that question's getters and stores the joined result in
 * questionText. The build has four tiers, chosen by which of locale, code and body are null.
 * Inside each tier a switch on getFlagCount picks how separators from
 * CollageBuilder.decodeCollageText and ResumeContent.decodeResumeText are placed between the
 * fields. Any exception during the build is printed and swallowed, and questionText keeps whatever
 * it held before.
 */
package com.app.classes.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.Question;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

/**
 * The activity's only state is the three fields below. buildQuestionText reads the first two and
 * writes the third, so questions and questionIndex must be set before the call, and questionText
 * is read after it.
 */
public class renderTest extends AppCompatActivity {
    /**
     * Source of questions, indexed as questionIndex - 1, so entry 0 is reached with questionIndex
     * 1. It stays null until a caller assigns it; with a null array the first access throws, and
     * the catch block absorbs the exception.
     */
    public Question[] questions;
    /**
     * 1-based position of the current question, valid from 1 to questions.length. The default 0
     * points at index -1, so calling buildQuestionText before raising it throws
     * ArrayIndexOutOfBoundsException inside the try and leaves questionText unchanged.
     */
    public int questionIndex = 0;
    /**
     * Result of the last successful build. It stays null until a build succeeds, and it is not
     * cleared when a later call throws or matches no case, so it can still hold the text of an
     * earlier question.
     */
    String questionText = null;

    // Builds the text for the current question; which optional fields are present and the
    // question's flag count decide the layout.
    public void buildQuestionText() {
        // The whole build sits in one try, so a bad index, a null array or a throw from either
        // decode helper ends the method without crashing the activity. No step after the failing
        // one runs, so questionText is never assigned a partial string.
        try {
            // Tiers are tested from fewest fields to most, and each later test relies on the
            // earlier ones having failed. In this first tier locale, code and body are all null,
            // so only prompt and tagline are emitted.
            if (questions[questionIndex - 1].getLocale() == null && questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null) {
                // Tier 1 handles flag counts 0 to 2. Any other count matches no case, so
                // questionText keeps its previous value.
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        // Layout for count 0 is a CollageBuilder separator, prompt, a
                        // ResumeContent separator, tagline, then a CollageBuilder separator.
                        // Calling insert at offset 0 on the fresh, empty builder has the same
                        // effect as appending the first separator.
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                    // Count 1 builds exactly the same sequence as count 0.
                    case 1:
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        // Without this break, count 1 would fall into case 2 and finish with its
                        // swapped separators instead.
                        break;
                    case 2:
                        // Count 2 swaps the helpers. ResumeContent supplies the opening and
                        // closing separators, and CollageBuilder supplies the one between prompt
                        // and tagline.
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getCode() == null && questions[questionIndex - 1].getBody() == null) {
                // Tier 2 accepts counts 0 to 3, and all four cases build one layout: ResumeContent
                // separator, prompt, CollageBuilder separator, tagline, ResumeContent separator,
                // locale, CollageBuilder separator. Counts outside 0 to 3 leave questionText as it
                // was.
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                    case 1:
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                    case 2:
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                    case 3:
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                }
            } else if (questions[questionIndex - 1].getBody() == null) {
                // Tier 3 accepts counts 0 to 4. Counts 0, 1 and 3 open with a ResumeContent
                // separator, while counts 2 and 4 open with CollageBuilder. In both layouts the
                // two helpers alternate across the five separators placed around prompt, tagline,
                // locale and code.
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        // For count 0 with fields P, T, L and C, the result reads: Resume
                        // separator, P, Collage separator, T, Resume separator, L, Collage
                        // separator, C, Resume separator.
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    // Count 1 repeats the count 0 layout.
                    case 1:
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 2:
                        // For count 2 with fields P, T, L and C, the result reads: Collage
                        // separator, P, Resume separator, T, Collage separator, L, Resume
                        // separator, C, Collage separator. That is nine pieces in all, with the
                        // helper order mirrored from count 0.
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                    case 3:
                        // Count 3 returns to the ResumeContent-first layout used by counts 0 and
                        // 1.
                        questionText = new StringBuilder()
                                .insert(0, ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 4:
                        // Count 4 repeats the count 2 layout.
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .toString();
                        break;
                }
            } else {
                // Tier 4 covers every question whose body is set. All five fields are emitted in
                // the order prompt, tagline, locale, code, body, and neither locale nor code is
                // tested for null. It accepts counts 0 to 5.
                switch (questions[questionIndex - 1].getFlagCount()) {
                    case 0:
                        // Every case in this tier builds one layout: six separators around five
                        // fields, opening with CollageBuilder and closing with ResumeContent, with
                        // the helpers alternating throughout. For fields P, T, L, C and B it
                        // reads: Collage, P, Resume, T, Collage, L, Resume, C, Collage, B, Resume.
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 1:
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 2:
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 3:
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 4:
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                    case 5:
                        // Count 5 is the highest count handled in any tier, and it builds the same
                        // text as counts 0 to 4 here.
                        questionText = new StringBuilder()
                                .insert(0, CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getPrompt())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getTagline())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getLocale())
                                .append(ResumeContent.decodeResumeText(""))
                                .append(questions[questionIndex - 1].getCode())
                                .append(CollageBuilder.decodeCollageText(""))
                                .append(questions[questionIndex - 1].getBody())
                                .append(ResumeContent.decodeResumeText(""))
                                .toString();
                        break;
                }
            }
        } catch (Exception e){
            // Only the stack trace is printed, and the caller receives no return value or rethrown
            // exception to signal the failure. A failed build can only be noticed through
            // questionText, and only while that field is still null.
            e.printStackTrace();
        }
    }
}
