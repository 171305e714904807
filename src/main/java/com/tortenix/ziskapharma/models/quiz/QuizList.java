/*
 * One entry of the quiz list reply: the id, title and duration, all kept as strings. Because it
 * implements Serializable, a whole entry can be put into an Intent extra or a Bundle.
 */
package com.tortenix.ziskapharma.models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One quiz of the quiz list; duration is in minutes.
 */
public class QuizList implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("quiz_title")
    @Expose
    private String quizTitle;
    /**
     * Minutes held as a String, so a timer needs parsing first. For example, "15" gives 15 × 60
     * 000 = 900 000 ms, while a non-numeric value makes Integer.parseInt throw.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "QuizList{" +
                "id='" + id + '\'' +
                ", quizTitle='" + quizTitle + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
