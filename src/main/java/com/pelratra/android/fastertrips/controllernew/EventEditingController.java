/*
 * Edits a trip event using the handling inherited from TripModificationController; this class only
 * chooses the endpoint from the edit type.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;

import java.util.Hashtable;

public class EventEditingController extends TripModificationController {
   // @formatter:off

   private String editType;

   public EventEditingController(HandlerMessage message, Hashtable<String, String> params, String editType) {
      super(message, params);
      this.editType = editType;
   }

   @Override
   protected String getUrlPath() {
      // For example, an editType of "note" gives the base URL followed by
      // /trips/json/v2/edit/note.
      return Constants.KAYAK_URL + "/trips/json/v2/edit/" + editType;
   }

   // @formatter:on
}
