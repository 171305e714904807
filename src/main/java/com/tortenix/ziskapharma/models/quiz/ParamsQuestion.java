/*
 * Holds the two ids sent to ask for one quiz's questions. Gson writes each field under its
 * snake_case key, and @Expose marks both fields for a Gson instance that honours that annotation.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for appauth/quiz_question.
 */
public class ParamsQuestion {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("quiz_id")
    @Expose
    private String quizId;

    /**
     * Stores both ids as given, without any check for null or blank values.
     */
    public ParamsQuestion(String userId, String quizId) {
        this.userId = userId;
        this.quizId = quizId;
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

    @Override
    public String toString() {
        return "ParamsQuestion{" +
                "userId='" + userId + '\'' +
                ", quizId='" + quizId + '\'' +
                '}';
    }
}
