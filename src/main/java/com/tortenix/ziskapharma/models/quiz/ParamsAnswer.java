/*
 * Builds the JSON body of a quiz submission. The parent ParamsQuestion carries the user and quiz
 * ids, this class adds the time spent and a list of Answer pairs, and Gson serializes the nested
 * Answer objects under "answers". The getters and setters expose the list by reference.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body for appauth/quiz_answer; spand_time is in seconds.
 */
public class ParamsAnswer extends ParamsQuestion {

    /**
     * Sent as a string, not a number; for example, 2 minutes 5 seconds is sent as "125".
     */
    @SerializedName("spand_time")
    @Expose
    private String spandTime;
    /**
     * Sent as given; under Gson defaults a null list is left out of the JSON, while an empty list
     * is sent as [].
     */
    @SerializedName("answers")
    @Expose
    private ArrayList<Answer> answers = null;

    public ParamsAnswer(String userId, String quizId, String spandTime, ArrayList<Answer> answers) {
        super(userId, quizId);
        this.spandTime = spandTime;
        this.answers = answers;
    }

    public String getSpandTime() {
        return spandTime;
    }

    public void setSpandTime(String spandTime) {
        this.spandTime = spandTime;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    /**
     * Reads userId and quizId through the inherited getters and lists the answers through each
     * Answer's own toString.
     */
    @Override
    public String toString() {
        return "ParamsAnswer{" +
                "userId='" + getUserId() + '\'' +
                ", quizId='" + getQuizId() + '\'' +
                ", spandTime='" + spandTime + '\'' +
                ", answers=" + answers +
                '}';
    }

    /**
     * One answer: the chosen option's text, "" when skipped.
     */
    public static class Answer {

        @SerializedName("question_id")
        @Expose
        private String questionId;
        /**
         * Pass "" rather than null for a skipped question, because with Gson defaults a null value
         * drops the "answer" key from that entry.
         */
        @SerializedName("answer")
        @Expose
        private String answer;

        public Answer(String questionId, String answer) {
            this.questionId = questionId;
            this.answer = answer;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @Override
        public String toString() {
            return "Answer{" +
                    "questionId='" + questionId + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }
    }
}
