package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body for appauth/quiz_answer; spand_time is in seconds.
 */
public class ParamsAnswer {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("spand_time")
    @Expose
    private String spandTime;
    @SerializedName("answers")
    @Expose
    private ArrayList<Answer> answers = null;

    public ParamsAnswer(String userId, String quizId, String spandTime, ArrayList<Answer> answers) {
        this.userId = userId;
        this.quizId = quizId;
        this.spandTime = spandTime;
        this.answers = answers;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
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

    @Override
    public String toString() {
        return "ParamsAnswer{" +
                "userId='" + userId + '\'' +
                ", quizId='" + quizId + '\'' +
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
