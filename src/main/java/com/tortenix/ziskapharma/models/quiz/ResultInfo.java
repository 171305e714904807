/*
 * Carries the graded outcome of one quiz as Gson reads it from the submit reply, and can also pass
 * between screens as a Parcelable. All nine values are strings: the total, correct, wrong, skipped
 * and unanswered counts, the allowed duration and the time spent. A Parcel holds values by
 * position, not by name, so writing and reading must use the same field order. Adding a field
 * therefore means adding it at the same place in writeToParcel and in the Parcel constructor.
 */
package com.tortenix.ziskapharma.models.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Graded result of a submitted quiz; duration is in minutes, spand_time in seconds.
 */
public class ResultInfo implements Parcelable {

    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("quiz_name")
    @Expose
    private String quizName;
    /**
     * Counts arrive as strings, so any score needs parsing first. With total "10" and correct "7",
     * the percentage is 7 × 100 / 10 = 70.
     */
    @SerializedName("total_question")
    @Expose
    private String totalQuestion;
    @SerializedName("correct")
    @Expose
    private String correct;
    @SerializedName("wrong")
    @Expose
    private String wrong;
    @SerializedName("skipped")
    @Expose
    private String skipped;
    @SerializedName("not_answered")
    @Expose
    private String notAnswered;
    /**
     * Duration is in minutes and spand_time in seconds. For example, a 15-minute quiz finished in
     * 600 s used 600 / (15 × 60), or two thirds, of its time.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("spand_time")
    @Expose
    private String spandTime;

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getSkipped() {
        return skipped;
    }

    public void setSkipped(String skipped) {
        this.skipped = skipped;
    }

    public String getNotAnswered() {
        return notAnswered;
    }

    public void setNotAnswered(String notAnswered) {
        this.notAnswered = notAnswered;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSpandTime() {
        return spandTime;
    }

    public void setSpandTime(String spandTime) {
        this.spandTime = spandTime;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
                "quizId='" + quizId + '\'' +
                ", quizName='" + quizName + '\'' +
                ", totalQuestion='" + totalQuestion + '\'' +
                ", correct='" + correct + '\'' +
                ", wrong='" + wrong + '\'' +
                ", skipped='" + skipped + '\'' +
                ", notAnswered='" + notAnswered + '\'' +
                ", duration='" + duration + '\'' +
                ", spandTime='" + spandTime + '\'' +
                '}';
    }

    /**
     * Gives Gson a no-argument constructor to build instances with; every field starts null.
     */
    public ResultInfo() {
    }

    /**
     * Reads the nine strings back in the exact order writeToParcel wrote them. readString returns
     * null where a null was written, so missing fields survive the round trip.
     */
    protected ResultInfo(Parcel in) {
        quizId = in.readString();
        quizName = in.readString();
        totalQuestion = in.readString();
        correct = in.readString();
        wrong = in.readString();
        skipped = in.readString();
        notAnswered = in.readString();
        duration = in.readString();
        spandTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. Without it, unparcelling fails at run time.
     */
    public static final Creator<ResultInfo> CREATOR = new Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel in) {
            return new ResultInfo(in);
        }

        @Override
        public ResultInfo[] newArray(int size) {
            // Allocates an array of nulls that Parcel fills when reading typed arrays.
            return new ResultInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel format. It must match the read order in the Parcel
     * constructor field for field, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quizId);
        dest.writeString(quizName);
        dest.writeString(totalQuestion);
        dest.writeString(correct);
        dest.writeString(wrong);
        dest.writeString(skipped);
        dest.writeString(notAnswered);
        dest.writeString(duration);
        dest.writeString(spandTime);
    }
}
