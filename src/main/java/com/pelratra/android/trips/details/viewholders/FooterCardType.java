/*
 * Maps each footer card kind to a factory method. Every constant overrides getAdapterItem to build
 * a new instance of its matching FooterCard subclass, so each call returns a fresh card rather
 * than a shared one.
 */
package com.pelratra.android.trips.details.viewholders;

import com.pelratra.android.trips.details.timeline.footer.AllSystemGoFooterCard;
import com.pelratra.android.trips.details.timeline.footer.AutopilotFooterCard;
import com.pelratra.android.trips.details.timeline.footer.DontStopThereFooterCard;
import com.pelratra.android.trips.details.timeline.footer.FooterCard;

public enum FooterCardType {
    AUTO_PILOT {
        @Override
        public FooterCard getAdapterItem() {
            return new AutopilotFooterCard();
        }
    },
    ALL_SYSTEMS_GO {
        @Override
        public FooterCard getAdapterItem() {
            return new AllSystemGoFooterCard();
        }
    },
    DONT_STOP_THERE {
        @Override
        public FooterCard getAdapterItem() {
            return new DontStopThereFooterCard();
        }
    };

    public abstract FooterCard getAdapterItem();
}
