package com.pelratra.android.airlines.model;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Airline Info is the basic data structure to store an individual 
 * airline info
 */

public class AirlineInfo implements Serializable {


	private String name;
	private String code;
	private String phone;
	private String site;
	private boolean popular=false;
	private boolean starred=false;
	private boolean group = false;
	
	 /**
	 * Constructor
	 * @param name text in displayer
	 * @param code acronym
	 * @param phone number
	 * @param site reference 
	 * @param searchTime searched most per week
	 */
	public AirlineInfo(String name, String code, String phone, String site, String searchTime){
		this.name = name;
		this.code = code;
		this.phone = phone;
		this.site = site;
	}
	
	/**
	 * For AirlineInfo use as a header
	 * @param name text related to header
	 * @param group
	 * @see Airline
	 */
	public AirlineInfo(String name, boolean group){
		this.name = name;
		this.code = "";
		this.phone = "";
		this.site = "";
		this.group=group;
	}
	 
	/**
	 * Leaves every string null, so getNameWithCode() then returns "null (null)".
	 */
	public AirlineInfo(){
	
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNameWithCode() {
		return this.name + " ("+this.code + ")";
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param site reference
	 */
	public void setSite(String site) {
		this.site = site;
	}
	
	/**
	 * @return site reference
	 */
	public String getSite() {
		String result="";
		 if(site!=null && !site.equals("")){
			 if(site.indexOf("AA.com") >= 0){
				 result=site.toLowerCase();
			 }else {
				 result=site;
			 }
			 if (result.indexOf("http://") < 0 && result.indexOf("https://") < 0){
				 result = "http://" + result;
			 }
		 }else {
			 return "";
		 }
		 return result;
	}
	
	public String getSiteDisplay() {
		String temp="";
		if(site!=null && !site.equals("")){
			temp=site.replaceAll("^(?:https?://)?(?:www[0-9]?.)?([^?/]+)(?:[?/]+.*)?$", "$1");
		}
	    return temp; 
	}
	
	public Hashtable<String, Vector<AirlineInfoFee>> getFees() {
		return fees;
	}

	/**
	 * Fees are grouped under the type's decimal string. For example, two calls with type 2 give
	 * key "2" holding both fees. A negative type is ignored. The table exists only after the first
	 * accepted call, so getFees() returns null before that.
	 */
	public void setFees(int type, AirlineInfoFee value) {
		if(type > -1 ){
			if(fees==null){
				fees = new Hashtable<String, Vector<AirlineInfoFee>>();
			}
			Vector<AirlineInfoFee> _local;
			if(fees.containsKey(""+type)) {
				_local = fees.get(""+type); // get it
			} else {
				_local = new Vector<AirlineInfoFee>();
			}
			_local.addElement(value);
			fees.put(""+type,_local); // store it
		}
	}

	/**
	 * Part of the serialized form. Once set, serializing needs every AirlineInfoFee to be
	 * Serializable.
	 */
	Hashtable<String, Vector<AirlineInfoFee>> fees = null;

	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	public boolean getIsStarred() {
		return starred;
	}

	public void setPopular(boolean popular) {
		this.popular = popular;
	}

	public boolean getIsPopular() {
		return popular;
	}

	/**
	 * @return whether this AirlineInfo is used as a group header
	 */
	public boolean getIsGroup() {
		return group;
	}

}
