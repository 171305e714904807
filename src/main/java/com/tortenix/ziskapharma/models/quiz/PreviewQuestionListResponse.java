/*
 * Gson fills this from the quiz preview reply. It holds a status string, a message string and one
 * PreviewResult carrying the answer summary and the per-question details. Any field stays null
 * when its key is missing from the JSON, so callers must check result before reading into it.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of appauth/quiz_preview.
 */
public class PreviewQuestionListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private PreviewResult result;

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
     * Returns null when the reply carries no result object.
     */
    public PreviewResult getResult() {
        return result;
    }

    public void setResult(PreviewResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PreviewQuestionListResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
