/*
 * Holds one hotel review with plain accessors and implements Serializable so a list of reviews can
 * travel in an intent extra. getCtime reformats the stored time string on each call.
 * getScaledTenScore applies the same 0–10 mapping that the reviews view uses.
 */
package com.pelratra.android.hotel.model;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelReviewsDetailResult implements Serializable{
	
	
	String reviewid;
	int score;
	String reviewurl;
	String logotitle;
	String pros;
	String cons;
	String text;
	String shortText;
	String ctime;
	String isexternal;
	
	public void setPros(String pros) {
		this.pros = pros;
	}

	public void setCons(String cons) {
		this.cons = cons;
	}

	public void setShortText(String shortText) {
		this.shortText = shortText;
	}
	
	public String getPros() {
		return pros;
	}

	public String getCons() {
		return cons;
	}

	public String getShortText() {
		return shortText;
	}
	
	public String getReviewid() {
		return reviewid;
	}
	public void setReviewid(String reviewid) {
		this.reviewid = reviewid;
	}
	public String getLogotitle() {
		return logotitle;
	}
	public void setLogotitle(String logotitle) {
		this.logotitle = logotitle;
	}
	public String getReviewurl() {
		return reviewurl;
	}
	public void setReviewurl(String reviewurl) {
		this.reviewurl = reviewurl;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	/**
	 * Parses ctime with the date pattern from string resources and returns Date.toString, building
	 * a new formatter per call. It throws ParseException when ctime doesn't match the pattern, and
	 * the reviews view handles that by hiding the time.
	 */
	public String getCtime() throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(Utilities.getContext().getString(R.string.KAYAK_API_DATE_FORMAT));
		Date convertedDate = sdf.parse(ctime); 
		return convertedDate.toString();
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
	public String getIsExternal() {
		return isexternal;
	}
	public void setIsExternal(String isexternal) {
		this.isexternal = isexternal;
	}
	public double getScaledTenScore() {
		return scaledToTen(score);
	}
	
	private double scaledToTen(int score) {
		double rating = 0;

		// Scores of 0 or less give 0, scores 1–10 pass through, and higher scores map from 1–100
		// onto 1–10, e.g. 55 becomes (55−1)×9/99+1 ≈ 5.91.
		return score <= 0 ? rating : (score <= 10) ? score : mapRange(1, 100,
				1, 10, score);
	}
	
	
	private double mapRange(double inMin, double inMax, double outMin,
			double outMax, double value) {
		return ((value - inMin) * (outMax - outMin)) / (inMax - inMin) + outMin;
	}
	
}
