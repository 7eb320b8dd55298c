package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.Deprecatable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.share.TripShareResponse;
import com.pelratra.android.trips.models.share.TripSharingRecipient;

import g.b.m.b.d0;

import java.util.List;

import l.a0.o;
import l.a0.s;
import l.a0.t;

public interface TripSharingService {
    /**
     * The trip is identified by tripId. The password is passed as a separate argument.
     */
    @o("/a/api/trips/v3/{tripId}/follow")
    @l.a0.e_2
    @Deprecatable
    g.b.m.b.e_2 addToTrips(@s("tripId") String tripId, @l.a0.c_2("h") String password);

    /**
     * Removes one user, given by encodedUid, from the shared list of the trip given by
     * encodedTripId.
     */
    @l.a0.b_2("trips/json/v3/shareTrip/delete")
    @Deprecatable
    g.b.m.b.e_2 deleteUserFromSharedList(@t("encodedTripId") String encodedTripId, @t("encodedUid") String encodedUid);

    @l.a0.f_2("/a/api/trips/v3/shareRecipients")
    @Cacheable
    d0<List<TripSharingRecipient>> getSharingRecipients(@t("profilePictureSize") int size);

    @o("/a/api/trips/v3/{tripId}/request-access")
    @Deprecatable
    g.b.m.b.e_2 requestAccess(@s("tripId") String tripId);

    /**
     * publicAccess is a boxed Boolean, so null can be passed.
     */
    @o("a/api/trips/v3/{tripId}/restrict")
    @Deprecatable
    g.b.m.b.e_2 setPublicAccess(@s("tripId") String tripId, @t("publicAccess") Boolean publicAccess);

    /**
     * Both share methods use the same add path. This one names the recipient by encoded user ID;
     * the email variant below uses an address.
     */
    @o("/a/api/trips/v3/shareTrip/add")
    @l.a0.e_2
    @MethodMarker
    d0<TripShareResponse> shareTripByUserId(@l.a0.c_2("encodedTripId") String encodedTripId, @l.a0.c_2("encodedUid") String encodedUid,
                                            @l.a0.c_2("editor") boolean editor, @l.a0.c_2("shareNewTrips") boolean shareNewTrips);

    @o("/a/api/trips/v3/shareTrip/add")
    @l.a0.e_2
    @MethodMarker
    d0<TripShareResponse> shareTripByUserEmail(@l.a0.c_2("encodedTripId") String encodedTripId, @l.a0.c_2("emailAddress") String emailAddress,
                                               @l.a0.c_2("editor") boolean editor, @l.a0.c_2("shareNewTrips") boolean shareNewTrips);

    /**
     * Only the editor flag is sent here. shareNewTrips is not part of an update.
     */
    @o("/a/api/trips/v3/shareTrip/update")
    @l.a0.e_2
    @MethodMarker
    d0<TripShareResponse> updateTripEditPermission(@l.a0.c_2("encodedTripId") String encodedTripId, @l.a0.c_2("encodedUid") String encodedUid,
                                                   @l.a0.c_2("editor") boolean editor);
}
