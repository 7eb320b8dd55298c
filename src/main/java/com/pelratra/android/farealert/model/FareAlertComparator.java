/*
 * Orders '|'-separated fare rows. Sort type 3 or 4 compares one timestamp field, type 5 compares
 * the trip length in days between two fields, and any other type compares the leading field as an
 * integer. The constructor maps the sort type and alert type to field positions.
 */
package com.pelratra.android.farealert.model;

import android.text.TextUtils;

import com.pelratra.android.common.Utilities;

import java.util.Comparator;

/**
 * Used by FareDetailAdapter.sort to order the '|' separated fare result rows.
 *
 */

public class FareAlertComparator implements Comparator<String>
{
	private final int type;
	private final int index1;
	
	/**
	 * Second date field, used when sorting by trip length.
	 */
	private final int index2;
	
   /**
    * Type 2 rows carry dates in fields 4 and 5, type 1 rows in fields 2 and 3. For example,
    * alertType 1 with type 5 gives index1 2 and index2 3. Other alert types use field 0.
    */
   public FareAlertComparator(int type, int alertType){
      this.type = type;
      if (alertType == 2){
    	  index1 = (this.type == 4) ? 5 : 4;
    	  index2 = (this.type == 5) ? 5 : 0;
      }
      else if (alertType == 1){
    	  index1 = (this.type == 4) ? 3 : 2;
    	  index2 = (this.type == 5) ? 3 : 0;
      }
      else{
    	  index1 = 0;
    	  index2 = 0;
      }
   }

   /**
    * Any parse or index failure is printed and leaves result 0, so those rows compare equal. An
    * unparseable leading field counts as -1.
    */
   public int compare(String a1, String a2) {

		int result = 0;

		String[] fareArray1 = TextUtils.split(a1, "\\|");
		String[] fareArray2 = TextUtils.split(a2, "\\|");
		if (fareArray1 != null && fareArray2 != null) {

			// sort by a single date field
			if (type == 3 || type == 4) {

				try {
			         result = Long.valueOf(fareArray1[index1]).compareTo(Long.valueOf(fareArray2[index1]));
			      } catch(Throwable t) {
			    	  Utilities.print(t);
			      }
			} else
				// sort by number of days between the two date fields
				if (type == 5) {
					
					try {
					         int day1 = Utilities.getNumDays(Long.parseLong(fareArray1[index1]), Long.parseLong(fareArray1[index2]),true);
					         int day2 = Utilities.getNumDays(Long.parseLong(fareArray2[index1]), Long.parseLong(fareArray2[index2]),true);
					         result = Integer.valueOf(day1).compareTo(day2);
					      } catch(Throwable t) {
					    	  Utilities.print(t);
					      }
			} else {

				int i1 = Utilities.parseInt(fareArray1[0], -1);
				int i2 = Utilities.parseInt(fareArray2[0], -1);
				result = Integer.valueOf(i1).compareTo(i2);

			}
		}
		return result;
	}
}
