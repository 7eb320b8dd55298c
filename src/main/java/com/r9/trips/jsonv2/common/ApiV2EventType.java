/*
 * Lists the kinds of event. Each is* method compares this value by identity against exactly one
 * constant, so at most one of them returns true for a given value.
 */
package com.r9.trips.jsonv2.common;

public enum ApiV2EventType {

	FLIGHT,
	TRAIN,
	BUS,
	HOTEL,
	CAR_RENTAL,
	TAXI_LIMO,
	DIRECTIONS,

	CUSTOM_EVENT,
	CONCERT,
	MEETING,
	RESTAURANT,
	SPORTINT_EVENT,
	TOUR;

	public boolean isFlight() {
		return this == FLIGHT;
	}

	public boolean isTrain() {
		return this == TRAIN;
	}

	public boolean isBus() {
		return this == BUS;
	}

	public boolean isHotel() {
		return this == HOTEL;
	}

	public boolean isCarRental() {
		return this == CAR_RENTAL;
	}

	public boolean isTaxiLimo() {
		return this == TAXI_LIMO;
	}

	public boolean isDirections() {
		return this == DIRECTIONS;
	}

	public boolean isCustomEvent() {
		return this == CUSTOM_EVENT;
	}

	public boolean isConcert() {
		return this == CONCERT;
	}

	public boolean isMeeting() {
		return this == MEETING;
	}

	public boolean isRestaurant() {
		return this == RESTAURANT;
	}

	/**
	 * The constant tested here is spelled SPORTINT_EVENT, so a rename has to keep this method and
	 * the constant in step.
	 */
	public boolean isSportingEvent() {
		return this == SPORTINT_EVENT;
	}

	public boolean isTour() {
		return this == TOUR;
	}

}
