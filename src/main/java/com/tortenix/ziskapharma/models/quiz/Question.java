/*
 * A single question as Gson reads it from the question list reply: its id, its text, and four
 * option strings mapped from option_a through option_d. The type holds no correct answer and no
 * position. It only carries what is read from the reply.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz question with up to four options ("" when absent).
 */
public class Question {

    /**
     * Kept as a String exactly as sent, so comparing ids is a string comparison, not a numeric
     * one: "07" and "7" differ.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("option_a")
    @Expose
    private String optionA;
    @SerializedName("option_b")
    @Expose
    private String optionB;
    @SerializedName("option_c")
    @Expose
    private String optionC;
    /**
     * An unused option arrives as "" when its key is present. If the key itself is missing, Gson
     * leaves the field null, so a check for an unused option should cover both values.
     */
    @SerializedName("option_d")
    @Expose
    private String optionD;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    /**
     * A null field prints as 'null' inside quotes, while an empty option prints as ''.
     */
    @Override
    public String toString() {
        return "Question{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", optionA='" + optionA + '\'' +
                ", optionB='" + optionB + '\'' +
                ", optionC='" + optionC + '\'' +
                ", optionD='" + optionD + '\'' +
                '}';
    }
}
