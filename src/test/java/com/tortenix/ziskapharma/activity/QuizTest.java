/*
 * Walks the quiz flow under Robolectric with a signed-in user: the quiz list, taking a quiz, its
 * result screen and the answer review. Each screen is started from the intent the previous screen
 * fired, collected with awaitStarted, so the extras travel as the app sends them. Quiz time is
 * simulated by advancing the main looper with idleFor, which lets the spent time and the time-out
 * submit be predicted exactly. answer picks an option and presses Next, row lays the list out so a
 * view holder exists, and result checks that the result screen was started and then starts it.
 */
package com.tortenix.ziskapharma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.quiz.ParamsAnswer;
import com.tortenix.ziskapharma.models.quiz.QuizList;
import com.tortenix.ziskapharma.models.quiz.ResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 20 and 21: taking a quiz (answers, skips, time out) and reviewing the given answers. */
public class QuizTest extends AppTest {

    @Before
    public void user() {
        // Runs before each test, so every screen below starts with a signed-in user.
        signIn();
    }

    @Test
    public void takingTheQuizShowsItsResult() {
        QuizListActivity list = Robolectric.setupActivity(QuizListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerviewQuizList);
        await(() -> rows.getAdapter() != null);
        // row forces a layout first, because the view holder for position 0 exists only after the
        // list has been laid out.
        View first = row(rows, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Zisatin Basics", text(first, R.id.tv_quiz_name));
        first.performClick();
        Intent take = awaitStarted(list);
        assertEquals(QuizActivity.class.getName(), take.getComponent().getClassName());

        // Started from the intent the list fired on the tap, so the quiz gets whatever the list
        // put in it.
        QuizActivity quiz = start(QuizActivity.class, take);
        await(() -> !text(quiz, R.id.tvque).isEmpty());
        assertEquals("1. Which molecule is in Zisatin?", text(quiz, R.id.tvque));
        // Advances the main looper by 75 seconds before the first answer. This is what later shows
        // as "1min 15sec" (75 = 60 + 15) of spent time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        // Two questions are answered here and the third is submitted below without a choice. That
        // gives 3 = 1 correct + 1 wrong + 1 skipped, with 0 not answered.
        answer(quiz, R.id.radioButton2);
        answer(quiz, R.id.radioButton);
        assertEquals("3. Zisatin is taken once daily.", text(quiz, R.id.tvque));
        // The third question offers only two options, so both the third and fourth radio buttons
        // and their C and D labels must be hidden.
        for (int id : new int[]{R.id.radioButton3, R.id.radioButton4, R.id.tv_c, R.id.tv_d}) {
            assertEquals(View.GONE, quiz.findViewById(id).getVisibility());
        }
        // On the last question, the Next button reads Submit, and pressing it ends the quiz.
        assertEquals("Submit", text(quiz, R.id.btn_next));
        quiz.findViewById(R.id.btn_next).performClick();

        QuizResultActivity result = result(quiz);
        assertEquals("Zisatin Basics", text(result, R.id.tv_quiz_title));
        assertEquals("3", text(result, R.id.tv_total_answer));
        assertEquals("1", text(result, R.id.tv_correct_answer));
        assertEquals("1", text(result, R.id.tv_wrong_answer));
        assertEquals("1", text(result, R.id.tv_skipped_question));
        assertEquals("0", text(result, R.id.tv_not_answer));
        assertEquals("Duration : 5 min", text(result, R.id.tv_duration));
        assertEquals("Spand Time : 1min 15sec", text(result, R.id.tv_spand_time));
    }

    @Test
    public void runningOutOfTimeSubmitsWhatWasAnswered() {
        // Builds the quiz itself instead of going through the list. Its duration "5" sets the
        // timer that the 5 minutes of idling below run down.
        QuizList zisatin = new QuizList();
        zisatin.setId("1");
        zisatin.setQuizTitle("Zisatin Basics");
        zisatin.setDuration("5");
        QuizActivity quiz = start(QuizActivity.class,
                new Intent(context(), QuizActivity.class).putExtra("QuizData", zisatin));
        await(() -> !text(quiz, R.id.tvque).isEmpty());
        answer(quiz, R.id.radioButton2);
        // Idling exactly the quiz's 5 minutes runs the timer to "00:00", which submits the quiz on
        // its own without any button press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("00:00", text(quiz, R.id.tv_timer));

        QuizResultActivity result = result(quiz);
        assertEquals("1", text(result, R.id.tv_correct_answer));
        assertEquals("0", text(result, R.id.tv_skipped_question));
        // The two questions never reached are left out of the submission, so they count as not
        // answered (2), not as skipped (0).
        assertEquals("2", text(result, R.id.tv_not_answer));
        assertEquals("Spand Time : 5min 0sec", text(result, R.id.tv_spand_time));
    }

    @Test
    public void previewShowsEachAnswerColouredByOutcome() throws Exception {
        // Submits a taken quiz straight through the app's API service, synchronously via
        // execute(), to create a result without using the quiz screen. The "135" seconds show up
        // below as "2min 15sec". No answer is sent for the third question.
        ResultInfo taken = UtilsApi.getOthersAPIService().submitAnswer(new ParamsAnswer("1", "1", "135",
                new ArrayList<>(Arrays.asList(new ParamsAnswer.Answer("1", "Atorvastatin"),
                        new ParamsAnswer.Answer("2", "Blood sugar"))))).execute().body().getResult();
        QuizResultActivity result = start(QuizResultActivity.class,
                new Intent(context(), QuizResultActivity.class).putExtra("ResultInfo", taken));
        result.findViewById(R.id.btn_preview).performClick();
        Intent preview = awaitStarted(result);
        assertEquals(QuizReviewActivity.class.getName(), preview.getComponent().getClassName());

        QuizReviewActivity review = start(QuizReviewActivity.class, preview);
        RecyclerView rows = review.findViewById(R.id.recyclerViewQuizReview);
        await(() -> rows.getAdapter() != null);
        assertEquals("Zisatin Basics", text(review, R.id.tv_quiz_title));
        assertEquals("Duration : 5 min", text(review, R.id.tv_duration));
        assertEquals("Spand Time : 2min 15sec", text(review, R.id.tv_spand_time));
        assertEquals(3, rows.getAdapter().getItemCount());
        // Each pair is {correct answer, given answer}. The third question had no answer sent, so
        // its given text is "Not Answered".
        String[][] expected = {{"Atorvastatin", "Atorvastatin"}, {"LDL cholesterol", "Blood sugar"}, {"True", "Not Answered"}};
        // Expected backgrounds: green for the right answer, red for the wrong one, gray for the
        // question with no answer.
        int[] colours = {Color.GREEN, Color.RED, Color.GRAY};
        for (int i = 0; i < 3; i++) {
            View row = row(rows, i);
            assertEquals(expected[i][0], text(row, R.id.tv_correct_answer));
            assertEquals(expected[i][1], text(row, R.id.tv_given_answer));
            // The cast requires each given-answer background to be a plain ColorDrawable.
            assertEquals(colours[i], ((ColorDrawable) row.findViewById(R.id.tv_given_answer).getBackground()).getColor());
        }
        // In the review as well, the two-option third question hides its third option.
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.radioButton3).getVisibility());
    }

    @Test
    public void previewOfAQuizNotTakenShowsTheServersMessage() {
        // Nothing has been submitted in this test, so the preview request gets the server's
        // failure message, and the screen shows it as a toast.
        start(QuizReviewActivity.class, new Intent(context(), QuizReviewActivity.class)
                .putExtra("quizId", "1").putExtra("quizName", "Zisatin Basics").putExtra("totalDuration", "5"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have not taken this quiz yet", ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Forces a 1080 by 4000 layout before the lookup. A position that is not laid out gives no
     * view holder, and the lookup then fails on null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The option is clicked before Next, so the choice is recorded before the screen moves to the
     * next question.
     */
    private static void answer(QuizActivity quiz, int option) {
        quiz.findViewById(option).performClick();
        quiz.findViewById(R.id.btn_next).performClick();
    }

    /**
     * Checks that the quiz screen fired the result screen's intent and starts that screen from it,
     * with the extras the quiz put in.
     */
    private static QuizResultActivity result(QuizActivity quiz) {
        Intent shown = awaitStarted(quiz);
        assertEquals(QuizResultActivity.class.getName(), shown.getComponent().getClassName());
        return start(QuizResultActivity.class, shown);
    }
}
