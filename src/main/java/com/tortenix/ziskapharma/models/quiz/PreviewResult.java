/*
 * Groups the answer summary with the list of per-answer details that Gson reads from the preview
 * reply's result object.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A user's kept answers of one quiz.
 */
public class PreviewResult {

    @SerializedName("answer_info")
    @Expose
    private AnswerInfo answerInfo;
    /**
     * Starts null and stays null unless the JSON has an answer_details array. An empty array gives
     * an empty list, so readers must tell the two cases apart.
     */
    @SerializedName("answer_details")
    @Expose
    private ArrayList<AnswerDetail> answerDetails = null;

    public AnswerInfo getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(AnswerInfo answerInfo) {
        this.answerInfo = answerInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here too.
     */
    public ArrayList<AnswerDetail> getAnswerDetails() {
        return answerDetails;
    }

    public void setAnswerDetails(ArrayList<AnswerDetail> answerDetails) {
        this.answerDetails = answerDetails;
    }

    @Override
    public String toString() {
        return "PreviewResult{" +
                "answerInfo=" + answerInfo +
                ", answerDetails=" + answerDetails +
                '}';
    }
}
