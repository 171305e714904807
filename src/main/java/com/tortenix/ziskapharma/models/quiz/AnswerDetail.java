/*
 * Adds three answer strings to the inherited question fields so that Gson can read one review row;
 * toString wraps the parent's own toString under "question" and appends the answer, the given
 * answer and isRight.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reviewed question: the question with its options, its right answer, the given answer and
 * is_right ("1"/"0").
 */
public class AnswerDetail extends Question {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("given_answer")
    @Expose
    private String givenAnswer;
    /**
     * Kept as a string rather than a boolean, so compare it with "1".equals(isRight); an absent
     * key leaves it null.
     */
    @SerializedName("is_right")
    @Expose
    private String isRight;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    @Override
    public String toString() {
        return "AnswerDetail{" +
                "question=" + super.toString() +
                ", answer='" + answer + '\'' +
                ", givenAnswer='" + givenAnswer + '\'' +
                ", isRight='" + isRight + '\'' +
                '}';
    }
}
