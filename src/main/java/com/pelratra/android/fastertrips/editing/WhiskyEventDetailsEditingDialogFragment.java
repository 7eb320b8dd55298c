/*
 * Base for dialogs that edit an existing event's details, with EVENT fixed by the subclass.
 * initializeEvent runs in onCreateView before the inherited view creation, so event is already set
 * when the later hooks prefill the confirmation number. Subclasses supply the start and end
 * timestamps and the date views and clocks. The populate methods copy a timestamp into the
 * matching field, date label and optional clock, and addTripEventId adds the event's identifiers
 * to a request.
 */
package com.pelratra.android.fastertrips.editing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.DateTimeUtils;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import org.joda.time.DateTime;

public abstract class WhiskyEventDetailsEditingDialogFragment<EVENT extends EventDetails> extends EventEditingDialogFragment {

   protected EVENT event;

   protected TextView confirmationNumberText;

   protected TextView startDateText;
   protected AlarmClock startTimeClock;
   /**
    * Holds the last timestamp shown by populateStartDateTime, so it follows the start as displayed
    * rather than necessarily the event's own value.
    */
   protected long startTimestamp;

   protected TextView endDateText;
   protected AlarmClock endTimeClock;
   protected long endTimestamp;
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      initializeEvent();

      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   protected void setDialogTitle() {
      int titleId = TripsContext.getBehavioralSubevent().getEditDialogTitleTextId();
      setDialogTitle(titleId);
   }

   @Override
   protected void initializeDialogMembers() {
      super.initializeDialogMembers();

      confirmationNumberText = (TextView) findViewById(R.id.confirmation_number);
      MyTripsFonts.applyTypeface(confirmationNumberText);
   }

   @Override
   protected void prefillDialogFields() {
      super.prefillDialogFields();

      // Without an event nothing is prefilled here, and the confirmation field stays as laid out.
      if (event == null) {
         return;
      }

      if (confirmationNumberText != null) {
         confirmationNumberText.setText(event.getConfirmationNumber());
      }
   }

   abstract protected long getEventStartTimestamp();

   abstract protected long getEventEndTimestamp();

   // Implemented by subclasses so that the event field gets its specific type
   abstract protected void initializeEvent();

   protected void populateStartDateTime() {
      populateStartDateTime(getEventStartTimestamp());
   }
   
   protected void populateStartDateTime(long timestamp) {
      startTimestamp = timestamp;

      // startDateText has no null check, so a subclass must assign it before calling this; the
      // clock is optional.
      startDateText.setText(DateFormatter.weekdayMonthDayYear(timestamp));

      if (startTimeClock != null) {
         DateTime dt = DateTimeUtils.parseImmutable(timestamp);

         final int startHour = dt.getHourOfDay();
         final int startMinute = dt.getMinuteOfHour();

         // The clock is put in 24-hour mode before it is set, because getHourOfDay gives 0 to 23.
         // For 14:30 it receives 14 and 30, and makeAppropriateHourMode then picks the hour mode
         // to show.
         startTimeClock.makeTwentyFourHourMode();
         startTimeClock.setClock(startHour, startMinute);
         startTimeClock.makeAppropriateHourMode();
      }
   }
   
   protected void populateEndDateTime() {
      populateEndDateTime(getEventEndTimestamp());

   }

   protected void populateEndDateTime(long timestamp) {
      endTimestamp = timestamp;

      endDateText.setText(DateFormatter.weekdayMonthDayYear(timestamp));

      if (endTimeClock != null) {
         DateTime dt = DateTimeUtils.parseImmutable(timestamp);

         final int endHour = dt.getHourOfDay();
         final int endMinute = dt.getMinuteOfHour();

         endTimeClock.makeTwentyFourHourMode();
         endTimeClock.setClock(endHour, endMinute);
         endTimeClock.makeAppropriateHourMode();
      }
   }

   @Override
   protected boolean shouldCreateNewEvent() {
      // These dialogs always edit an existing event and never create one.
      return false;
   }

   @Override
   protected void createCancelButtonListener() {
      cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dismiss();
         }
      });
   }

   protected void addTripEventId(RequestParameterHashtable params) {
      // Requires event to be set. Adds its trip event id and the leg number from TripsContext to
      // the request.
      params.put("tripEventId", event.getTripEventId());
      params.put("legnum", TripsContext.getLegnum());
   }
}
