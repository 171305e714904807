/*
 * Gson fills this from the quiz list reply. It holds the status and message strings plus the
 * result array, read as QuizList entries and kept in reply order.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of appauth/quiz_list.
 */
public class QuizListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no result array, and empty when the array is empty. A list screen
     * has to handle both cases before showing rows.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<QuizList> result = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Hands out the stored list itself, not a copy.
     */
    public ArrayList<QuizList> getResult() {
        return result;
    }

    public void setResult(ArrayList<QuizList> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QuizListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
