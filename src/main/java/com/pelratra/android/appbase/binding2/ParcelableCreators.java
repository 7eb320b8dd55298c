/*
 * Static getters that each return the CREATOR field of one Parcelable model type, five in all, so
 * callers can reach a type's creator through a method instead of the field. Each getter returns
 * that type's own creator unchanged, and the class keeps no state.
 */
package com.pelratra.android.appbase.binding2;

import android.os.Parcelable;

import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.streamingsearch.model.CompanyPreference;
import com.pelratra.android.streamingsearch.model.CompanyRestriction;
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails;

public class ParcelableCreators {

    public static Parcelable.Creator<CompanyPreference> getCompanyPreferenceCreator() {
        return CompanyPreference.CREATOR;
    }

    public static Parcelable.Creator<CompanyRestriction> getCompanyRestrictionCreator() {
        return CompanyRestriction.CREATOR;
    }

    public static Parcelable.Creator<FilterSelection> getFilterSelectionCreator() {
        return FilterSelection.CREATOR;
    }

    public static Parcelable.Creator<SearchDisplayMessage> getSearchDisplayMessageCreator() {
        return SearchDisplayMessage.CREATOR;
    }

    public static Parcelable.Creator<StreamingPollResponseInlineAdDetails> getStreamingPollResponseInlineAdDetailsCreator() {
        return StreamingPollResponseInlineAdDetails.CREATOR;
    }
}
