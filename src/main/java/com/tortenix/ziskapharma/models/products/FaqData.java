/*
 * Carries one question and answer pair that Gson fills from JSON keys of the same names; the
 * accessors are plain reads and writes, and toString quotes both values.
 */
package com.tortenix.ziskapharma.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question and its answer of a product's FAQ.
 */
public class FaqData {

    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Read from "answer" as a plain string; a missing key leaves it null.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "FaqData{" +
                "question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}
